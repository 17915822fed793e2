package kr.co.evrolia.howuse.view.compare;

import android.graphics.Canvas;

/**
 * 비교 화면에 그리는 요소
 */
public interface ICompareDraw {

	/**
	 * 너비에 대한 비율을 정한다
	 * @param scale 너비에 대한 비율
	 */
	public void setScale(final float scale);

	/**
	 * @param size 그리는 색상정보
	 */
	public void setSize(final int size);

	/** 캔버스에 그린다
	 * @param canvas Canvas
	 * @param x 너비
	 * @param y 높이
	 */
	public void draw(final Canvas canvas, final int x, final int y);
	
	/**
	 * @return 너비에 대한 비율
	 */
	public float getScale();
	
	/**
	 * @return 그리는 색상정보
	 */
	public int getSize();
	
}
