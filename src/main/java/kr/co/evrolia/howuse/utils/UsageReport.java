package kr.co.evrolia.howuse.utils;

import com.google.gson.annotations.SerializedName;

import java.time.LocalDate;

/**
 * Usage Report Model.
 */
public final class UsageReport {

    /**
     * Set once when the object is built, in yyyy-MM-dd form. The arrays below are kept by
     * reference, not copied.
     */
    @SerializedName("date")
    private final String date = LocalDate.now().toString();

    @SerializedName("app")
    private final long[] appUsage;

    @SerializedName("wifi")
    private final long[] wifiUsage;

    @SerializedName("mobile")
    private final long[] mobileUsage;

    public UsageReport(long date, long[] appUsage, long[] wifiUsage, long[] mobileUsage) {
        this.appUsage = appUsage;
        this.wifiUsage = wifiUsage;
        this.mobileUsage = mobileUsage;
    }
}
