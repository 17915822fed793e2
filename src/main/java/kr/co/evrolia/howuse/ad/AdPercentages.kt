package kr.co.evrolia.howuse.ad

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/** 광고 노출 비율. */
class AdPercentages(
    @Expose @SerializedName("admob") val admobPercent: Int,
    @Expose @SerializedName("huvle") val huvlePercent: Int,
    @Expose @SerializedName("cauly") val caulyPercent: Int
)
