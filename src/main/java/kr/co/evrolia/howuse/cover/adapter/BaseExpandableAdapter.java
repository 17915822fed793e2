/*
 * Base for list adapters whose rows expand to show extra content, built on the ListViewAnimations
 * ExpandableListItemAdapter. Subclasses supply the row view, the expanded view, the progress bar
 * lookup and two dimension resource IDs, and the constructor resolves those dimensions and the
 * fonts once. The adapter acts as its own expand/collapse listener and keeps each row's selected
 * look in step with expansion through the ExpandSelectable object stored as the row view's tag. It
 * also holds a display mode and an expanded position, each of which can be set with or without a
 * redraw.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.ExpandCollapseListener;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.Fonts;

public abstract class BaseExpandableAdapter<E> extends ExpandableListItemAdapter<E>
        implements ExpandCollapseListener, Byable, ProgressIncreaseAnimationAdapter$ProgressAnimatable {

    /**
     * 표시 방식: 1 값 (시간, 수, 양), 2 전체에 대한 비율.
     */
    private int displayMode = 1;

    /** 값으로 표시할 때의 글자 크기 */
    protected final float textSize;

    /** 비율로 표시할 때의 글자 크기 */
    protected final float percentTextSize;

    protected final Context context;
    private final Resources resources;
    protected final PackageManager packageManager;
    protected final LayoutInflater inflater;
    /**
     * Fonts are loaded once per adapter: extra-light for titles, regular for body text and
     * sans-serif for numbers. They are not final, so subclasses may replace them.
     */
    protected Typeface titleTypeface;
    protected Typeface bodyTypeface;
    protected Typeface numberTypeface;

    /**
     * 헤더의 높이
     */
    protected final float headerHeight;

    /**
     * 아이템의 높이
     */
    protected final float itemHeight;

    /**
     * 확장된 포지션.
     */
    private int expandedPosition;

    public BaseExpandableAdapter(Context context) {
        super(context);
        this.context = context;
        resources = context.getResources();
        packageManager = context.getPackageManager();
        this.inflater = LayoutInflater.from(context);
        this.titleTypeface = Fonts.extraLightFont(this.context);
        this.bodyTypeface = Fonts.regularFont(this.context);
        this.numberTypeface = Fonts.sansSerifFont(this.context);
        // getHeaderHeightRes and getItemHeightRes run inside this constructor, before subclass
        // fields are initialized, so implementations must return a resource ID without reading
        // instance state.
        this.headerHeight = this.resources.getDimension(getHeaderHeightRes());
        this.itemHeight = this.resources.getDimension(getItemHeightRes());
        this.textSize = this.resources.getDimension(R.dimen.px36);
        this.percentTextSize = this.resources.getDimension(R.dimen.px28);
        // 익스팬드를 초기화하는 부분.
        setLimit(1);
        // Registering this adapter as the listener makes onItemExpanded and onItemCollapsed below
        // run on each expand and collapse.
        setExpandCollapseListener(this);
    }

    @Deprecated
    @Override
    public View getTitleView(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        // Position 0 never has its selection state touched, which matches the guard in
        // onItemExpanded.
        if (position > 0) {
            Object tag = view == null ? null : view.getTag();
            // Selection follows expansion: an expanded row at position 3 calls setSelected(true)
            // whenever it is redrawn, and a tag of any other type is ignored.
            if (tag instanceof BaseExpandableAdapter$ExpandSelectable) {
                ((BaseExpandableAdapter$ExpandSelectable) tag).setSelected(isExpanded(position));
            }
        }
        return view;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Deprecated
    @Override
    public View getContentView(int parentPosition, View convertView,
                                   ViewGroup parent) {
        // Forwards the library callback to getExpandedView, so subclasses implement that method
        // instead.
        return getExpandedView(parentPosition, convertView, parent);
    }

    abstract public View getExpandedView(int parentPosition, View convertView,
                                         ViewGroup parent);

    @Deprecated
    public BaseAdapter getAdapter() {
        // Returns this adapter itself; no wrapping adapter is created.
        return this;
    }

    @Override
    public void onItemExpanded(int position) {
        // A position of 0 or below is ignored, so those rows are never marked selected here.
        if (position <= 0) {
            return;
        }
        View view = getTitleView(position);
        // The view may be null, and in that case, or when the tag is not ExpandSelectable, nothing
        // happens.
        if (view != null && view.getTag() instanceof BaseExpandableAdapter$ExpandSelectable) {
            // 확장되면 관련한 아이템의 선택 상태를 바꾼다.
            ((BaseExpandableAdapter$ExpandSelectable) view.getTag()).setSelected(!isExpanded(position - 1));
        }
    }

    @Override
    public void onItemCollapsed(int position) {
        // 접히면 선택 상태를 해제한다.
        View view = getTitleView(position);
        // Unlike onItemExpanded, this method has no position guard, so position 0 is also
        // deselected if its tag allows it.
        if (view != null && view.getTag() instanceof BaseExpandableAdapter$ExpandSelectable) {
            ((BaseExpandableAdapter$ExpandSelectable) view.getTag()).setSelected(false);
        }
    }

    /**
     * 갱신하지 않고 설정하기
     *
     * @param selectedPosition
     */
    public void setExpandedPositionSilently(int selectedPosition) {
        // Only stores the value, and the list keeps showing the old state until something calls
        // notifyDataSetChanged.
        this.expandedPosition = selectedPosition;
    }

    /**
     * 설정 + 갱신.
     *
     * @param selectedPosition
     */
    public void setExpandedPosition(int selectedPosition) {
        this.expandedPosition = selectedPosition;
        // Triggers a redraw so the rows are rebuilt with the new position.
        notifyDataSetChanged();
    }

    public int getExpandedPosition() {
        return this.expandedPosition;
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // Redraws at once so every row is rebuilt under the new mode.
        notifyDataSetChanged();
    }

    /**
     * @return 제목 뷰의 막대
     */
    public abstract ProgressBar findProgressBar(View titleView);

    /**
     * Both methods must return dimension resource IDs and must not depend on subclass fields,
     * because the constructor calls them.
     */
    public abstract int getHeaderHeightRes();

    public abstract int getItemHeightRes();
}
