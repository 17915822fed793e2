package kr.co.evrolia.howuse.graph.formatter;

import kr.co.evrolia.howuse.graph.Graph;

/**
 * Graph calls setGraph from its constructor. getDefaultIndex returns a position in Graph.xValues.
 */
public interface Formatter {

	/**
	 * TICK 에 적용될 값 변환
	 * @param angle
	 */
	public String formatTick(double angle);
	
	/**
	 * 퍼센트 계산 + 내용 출력
	 * @param y
	 */
	public String formatPercent(double y, int xIndex);
	
	/**
	 *
	 * LABEL 에 적용될 값 변환
	 * @param angle
	 */
	public String formatLabel(double angle);

	/**
	 * 첫 화면을 구성할 인덱스를 얻는다. 오늘 날짜
	 * @see Graph#xValues
	 */
	public int getDefaultIndex();

    /**
     * 포맷터 타입
     */
    public int getType();

    /**
     * 그래프 정보 삽입
     * @param graph
     */
	public void setGraph(Graph graph);
	
	
}
