package kr.co.evrolia.howuse.json;

import android.support.annotation.NonNull;

import java.util.Arrays;

import kr.co.evrolia.howuse.utils.JsonUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * 응용프로그램의 제한시간
 */
public class AppLimitTime implements Comparable {
	
	// 패키지명
	public final String pkg;
	// 제한시간 (ms)
	private long limit[];
	// 동작 여부 요일별
	private boolean[] isEnableDow;
	// 생성된 밀리세컨드
	public final long createMillis;

	/**
	 * 전체 동작 여부를 저장한다. 
	 */
	private boolean isEnable = false;
	
	/**
	 * 만료 여부.
	 * true 이면 모든 요일 변경 시 오늘 요일의 값은 유지된다.
	 */
	private boolean isExpire = false; 

	/**
	 * 생성자
	 * @param pkg		  패키지명
	 * @param limit		  제한시간 (ms)
	 * @param isEnableDow 동작 여부 요일별
	 */
	public AppLimitTime(String pkg, long limit[], boolean[] isEnableDow) {
		// The arrays are stored as given, not copied, so the caller's arrays and this object share
		// changes. Both need seven entries, indexed 0 to 6.
		this.pkg = pkg;
		this.limit = limit;
		this.isEnableDow = isEnableDow;
		this.createMillis = System.currentTimeMillis(); 
	}

	/**
	 * 동작 여부
	 * @param time 조회할 시간
	 * @return true 사용가능
	 */
	public boolean isEnable(long time) {
		// Joda's day of week runs from 1 (Monday) to 7 (Sunday). Subtracting one gives the 0 to 6
		// index, so a Monday time reads index 0.
		return isEnableDow[TimeUtils.toDateTime(time).getDayOfWeek() - 1];
	}

	/**
	 * 동작 여부
	 * @param dow 조회할 요일
	 * @return true 사용가능
	 */
	public boolean isEnable(int dow) {
		return isEnableDow[dow];
	}

	/**
	 * 동작 여부 전체
	 * @return true 사용가능
	 */
	public boolean[] isEnable() {
		// Returns the internal array, so writes to it change this object.
		return isEnableDow;
	}

	/**
	 * 특정 요일 동작 여부를 설정한다.
	 * @param isEnable true 사용가능
	 * @param dow      요일
	 */
	public void setEnable(boolean isEnable, int dow) {
		this.isEnableDow[dow] = isEnable;
	}

	/**
	 * 모든 요일 동작 여부 설정
	 * @param isEnable 동작 여부
	 */
	public void setEnable(boolean isEnable) {
		Arrays.fill(isEnableDow, isEnable);
	}

	/**
	 * 제한 시간
	 * @param dow 조회할 요일
	 * @return 제한시간
	 */
	public long getLimit(int dow) {
		return limit[dow];
	}

	/**
	 * 제한 시간 설정
	 * @param limit 설정할 제한시간
	 * @param dow	설정할 요일
	 */
	public void setLimit(long limit, int dow) {
		this.limit[dow] = limit;
	}

	/**
	 * Copies day dow's limit and flag to all seven days. When expired, today's limit and flag are
	 * restored afterwards, so today survives the change.
	 */
	public void setAllDow(int dow) {
		// 만료되었을 당일 시간은 남겨다.
		int nowDow = TimeUtils.toDateTime(System.currentTimeMillis()).getDayOfWeek() - 1;
		long tmpLimit = getLimit(nowDow);
		boolean tmpisEnable = isEnable(nowDow);
		Arrays.fill(limit, limit[dow]);
		Arrays.fill(isEnableDow, isEnableDow[dow]);
		if (isExpire()) {
			limit[nowDow] = tmpLimit;
			isEnableDow[nowDow] = tmpisEnable;
		}
	}

	/**
	 * Json 으로 변환
	 * @return Json 값
	 */
	public String toJson() { return JsonUtils.toJson(this); }
	
	/**
	 * 역직렬화
	 * @param json Json 값
	 * @return 역직렬화 객체
	 */
	public static AppLimitTime fromJson(String json) {
		return JsonUtils.fromJson(json, AppLimitTime.class);
	}

	@Override
	public String toString() {
		return "[pkg = " + pkg + " , limit = " + Arrays.toString(limit) + " , isEnable = " + Arrays.toString(isEnableDow);
	}

	@Override
	public int compareTo(@NonNull Object another) {
		// Orders by creation time, oldest first. Passing anything but an AppLimitTime throws
		// ClassCastException.
		if (this.createMillis < ((AppLimitTime) another).createMillis) {
			return -1;
		} else if (this.createMillis == ((AppLimitTime) another).createMillis) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * The overall switch, kept apart from the per-day flags.
	 */
	public boolean isEnableAll() { return isEnable; }

	public void setEnableAll(boolean isEnableAll) { this.isEnable = isEnableAll; }

	public boolean isExpire() { return isExpire; }

	public void setIsExpire(boolean isExpire) { this.isExpire = isExpire; }
}
