package kr.co.evrolia.howuse.service;

import java.util.HashSet;

/**
 * 시간측정용 플래그를 가지고 있는 객체
 */
public class WatchFlags {

    boolean enabled;

    long startMillis;

    long lastCheckMillis;

    long lastWakeMillis;

    // 위젯에 전달되는 사용시간
    long usageMillis;

    long lastSavedMillis;

    long lastSentMillis;

    boolean logPending, joinPending, hourlyPending;

    // 설정되어 있으면 다음 DB 점검때 위젯 값을 다시 구한다
    boolean needsRecount;

    // 위젯에 전달되는 값
    long widgetTotalMillis;
    long widgetMonthMillis;

    // 트래픽 갱신 결과가 있으면 설정된다
    boolean needsRefresh;

    boolean widgetDirty;

    String statusText;

    int retryCount;

    boolean locked;

    boolean homeShown;

    boolean alertShown;

    int sessionCount;

    // 로그 전송시 함께 보낼 태그 인덱스
    HashSet<String> tagIndexes = new HashSet<String>();

    public WatchFlags() {
        enabled = true;
        statusText = "";
    }
}
