/*
 * Holds one goods entry that Gson fills from the JSON keys idx, point, buy_flag and ed_date.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GoodsItem(

        @Expose
        @SerializedName("idx") var idx: Int,

        @Expose
        @SerializedName("point") var point: Int,

        @Expose
        @SerializedName("buy_flag") var buyFlag: Int,

        @Expose
        @SerializedName("ed_date") var edDate: Long) {

    /**
     * Prints every field under its JSON key name, for logging.
     */
    override fun toString() = "idx: $idx / point: $point / buy_flag: $buyFlag / ed_date: $edDate"
}
