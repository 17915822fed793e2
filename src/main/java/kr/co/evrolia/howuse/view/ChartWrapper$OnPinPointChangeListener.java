package kr.co.evrolia.howuse.view;

import org.achartengine.model.SeriesSelection;

/**
 * 차트 핀 위치 변경 리스너
 */
public interface ChartWrapper$OnPinPointChangeListener {

    /** 
     * 터치 시작(DOWN) 시 핀이 놓였을 때
     * @param selection 선택된 점
     * @param screenPoint 화면 좌표
     */
    void onPinPointStart(SeriesSelection selection, double[] screenPoint);

    /** 
     * 이동(MOVE) 중 다른 점이 선택되었을 때
     * @param selection 선택된 점
     * @param screenPoint 화면 좌표
     */
    void onPinPointMove(SeriesSelection selection, double[] screenPoint);

    /** 
     * 터치가 끝났을 때(UP)
     * @param lastSelection 마지막으로 선택된 점
     * @param screenPoint 화면 좌표
     */
    void onPinPointEnd(SeriesSelection lastSelection, double[] screenPoint);

}
