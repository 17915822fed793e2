package kr.co.evrolia.howuse.json;

import java.io.Serializable;
import java.util.Arrays;

import kr.co.evrolia.howuse.utils.JsonUtils;

/**
 * 목표 시간 클래스
 */
public class TargetTime implements Serializable {

    /**
     * 목표시간 (ms)
     */
    private long[] targetTime = new long[7];

    /**
     * 측정시간 (ms)
     */
    private long[] durationTime = new long[7];

    /**
     * 목표시간 반복 여부
     */
    private boolean[] isRepeat = new boolean[7];

    /**
     * 하루 동안의 체크 여부
     */
    private boolean[] isAllDay = new boolean[7];

    /**
     * 만료 실행 여부
     */
    private boolean[] isExpire = new boolean[7];

    /**
     * 목표시간 활성화 여부
     */
    private boolean[] isEnable = new boolean[7];

    /**
     * 목표시간 잠금 활성화 여부
     */
    private boolean[] isLockEnable = new boolean[7];

    /**
     * 반복 횟수
     */
    private int repeatCnt = 0;

    /**
     * 생성자
     * @param targetTime  		 목표시간
     * @param durationTime 		 측정시간
     */
    public TargetTime(long targetTime, long durationTime) {
        // Every day starts with the same target and duration, enabled, and with repeat, all-day,
        // expire and lock off.
        Arrays.fill(this.targetTime, targetTime);
        Arrays.fill(this.durationTime, durationTime);
        // 목표시간 기본 활성화 true
        Arrays.fill(isEnable, true);
    }

    /**
     * json 으로 변환
     * @return json 문자열
     */
    public String toJson() { return JsonUtils.toJson(this); }

    /**
     * json 파싱
     * @param json json 문자열
     * @return 파싱된 객체
     */
    public static TargetTime fromJson(String json) {
        return JsonUtils.fromJson(json, TargetTime.class);
    }

    /**
     * 목표시간 반복 여부
     * @param dow 조회할 요일
     * @return true 반복
     */
    public boolean isRepeat(int dow) { return isRepeat[dow]; }

    /**
     * 목표시간 반복 여부
     * @param isRepeat 반복 여부
     * @param dow      설정할 요일
     */
    public void setRepeat(boolean isRepeat, int dow) {
        // Repeat and all-day exclude each other: turning one on clears the other for that day.
        // Turning it off changes nothing else.
        this.isRepeat[dow] = isRepeat;
        if (isRepeat) this.isAllDay[dow] = false;
    }

    /**
     * 목표시간 반복 여부
     * @param isRepeat 반복 여부
     */
    public void setRepeat(boolean[] isRepeat) {
        // Stores the given array itself and clears all-day only where repeat is true. An array
        // longer than seven throws.
        this.isRepeat = isRepeat;
        for (int i = 0; i < isRepeat.length; i++) {
            if (isRepeat[i]) isAllDay[i] = false;
        }
    }

    /**
     * 해당 요일 자정까지 실행 여부
     * @param dow 조회할 요일
     * @return true 를 리턴할 경우 설정한 요일 자정 까지 실행
     */
    public boolean isAllDay(int dow) { return isAllDay[dow]; }

    /**
     * 해당 요일 자정까지 실행 여부
     * @param isAllDay true 일경우 해당 요일 자정까지 실행 여부
     * @param dow 	   설정할 요일
     */
    public void setAllDay(boolean isAllDay, int dow) {
        this.isAllDay[dow] = isAllDay;
        if (isAllDay) this.isRepeat[dow] = false;
    }

    /**
     * 해당 요일 자정까지 실행 여부
     * @param isAllDay true 일경우 해당 요일 자정까지 실행 여부
     */
    public void setAllDay(boolean[] isAllDay) {
        // Same rule as setRepeat(boolean[]): all-day wins over repeat for the days it marks.
        this.isAllDay = isAllDay;
        for (int i = 0; i < isAllDay.length; i++) {
            if (isAllDay[i]) isRepeat[i] = false;
        }
    }

    /**
     * 만료 실행 여부
     * @return true 현재 만료상태에서 다시 실행 여부
     */
    public boolean isExpire(int dow) {return isExpire[dow];}

    /**
     * 만료 실행 여부
     * @param isExpire true 만료를 계속 실행
     * @param dow 	   설정할 요일
     */
    public void setExpire(boolean isExpire, int dow) {
        this.isExpire[dow] = isExpire;
    }

    /**
     * 모든 요일 만료 실행 여부
     * @param isExpire true 만료를 계속 실행
     */
    public void setExpire(boolean isExpire) {
        Arrays.fill(this.isExpire, isExpire);
    }
    /**
     * 목표시간 활성화 여부
     * @param dow 조회할 요일
     * @return true 활성화
     */
    public boolean isEnable(int dow)  { return isEnable[dow]; }

