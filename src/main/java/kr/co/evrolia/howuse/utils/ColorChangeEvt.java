/*
 * An immutable event that carries a color level and, when the four-argument constructor is used, a
 * time plus over and threshold flags.
 */
package kr.co.evrolia.howuse.utils;

/** 뷰 색상 변경 이벤트 */

public final class ColorChangeEvt {

    public enum ColorLevel {REST, THRESH, OVER}

    private final ColorLevel level;
    private long time;
    private boolean over;
    private boolean thresh;

    /**
     * Leaves time at 0 and both flags false.
     */
    public ColorChangeEvt(ColorLevel level) {
        this.level = level;
    }

    public ColorLevel getLevel() {
        return level;
    }

    public long getTime() {
        return time;
    }

    public boolean isThresh() {
        return thresh;
    }

    public boolean isOver() {
        return over;
    }

    public ColorChangeEvt(ColorLevel level, long time, boolean over, boolean thresh) {
        this.level = level;
        this.time = time;
        this.over = over;
        this.thresh = thresh;
    }

}
