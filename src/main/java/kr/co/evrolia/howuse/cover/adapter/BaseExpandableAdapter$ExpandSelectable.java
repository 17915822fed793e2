package kr.co.evrolia.howuse.cover.adapter;

/**
 * 부모 포지션의 선택상태를 표시할 수 있는 인터페이스
 *
 */
public interface BaseExpandableAdapter$ExpandSelectable {
    
    /**
     * 선택 상태를 표시하는 메서드
     * @param selected 선택이 되면 true로 호출된다.
     */
    public void setSelected(boolean selected);
}
