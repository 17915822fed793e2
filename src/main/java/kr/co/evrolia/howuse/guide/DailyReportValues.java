/*
 * Holds the data of one daily report in package-level fields: a category for each package, apps
 * keyed by package and by category, total usage and screen-on time. It also holds a usage matrix
 * with its column and row counts, and the current selection.
 */
package kr.co.evrolia.howuse.guide;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.cover.adapter.Byable$ByApp;

/**
 * Daily Report Values
 */
public final class DailyReportValues {

    Map<String, String> packageCategories = new HashMap<String, String>();
    Map<String, Byable$ByApp> appsByPackage = new HashMap<String, Byable$ByApp>();
    Map<String, Byable$ByApp> appsByCategory = new HashMap<String, Byable$ByApp>();
    long totalUsage;

    long[][] usageTable; // 2D matrix for app Usage
    int columnCount, rowCount;
    long totalScreenOn;

    /**
     * The selection starts at the first index and row.
     */
    int selectedIndex = 0;
    int selectedRow = 0;

    DailyReportValues() {

    }

}
