package kr.co.evrolia.howuse.backup;

import java.util.TreeSet;

/**
 * 현재까지 백업된 날짜를 담기위한 클래스
 */
public final class BackupSnapshot {

    /**
     * 백업된 년월
     */
    private final int yearMonth;

    /**
     * 백업된 날짜 목록 (정렬됨)
     */
    private final TreeSet<Integer> dates;

    /**
     * 생성자
     *
     * @param YM 백업된 년월
     * @param dates 백업된 날짜
     */
    public BackupSnapshot(int YM, TreeSet<Integer> dates) {
        this.yearMonth = YM;
        // The set is kept by reference, so later changes by the caller show through getDates.
        this.dates = dates;
    }

    public TreeSet<Integer> getDates() {
        return dates;
    }

    public int getYearMonth() {
        return yearMonth;
    }

}
