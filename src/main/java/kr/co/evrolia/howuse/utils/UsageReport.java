package kr.co.evrolia.howuse.utils;

import com.google.gson.annotations.SerializedName;

import java.time.Instant;
import java.time.ZoneId;

/**
 * Usage Report Model.
 */
public final class UsageReport {

    /**
     * The day of the time given to the constructor, in yyyy-MM-dd form. The arrays below are kept
     * by reference, not copied.
     */
    @SerializedName("date")
    private final String date;

    @SerializedName("app")
    private final long[] appUsage;

    @SerializedName("wifi")
    private final long[] wifiUsage;

    @SerializedName("mobile")
    private final long[] mobileUsage;

    public UsageReport(long date, long[] appUsage, long[] wifiUsage, long[] mobileUsage) {
        this.date = Instant.ofEpochMilli(date).atZone(ZoneId.systemDefault()).toLocalDate().toString();
        this.appUsage = appUsage;
        this.wifiUsage = wifiUsage;
        this.mobileUsage = mobileUsage;
    }
}