    /**
     * 목표시간 활성화/비활성 여부 설정
     * @param isEnable true 			   활성화
     * @param dow      설정할 요일
     */
    public void setEnable(boolean isEnable, int dow) {
        this.isEnable[dow] = isEnable;
        // 목표 시간이 비활성화 되었을때는 잠금이 활성화 될 수 없다.
        if (!isEnable) this.isLockEnable[dow] = false;
    }

    /**
     * 목표시간 락 여부
     * @param dow 조회할 요일
     * @return true
     */
    public boolean isLockEnable(int dow) { return isLockEnable[dow]; }

    /**
     * 목표시간 락 설정
     * @param isLockEnable 설정할 락 여부
     * @param dow 		   설정할 요일
     */
    public void setLockEnable(boolean isLockEnable, int dow) {
        // Enabling the lock does not check isEnable, so a disabled day can get a lock here.
        this.isLockEnable[dow] = isLockEnable;
    }

    /**
     * 목표시간 락 설정
     * @param isLockEnable 설정할 락 여부
     */
    public void setLockEnable(boolean[] isLockEnable) {
        // Replaces the array with the given one, with no check against isEnable.
        this.isLockEnable = isLockEnable;
    }

    public int getRepeatCnt() { return repeatCnt; }

    public void setRepeatCnt(int repeatCnt) { this.repeatCnt = repeatCnt; }

    /**
     * 목표시간
     * @param dow 조회할 요일
     * @return 목표시간
     */
    public long getTargetTime(int dow) { return targetTime[dow]; }

    /**
     * 목표시간 설정
     * @param targetTime 목표시간
     * @param dow 		 설정할 요일
     */
    public void setTargetTime(long targetTime, int dow) {	this.targetTime[dow] = targetTime; }

    /**
     * 측정시간
     * @param dow 조회할 요일
     * @return 측정시간
     */
    public long getDurationTime(int dow) {
        return durationTime[dow];
    }

    /**
     * 측정시간 설정
     * @param durationTime 측정시간
     * @param dow 		 설정할 요일
     */
    public void setDurationTime(long durationTime, int dow) {
        this.durationTime[dow] = durationTime;
    }

    /**
     * 측정시간 설정
     * @param durationTime 측정시간
     */
    public void setDurationTime(long[] durationTime) {
        this.durationTime = durationTime;
    }

    /**
     * 모든 요일 시간 변경
     * @param dow 기준 요일
     */
    public void setAllDow(int dow) {
        // isExpire is not copied; each day keeps its own expire flag.
        Arrays.fill(targetTime, targetTime[dow]);
        Arrays.fill(durationTime, durationTime[dow]);
        Arrays.fill(isAllDay, isAllDay[dow]);
        Arrays.fill(isLockEnable, isLockEnable[dow]);
        Arrays.fill(isRepeat, isRepeat[dow]);
        Arrays.fill(isEnable, isEnable[dow]);
    }

    /**
     * 모든 요일 시간 변경 (일부 예외 포함)
     * @param exceptDow 일부 예외
     */
    public void setAllDow(int dow, int exceptDow) {
        // Saves the six values of exceptDow, fills every day from dow, then writes them back. With
        // dow 0 and exceptDow 3, every day except index 3 copies index 0.
        long tempTarget = targetTime[exceptDow];
        long tempDuration = durationTime[exceptDow];
        boolean tempAllDay = isAllDay[exceptDow];
        boolean tempLock = isLockEnable[exceptDow];
        boolean tempRepeat = isRepeat[exceptDow];
        boolean tempEnable = isEnable[exceptDow];
        Arrays.fill(targetTime, targetTime[dow]);
        Arrays.fill(durationTime, durationTime[dow]);
        Arrays.fill(isAllDay, isAllDay[dow]);
        Arrays.fill(isLockEnable, isLockEnable[dow]);
        Arrays.fill(isRepeat, isRepeat[dow]);
        Arrays.fill(isEnable, isEnable[dow]);
        // 예외값 설정
        targetTime[exceptDow] = tempTarget;
        durationTime[exceptDow] = tempDuration;
        isAllDay[exceptDow] = tempAllDay;
        isLockEnable[exceptDow] = tempLock;
        isRepeat[exceptDow] = tempRepeat;
        isEnable[exceptDow] = tempEnable;
    }

    /**
     * 시간의 동등성은 json 값이 같은지만 판단하자.
     * @param o 비교대상
     * @return 동등
     */
    @Override
    public boolean equals(Object o) {
        // Two objects are equal when both serialize to the same JSON, so every serialized field
        // counts, including repeatCnt and isExpire.
        return this == o || !(o == null || getClass() != o.getClass()) &&
                ((TargetTime) o).toJson().equals(toJson());
    }
}
