package kr.co.evrolia.howuse.cover.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.itemmanipulation.ExpandCollapseListener;
import com.nhaarman.listviewanimations.itemmanipulation.ExpandableListItemAdapter;

import kr.co.evrolia.howuse.utils.Fonts;

/**
 * Base for expandable list adapters. Rows whose view tag implements
 * BaseExpandableAdapter$ExpandSelectable get their selected state updated when they are rendered,
 * expanded and collapsed.
 */
public abstract class BaseExpandableAdapter<E> extends ExpandableListItemAdapter<E>
        implements ExpandCollapseListener, Byable, ProgressIncreaseAnimationAdapter$ProgressAnimatable {

    protected final Context context;
    private final Resources resources;
    protected final PackageManager packageManager;
    protected final LayoutInflater inflater;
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
        // The title, body and number fonts here are extra-light, regular and sans-serif.
        // BaseUnExpandableAdapter uses a different mapping.
        this.titleTypeface = Fonts.extraLightFont(this.context);
        this.bodyTypeface = Fonts.regularFont(this.context);
        this.numberTypeface = Fonts.sansSerifFont(this.context);
        // Both height getters are called from this constructor, before subclass fields are
        // initialized. They must return resource ids that do not depend on subclass state.
        this.headerHeight = this.resources.getDimension(getHeaderHeightRes());
        this.itemHeight = this.resources.getDimension(getItemHeightRes());
        // 익스팬드를 초기화하는 부분.
        d(1);
        a((ExpandCollapseListener) this);
    }

    @Deprecated
    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        View view = getItemView(position, convertView, parent);
        // Position 0 is never given a selection state here. Other positions get one only when the
        // view and its tag are non-null and the tag implements the interface.
        if (position > 0) {
            Object tag = view == null ? null : view.getTag();
            if (tag instanceof BaseExpandableAdapter$ExpandSelectable) {
                ((BaseExpandableAdapter$ExpandSelectable) tag).setSelected(e(position));
            }
        }
        return view;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    @Deprecated
    @Override
    public View b(int parentPosition, View convertView,
                                   ViewGroup parent) {
        return getExpandedView(parentPosition, convertView, parent);
    }

    abstract public View getExpandedView(int parentPosition, View convertView,
                                         ViewGroup parent);

    @Deprecated
    @Override
    public BaseAdapter getAdapter() {
        return this;
    }

    @Override
    public void a(int position) {
        // Positions 0 and below are ignored. Otherwise the selection is set from the negated state
        // at position - 1.
        if (position <= 0) {
            return;
        }
        View view = f(position);
        if (view != null && view.getTag() instanceof BaseExpandableAdapter$ExpandSelectable) {
            // 확장되면 관련한 아이템의 선택 상태를 바꾼다.
            ((BaseExpandableAdapter$ExpandSelectable) view.getTag()).setSelected(!e(position - 1));
        }
    }

    @Override
    public void b(int position) {
        // 접히면 선택 상태를 해제한다.
        View view = f(position);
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
        // Only stores the value. Visible rows keep their old state until the next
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
        notifyDataSetChanged();
    }

    public int getExpandedPosition() {
        return this.expandedPosition;
    }

    public abstract int getHeaderHeightRes();

    public abstract int getItemHeightRes();
}
