package kr.co.evrolia.howuse.guide;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.cover.adapter.Byable$ByApp;

/**
 * The values of the first generation's daily report: the current day against the previous one.
 */
public final class CompareData {

    /** package name -> category code */
    public Map<String, String> categories = new HashMap<>();

    /** start and end of the compared days */
    public long currentStart, currentEnd, prevStart, prevEnd;

    /** use time */
    public long currentTime, prevTime;

    /** screen-on counts */
    public int currentCount, prevCount;

    /** use of each app by package name */
    public Map<String, Byable$ByApp> currentItems = new HashMap<>(), prevItems = new HashMap<>();

    /** the most launches of one app, for the percent card's scale */
    public int currentUsage, prevUsage;

    /** the day's total time that the percent card compares each app with */
    public long currentStats, prevStats;

    /** traffic per day: [0] previous, [1] current; each {all bytes, mobile bytes} */
    public long[][] trafficUsage = new long[2][2];
}
