package kr.co.evrolia.howuse.model;

import android.support.v4.util.LongSparseArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kr.co.evrolia.howuse.cover.adapter.AppUsageItem;
import kr.co.evrolia.sparsearray.LongSparseIntArray;

/**
 * 커버 페이지들이 보여주는 한 기간의 사용 통계 (이전 세대).
 */
public final class UseTimeStats {

    /** 날짜 -> (패키지명 -> 그날의 사용) */
    public final LongSparseArray<Map<String, AppUsageItem>> dailyUsage = new LongSparseArray<>();

    /** 기간 동안의 앱별 사용 */
    public final Collection<AppUsageItem> apps = new ArrayList<>();

    /** 날짜 -> 화면 켜짐 수 */
    public final LongSparseIntArray screenOnCounts = new LongSparseIntArray();

    /** 카테고리를 알아볼 패키지들 */
    public final Collection<String> categoryTargets = new HashSet<>();

    /** 기간 동안의 사용 시간 합 (밀리초, 기간 요약) */
    public long totalMillis;

    /** 기간 동안의 화면 켜짐 수 */
    public int screenOnCount;

    /** 기간 동안의 앱 실행 수 */
    public int appRunCount;

    /** 기간의 앱들, 마지막 실행이 최근인 순 */
    public final List<AppUsageItem> appStats = new ArrayList<>();
}
