/*
 * Describes one payment log entry as Gson decodes it from JSON.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable, so a key absent from the JSON stays null.
 */
class PayLogRecord(

        @Expose
        @SerializedName("pay_type")
        val payType: String?,

        @Expose
        @SerializedName("log_type")
        val logType: String?,

        @Expose
        @SerializedName("goods_idx")
        val goodsIdx: Int?,

        @Expose
        @SerializedName("point")
        val point: Long?,

        @Expose
        @SerializedName("regdate")

        val regDate: Long?)
