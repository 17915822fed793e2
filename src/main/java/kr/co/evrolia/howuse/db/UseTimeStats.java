/*
 * Holds one computed usage summary: per-period time arrays, per-id app and launch totals, traffic
 * sums and samples, passed between Android components as a Parcelable. The full constructor takes
 * raw per-time app maps and per-time traffic and derives every aggregate once, turning each
 * package name into an id through CategoryManager.getAppIdByPkg. Every field is final, so nothing
 * changes after construction. The label-only constructor yields an otherwise empty instance whose
 * object getters return null and whose totals are zero. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package kr.co.evrolia.howuse.db;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.measurable.AppMeasureItem;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.db.unit.ByTraffic;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PLongSparseIntArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseIntArray;
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray;
import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

public final class UseTimeStats implements Parcelable {

    /** 라벨 */
    private final String label;

    /** 모든 아이템 */
    private final List<AppMeasureItem> items;

    /** 이벤트 카운트 */
    private final PLongSparseArray<PSparseIntArray> countsByTime;

    /** 시간별 */
    private final PSparseLongArray[] hourlyTimes;

    /** 일별 */
    private final PSparseLongArray[] dailyTimes;

    /** 주별 */
    private final PSparseLongArray[] weeklyTimes;

    /** 월별 */
    private final PSparseLongArray[] monthlyTimes;

    /** 년별 */
    private final PSparseLongArray[] yearlyTimes;

    /** 제한시간 */
    private final Limit[] limits;

    /** key에 카테 고리 아이디.  */
    private final PSparseArray<ByApp> appTotals;

    /** 전체 이벤트 숫자 */
    private final int totalCount;

    /** 방문(실행) 수 */
    private final PLongSparseIntArray launchCounts;

    /** 전체 방문 수 */
    private final int launchTotal;

    /** 전체 시간 */
    private final long totalTime;

    /** 샘플 */
    private final long[][] samples;

    /** 구간 시간 */
    private final long periodMillis;

    /** 구간 일 */
    private final int dayCount;

    /** 통신량 (카테고리) **/
    private final PSparseLongArray trafficByCategory;

    /** 통신량 (시간) **/
    private final PLongSparseArray<PSparseLongArray> trafficByTime;

    /**
     * Builds a placeholder that carries only a label; every collection and array is null and every
     * total is zero, so callers must null-check before reading them.
     */
    public UseTimeStats(String label) {
        this.label = label;
        this.countsByTime = null;
        this.hourlyTimes = null;
        this.dailyTimes = null;
        this.weeklyTimes = null;
        this.monthlyTimes = null;
        this.yearlyTimes = null;
        this.limits = null;
        this.appTotals = null;
        this.totalCount = 0;
        this.launchCounts = null;
        this.launchTotal = 0;
        this.totalTime = 0;
        this.samples = null;
        this.periodMillis = 0;
        this.dayCount = 0;
        this.items = null;
        this.trafficByCategory = null;
        this.trafficByTime = null;
    }

    /**
     * 이벤트 결과 숫자를 얻는다.
     * @return 결과 숫자
     */
    public PLongSparseArray<PSparseIntArray> getCountsByTime() {
        return countsByTime;
    }

    /**
     * 전체 이벤트 숫자를 얻는다.
     * @return 이벤트 수
     */
    public int getTotalCount() {
        return totalCount;
    }

    /**
     * key는 카테고리 아이디.
     * 해당 카테고리의 모든 결과가 들어 있음.
     *
     * @return 카테고리별 결과
     */
    public PSparseArray<ByApp> getAppTotals() {
        return appTotals;
    }

    /**
     * 전체 기간 시간 (밀리초)
     * @return 전체 기간
     */
    public long getPeriodMillis() {
        return periodMillis;
    }

    /**
     * 일별 결과를 담는다.
     * @return 일별 데이터
     */
    public PSparseLongArray[] getDailyTimes() {
        return dailyTimes;
    }

    /**
     * 월별 데이터
     * @return 월별
     */
    public PSparseLongArray[] getMonthlyTimes() {
        return monthlyTimes;
    }

    /**
     * 얻기 위한 라벨
     * @return 라벨 리턴
     */
    public String getLabel() {
        return label;
    }

    /**
     * 전체구간 총 일들을 얻는다.
     * @return 일수 리턴
     */
    public int getDayCount() {
        return dayCount;
    }

    /**
     * 시간 별 정리되어있는 데이터
     * @return 시간 별 정리되어있는 데이터
     */
    public PSparseLongArray[] getHourlyTimes() {
        return hourlyTimes;
    }


    /**
     * 제한을 둔 시간만 따로 데이터를 얻는데 활용한다.
     * @return 제한설정 시간들
     */
    public Limit[] getLimits() {
        return limits;
    }

    /**
     * 모든 아이템을 얻는다.
     * @return 모든 아이템
     */
    public List<AppMeasureItem> getItems() {
        return items;
    }

    /**
     * 년간 데이터
     * @return 년별 데이터
     */
    public PSparseLongArray[] getYearlyTimes() {
        return yearlyTimes;
    }

    /**
     * 런치 (실행) 총계
     * @return 실행 모든 수
     */
    public int getLaunchTotal() {
        return launchTotal;
    }

    /**
     * 런치 (실행) 숫자
     * @return 실행 목록
     */
    public PLongSparseIntArray getLaunchCounts() {
        return launchCounts;
    }

    /**
     * 카테고리 별 통신량
     *
     * @return 통신량
     */
    public PSparseLongArray getTrafficByCategory() {
        return trafficByCategory;
    }

    /**
     * 시간별 통신량
     * @return 시간별 통신량
     */
    public PLongSparseArray<PSparseLongArray> getTrafficByTime() {
        return trafficByTime;
    }

    /**
     * 샘플 데이터 얻기
     * @return 샘플 데이터
     */
    public long[][] getSamples() {
        return samples;
    }

    /**
     * 전체 시간에 대해 얻기
     * @return 전체 시간
     */
    public long getTotalTime() {
        return totalTime;
    }

    /**
     * 주간 데이터
     * @return 주별 데이터
     */
    public PSparseLongArray[] getWeeklyTimes() {
        return weeklyTimes;
    }

    /**
     * 데이터 스트럭쳐 객체를 만들어 낸다.
     * @param manager 카테고리 매니저
     * @param items 아이템 들
     * @param appsByTime key가 시간, 값이 패키지명별 앱 데이터이다.
     * @param hourlyTimes 시간별
     * @param weeklyTimes 주간별
     * @param monthlyTimes 월별
     * @param yearlyTimes 년별
     * @param limits 한계 시간에 대해
     * @param trafficByTime 통신량
     * @param samples 샘플
     * @param periodMillis 구간
     * @param dayCount 구간 일들
     */
    public UseTimeStats(CategoryManager manager, ArrayList<AppMeasureItem> items, PLongSparseArray<StringAppMap> appsByTime, PSparseLongArray[] hourlyTimes,
                        PSparseLongArray[] dailyTimes, PSparseLongArray[] weeklyTimes, PSparseLongArray[] monthlyTimes, PSparseLongArray[] yearlyTimes, PLongSparseIntArray launchCounts,
                        Limit[] limits, PLongSparseArray<ByTraffic> trafficByTime, long[][] samples, long periodMillis, int dayCount) {
        // The full constructor leaves the label null; only the label-only constructor and
        // parcelling give it a value.
        label = null;
        this.periodMillis = periodMillis;
        this.dayCount = dayCount;
        this.hourlyTimes = hourlyTimes;
        this.dailyTimes = dailyTimes;
        this.weeklyTimes = weeklyTimes;
        this.monthlyTimes = monthlyTimes;
        this.yearlyTimes = yearlyTimes;
        this.launchCounts = launchCounts;
        this.limits = limits;
        this.samples = samples;
        this.items = items;

        final PLongSparseArray<StringAppMap> appsByTimeReady = appsByTime;
        // Regroups the per-time app counts by id: for each time key, each ByApp's count is added
        // to the id its package maps to. Example: packages a and b both mapping to id 5, with
        // counts 2 and 3 at time T, give countsByTime[T][5] = 5.
        countsByTime = new PLongSparseArray<>(PSparseIntArray.class);
        int appsByTimeReadySize = appsByTimeReady.size();
        for (int i = 0; i < appsByTimeReadySize; i++) {
            final long time = appsByTimeReady.keyAt(i);
            for (ByApp byApp : appsByTimeReady.get(time).values()) {
                final int id = manager.getAppIdByPkg(byApp.packageName);
                final int count = byApp.count;
                final PSparseIntArray array = countsByTime.get(time);
                // The inner map for a time key is created with its first id, so a time whose app
                // map is empty gets no entry at all.
                if (array == null) {
                    final PSparseIntArray newArray = new PSparseIntArray();
                    countsByTime.put(time, newArray);
                    newArray.put(id, newArray.get(id, 0) + count);
                } else {
                    array.put(id, array.get(id, 0) + count);
                }

            }
        }

        {
            // Sums received plus sent bytes per id across every time key; time keys whose children
            // are null or empty add nothing.
            trafficByCategory = new PSparseLongArray();
            final int trafficByTimeSize = trafficByTime.size();
            for (int i = 0; i < trafficByTimeSize; i++) {
                final ByTraffic[] byTraffics = trafficByTime.valueAt(i).children;
                if (byTraffics == null || byTraffics.length <= 0) { continue; }
                for (ByTraffic byTraffic : byTraffics) {
                    final int id = manager.getAppIdByPkg(byTraffic.packageName);
                    long sum = trafficByCategory.get(id) + byTraffic.rxBytes;
                    sum += byTraffic.txBytes;
                    trafficByCategory.put(id, sum);
                }
            }

            final int trafficByCategorySize = trafficByCategory.size();
            // Walks backwards so that deleting an entry does not shift the indices still to be
            // visited.
            for (int i = trafficByCategorySize - 1; i >= 0; i--) {
                final int id = trafficByCategory.keyAt(i);
                // The cutoff is 99 * 1024 = 101376 bytes; because the test is strictly less-than,
                // an id whose total is exactly 101376 is kept.
                if (trafficByCategory.get(id) < 99 * 1024) {
                    // 99kb 보다 작으면 제외한다.
                    trafficByCategory.delete(id);
                }
            }
        }

        // 시간별 통신량
        {
            // The parameter trafficByTime shadows this field, so the field is reached through
            // this. Each time key gets its own id-to-bytes map; for example, an app with 300 bytes
            // received and 200 sent adds 500 to its id under that key.
            this.trafficByTime = new PLongSparseArray<>(PSparseLongArray.class);
            final PLongSparseArray<ByTraffic> trafficByTimeReady = trafficByTime;
            final int trafficByTimeReadySize = trafficByTimeReady.size();
            for (int i = 0; i < trafficByTimeReadySize; i++) {
                final long key = trafficByTimeReady.keyAt(i);
                final ByTraffic[] byTrafficAr = trafficByTimeReady.get(key).children;
                if (byTrafficAr == null) { continue; }
                for (ByTraffic byTraffic : byTrafficAr) {
                    final int id = manager.getAppIdByPkg(byTraffic.packageName);
                    long sum = byTraffic.rxBytes + byTraffic.txBytes;
                    final PSparseLongArray idToSum = this.trafficByTime.get(key);
                    if (idToSum == null) {
                        final PSparseLongArray newIdToSum = new PSparseLongArray();
                        this.trafficByTime.put(key, newIdToSum);
                        newIdToSum.put(id, newIdToSum.get(id, 0) + sum);
                    } else {
                        idToSum.put(id, idToSum.get(id, 0) + sum);
                    }
                }
            }
        }

        // Merges every time slot into one ByApp per id, summing count and usage time. The ByApp is
        // created with the first package met for that id, so its packageName names only that
        // package even when several packages share the id.
        appTotals = new PSparseArray<>(ByApp.class);
        int appsByTimeSize = appsByTime.size();
        int totalCount = 0;
        for (int i = 0; i < appsByTimeSize; i++) {
            final long key = appsByTime.keyAt(i);
            final StringAppMap appsAll = appsByTime.get(key);
            final Set<String> filterCategory = appsAll.keySet();
            for (String app : filterCategory) {
                final int categoryId = manager.getAppIdByPkg(app);
                ByApp byApp = appTotals.get(categoryId);
                final ByApp byApp2 = appsAll.get(app);
                if (byApp == null) {
                    byApp = new ByApp(app);
                    appTotals.put(categoryId, byApp);
                }
                final int byApp2Count = byApp2.count;
                // totalCount ends up as the sum of every count over all times and packages, the
                // same total that countsByTime holds.
                totalCount += byApp2Count;
                byApp.count += byApp2Count;
                byApp.usageTime += byApp2.usageTime;
                // Keeps the latest lastUsed among merged entries, regardless of visiting order.
                byApp.lastUsed = Math.max(byApp.lastUsed, byApp2.lastUsed);
            }
        }
        this.totalCount = totalCount;

        {
            long total = 0;
            // totalTime sums only the last element of yearlyTimes, so yearlyTimes must be
            // non-empty; an empty array throws ArrayIndexOutOfBoundsException here.
            final PSparseLongArray yearAry = yearlyTimes[yearlyTimes.length - 1];
            final int yearAryCount = yearAry.size();
            for (int i = 0; i < yearAryCount; i++) {
                total += yearAry.valueAt(i);
            }
            totalTime = total;
        }

        int totalLaunch = 0;
        // launchTotal is the sum of every value in launchCounts; for example, values 3, 1 and 4
        // give 8.
        final int launchCountsCount = launchCounts.size();
        for (int i = 0; i < launchCountsCount; i++) {
            totalLaunch += launchCounts.valueAt(i);
        }
        launchTotal = totalLaunch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor exactly. limits is written with
        // flags 0 rather than the caller's flags.
        dest.writeString(this.label);
        dest.writeTypedList(this.items);
        dest.writeParcelable(this.countsByTime, flags);
        dest.writeTypedArray(this.hourlyTimes, flags);
        dest.writeTypedArray(this.dailyTimes, flags);
        dest.writeTypedArray(this.weeklyTimes, flags);
        dest.writeTypedArray(this.monthlyTimes, flags);
        dest.writeTypedArray(this.yearlyTimes, flags);
        dest.writeTypedArray(this.limits, 0);
        dest.writeParcelable(this.appTotals, flags);
        dest.writeInt(this.totalCount);
        dest.writeParcelable(this.launchCounts, flags);
        dest.writeInt(this.launchTotal);
        dest.writeLong(this.totalTime);
        // samples is written as the outer length followed by each inner array; null is written as
        // length 0.
        if (samples == null) dest.writeInt(0);
        else {
            dest.writeInt(samples.length);
            for (long[] sample : samples) {
                dest.writeLongArray(sample);
            }
        }
        dest.writeLong(this.periodMillis);
        dest.writeInt(this.dayCount);
        dest.writeParcelable(this.trafficByCategory, flags);
        dest.writeParcelable(this.trafficByTime, flags);
    }

    protected UseTimeStats(Parcel in) {
        this.label = in.readString();
        this.items = in.createTypedArrayList(AppMeasureItem.CREATOR);
        this.countsByTime = in.readParcelable(PLongSparseArray.class.getClassLoader());
        this.hourlyTimes = in.createTypedArray(PSparseLongArray.CREATOR);
        this.dailyTimes = in.createTypedArray(PSparseLongArray.CREATOR);
        this.weeklyTimes = in.createTypedArray(PSparseLongArray.CREATOR);
        this.monthlyTimes = in.createTypedArray(PSparseLongArray.CREATOR);
        this.yearlyTimes = in.createTypedArray(PSparseLongArray.CREATOR);
        this.limits = in.createTypedArray(Limit.CREATOR);
        this.appTotals = in.readParcelable(PSparseArray.class.getClassLoader());
        this.totalCount = in.readInt();
        this.launchCounts = in.readParcelable(PLongSparseIntArray.class.getClassLoader());
        this.launchTotal = in.readInt();
        this.totalTime = in.readLong();
        // A length of 0 becomes null, so an empty outer samples array is read back as null rather
        // than as an empty array.
        int count = in.readInt();
        if (count == 0) samples = null;
        else {
            samples = new long[count][];
            for (int i = 0; i < count; i++) {
                samples[i] = in.createLongArray();
            }
        }
        this.periodMillis = in.readLong();
        this.dayCount = in.readInt();
        this.trafficByCategory = in.readParcelable(PSparseLongArray.class.getClassLoader());
        this.trafficByTime = in.readParcelable(PLongSparseArray.class.getClassLoader());
    }

    public static final Parcelable.Creator<UseTimeStats> CREATOR = new Parcelable.Creator<UseTimeStats>() {
        @Override
        public UseTimeStats createFromParcel(Parcel source) {
            return new UseTimeStats(source);
        }

        @Override
        public UseTimeStats[] newArray(int size) {
            return new UseTimeStats[size];
        }
    };

    /**
     * How far back the period on show reaches, as a scale and an index of ChartBuilder.RANGES: 0 a day,
     * 1 a week, 2 a month, 3 longer.
     */
    public int getBackCount() {
        // Picks the scale from dayCount: 1 or fewer gives 0, 2 to 7 gives 1, 8 to 31 gives 2 and
        // anything larger gives 3. For example, dayCount 10 gives 2.
        return dayCount <= 1 ? 0 : dayCount <= 7 ? 1 : dayCount <= 31 ? 2 : 3;
    }
}
