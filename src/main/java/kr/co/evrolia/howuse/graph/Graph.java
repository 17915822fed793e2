package kr.co.evrolia.howuse.graph;

import android.graphics.Color;

import kr.co.evrolia.howuse.graph.formatter.Formatter;

/**
 * 바 그래프를 그리기 위한 데이터, 색상 등 정보 클래스
 */
public class Graph {

	/**
	 * 그래프 테이블 색 - 회색
	 */
	public static final int colorGray = Color.rgb(234, 234, 234);
	/**
	 * Alpha 180 of 255 gives about 70% opacity over the same gray.
	 */
	public static final int colorGrayTranslucent = Color.argb(180, 234, 234, 234);
	/**
	 * 그래프 테이블 색 - 파란색
	 */
	public static final int colorBlue = Color.rgb(42, 161, 229);
	public static final int colorBlueTranslucent = Color.argb(180, 42, 161, 229);
	/**
	 * 그래프 테이블 색상 목록
	 */
	public static final int[] colors = new int[] { colorGray, colorBlue };
	public static final int[] translucentColors = new int[] { colorGrayTranslucent, colorBlueTranslucent };

	/**
	 * 그래프의 속성 타입
	 */
	public final int chartType;
	/**
	 * 그래프의 선이 몇개 표현되는지
	 */
	public final int seriesCount;
	/**
	 * x축의 최대 갯수
	 */
	public final int pointCount;
	/**
	 * 포멧터
	 */
	public final Formatter formatter;
	/**
	 * y축에 표현될 값
	 */
	public final double[][] seriesValues;
	/**
	 * x축에 표현될 값
	 */
	public final double[] xValues;
	/**
	 * y축의 가장 큰 값
	 */
	public final double maxValue;
	/**
	 * 총 합계
	 */
	public final double[] totals;
	
	/**
	 * Arrays are stored as passed, so later changes by the caller show through.
	 */
	public Graph(int chartType, int seriesCount, int pointCount, Formatter formatter, double[][] seriesValues,
			double[] xValues, double maxValue, double[] totals) {
		this.chartType = chartType;
		this.seriesCount = seriesCount;
		this.pointCount = pointCount;
		this.formatter = formatter;
		this.seriesValues = seriesValues;
		this.xValues = xValues;
		this.maxValue = maxValue;
		this.totals = totals;
		// Binds the formatter to this graph. formatter must be non-null, and a formatter shared
		// between graphs keeps only the last one.
		this.formatter.setGraph(this);
	}

}
