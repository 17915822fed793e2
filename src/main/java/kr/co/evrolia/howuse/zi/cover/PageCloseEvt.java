package kr.co.evrolia.howuse.zi.cover;

/**
 * 커버 닫기 이벤트 (커버 머리를 누르면 올라간 패널을 내린다).
 */
public final class PageCloseEvt {
}
