package kr.co.evrolia.howuse.cover.adapter;

/**
 * 한 앱의 사용 기록 (기간 또는 하루): 사용 시간, 실행 수, 마지막 실행.
 */
public final class AppUsageItem {

    public final String packageName;

    public String label;

    /** 사용 시간 (밀리초) */
    public long totalTime;

    /** 실행 수 */
    public int runCount;

    /** 마지막 실행 시각 */
    public long lastRun;

    public AppUsageItem(String packageName, String label) {
        this.packageName = packageName;
        this.label = label;
    }
}
