/*
 * Holds settings for Gson, mapping JSON keys onto fields whose names differ, for example
 * "appVersion" to version and "forceUnlockIsAvailable" to isForceUnlock. The list-like settings
 * are kept as org.json arrays and targetTime as an org.json object, not as typed models.
 */
package kr.co.evrolia.howuse.json;

import com.google.gson.annotations.SerializedName;

import org.json.JSONArray;
import org.json.JSONObject;

public class Setting {
    @SerializedName("appVersion")
    public int version;
    @SerializedName("usableApps")
    public JSONArray usableApps;
    @SerializedName("appLimit")
    public JSONArray appLimit;
    @SerializedName("appUsageTime")
    public long useTime;
    @SerializedName("lockType")
    public String lockType;
    @SerializedName("lockStart")
    public long lockStart;
    @SerializedName("lockEnd")
    public long lockEnd;
    @SerializedName("createDate")
    public String createDate;
    @SerializedName("ignoreApps")
    public JSONArray ignoreApps;
    @SerializedName("lockTimes")
    public JSONArray lockTimes;
    @SerializedName("targetTime")
    public JSONObject targetTime;
    @SerializedName("measureType")
    public String measureType;
    @SerializedName("forceUnlockIsAvailable")
    public boolean isForceUnlock;
    @SerializedName("forceUnlock")
    public long forceUnlock;
}
