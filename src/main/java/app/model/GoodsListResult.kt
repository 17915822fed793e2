/*
 * Carries a point balance, a key, point error text and a goods list decoded by Gson, and extends
 * RequestResult.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kr.co.evrolia.howuse.json.RequestResult

data class GoodsListResult(

        @Expose
        @SerializedName("point") var point: Int,

        @Expose
        @SerializedName("key") var key: String?,

        @Expose
        @SerializedName("point_error") var pointError: String?,

        @Expose
        @SerializedName("goods_list") var goodsList: ArrayList<GoodsItem>?) : RequestResult() {

    /**
     * Labels the output OldGoodsListItem and prints pointError as warn; goodsList uses each
     * GoodsItem's own toString.
     */
    override fun toString() = "OldGoodsListItem(point=$point, key=$key, warn=$pointError, goods_list=$goodsList)"
}
