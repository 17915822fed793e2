/*
 * Holds total average, minimum and maximum times that Gson fills through the serialized names.
 */
package kr.co.evrolia.howuse.json;

import com.google.gson.annotations.SerializedName;

public class AvgData {

	@SerializedName("Total_AVGTime")
	public long avgTime;

	@SerializedName("Total_MinTime")
	public long minTime;

	@SerializedName("Total_MaxTime")
	public long maxTime;
}
