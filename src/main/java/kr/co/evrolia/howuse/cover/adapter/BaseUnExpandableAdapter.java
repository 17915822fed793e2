/*
 * Base for flat list adapters with no expanding rows, built on the ListViewAnimations
 * ArrayAdapter. Like BaseExpandableAdapter, it resolves the header and item heights, the text
 * sizes and the fonts once in the constructor from resource IDs the subclass supplies. It keeps a
 * display mode and a selected position, each of which can be set with or without a redraw. The
 * fonts differ from the expandable base: regular for titles and sans-serif for body text.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.BaseAdapter;

import com.nhaarman.listviewanimations.ArrayAdapter;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.Fonts;

public abstract class BaseUnExpandableAdapter<E> extends ArrayAdapter<E>
        implements Byable, ProgressIncreaseAnimationAdapter$ProgressAnimatable {

    /**
     * 표시 방식: 1 값 (시간, 수, 양), 2 전체에 대한 비율.
     */
    private int displayMode = 1;

    /** 값으로 표시할 때의 글자 크기 */
    protected final float textSize;

    /** 비율로 표시할 때의 글자 크기 */
    protected final float percentTextSize;

    protected Context context;
    protected LayoutInflater inflater;
    protected Resources resources;
    protected PackageManager packageManager;
    protected Typeface titleTypeface;
    protected Typeface bodyTypeface;
    protected float headerHeight;
    protected float itemHeight;
    /**
     * Starts at 0, and nothing here bounds it to the item count.
     */
    private int selectedPosition;

    public BaseUnExpandableAdapter(Context context) {
        // There is no explicit super call, so the no-argument ArrayAdapter constructor runs before
        // this line.
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.resources = this.context.getResources();
        this.packageManager = this.context.getPackageManager();
        // The abstract getters run during construction, before subclass fields exist, so they must
        // return constant resource IDs.
        this.headerHeight = this.resources.getDimension(getHeaderHeightRes());
        this.itemHeight = this.resources.getDimension(getItemHeightRes());
        this.textSize = this.resources.getDimension(R.dimen.px36);
        this.percentTextSize = this.resources.getDimension(R.dimen.px28);
        this.titleTypeface = Fonts.regularFont(this.context);
        this.bodyTypeface = Fonts.sansSerifFont(this.context);
    }

    public int getDisplayMode() {
        return displayMode;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        // Redraws so all rows are rebuilt under the new mode.
        notifyDataSetChanged();
    }

    /**
     * @return 제목 뷰의 막대
     */
    public abstract ProgressBar findProgressBar(View titleView);

    public abstract int getHeaderHeightRes();

    public abstract int getItemHeightRes();

    /**
     * 갱신하지 않고 설정하기
     *
     * @param selectedPosition
     */
    public void setSelectedPosition(int selectedPosition) {
        // Only stores the value; use setSelectedPositionAndNotify when the list must redraw.
        this.selectedPosition = selectedPosition;
    }

    /**
     * 설정 + 갱신.
     *
     * @param selectedPosition
     */
    public void setSelectedPositionAndNotify(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    @Override
    public BaseAdapter getAdapter() {
        // Returns this adapter itself rather than a wrapper.
        return this;
    }

}
