package kr.co.evrolia.howuse.utils;

import java.util.concurrent.TimeUnit;

/**
 * 시간 값 변환
 */
public final class ClockFormatter {

    private ClockFormatter() {
    }

    /** 시간 선택기의 시, 분을 기간(밀리초)으로 */
    public static long toDurationMillis(int hours, int minutes) {
        return TimeUnit.HOURS.toMillis(hours) + TimeUnit.MINUTES.toMillis(minutes);
    }
}
