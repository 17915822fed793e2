/*
 * Holds the purchase token, product name, product id and price for Gson.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * productId maps to the JSON key productNameInGoogle, not productId.
 */
class PurchaseInfo(

        @Expose
        @SerializedName("purchaseToken") val token: String?,

        @Expose
        @SerializedName("productName") val productName: String?,

        @Expose
        @SerializedName("productNameInGoogle") val productId: String?,

        @Expose
        @SerializedName("price") val price: Int?)
