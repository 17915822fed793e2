package kr.co.evrolia.howuse.zi.cover;

/**
 * 그래프에 핀을 그리는 중인지 알리는 이벤트 (그리는 동안 커버 페이지 넘김을 막는다).
 */
public final class PagePinDrawEvt {

    private final boolean draw;

    public PagePinDrawEvt(boolean draw) {
        this.draw = draw;
    }

    public boolean isDraw() {
        return draw;
    }
}
