/*
 * Gson-mapped response; the JSON "ad" array fills networks.
 */
package kr.co.evrolia.howuse.json;

import com.google.gson.annotations.SerializedName;

/**
 * 응답값 객체
 */
public class AdScheduler {
    @SerializedName("ad")
    public String[] networks;
}
