/*
 * Draws a list of PinnedSection objects one after another onto its canvas; addSections appends to
 * the list and getSection reads from it by position.
 */
package kr.co.evrolia.howuse.view.compare;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import kr.co.evrolia.howuse.utils.ArrayUtils;

/**
 * 등록된 PinnedSection 들을 차례로 그리는 View
 * 
 * @see PinnedSection
 */
public class ComparePinnedView extends View {

    /**
     * Starts empty rather than null, so onDraw draws nothing before any section is added.
     */
    private PinnedSection[] sections = new PinnedSection[]{};

    public ComparePinnedView(Context context) {
        super(context);
    }

    public ComparePinnedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ComparePinnedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sections draw in the order added, each given the full canvas size, so a later one paints
     * over an earlier one where they overlap.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        final int height = canvas.getHeight();
        final int width = canvas.getWidth();
        for (int i = 0; i < sections.length; i++) {
            sections[i].draw(canvas, width, height);
        }
    }

    /**
     * An index outside zero to one less than the number of added sections throws
     * ArrayIndexOutOfBoundsException.
     */
    public PinnedSection getSection(int index) {
        return sections[index];
    }

    /**
     * No redraw is requested here, so added sections appear at the next draw.
     */
    public void addSections(PinnedSection... pinnedSections) {
        sections = ArrayUtils.concat(sections, pinnedSections);
    }
}
