package kr.co.evrolia.howuse.utils;

import kr.co.evrolia.howuse.guide.DailyReportTools;

/**
 * 카테고리 아이콘 (일일 리포트와 같은 아이콘).
 */
public final class CategoryIcons {

    private CategoryIcons() {
    }

    /**
     * @param category 카테고리 코드
     * @return 아이콘 drawable
     */
    public static int getIconResource(String category) {
        return DailyReportTools.getIconResource(category);
    }
}
