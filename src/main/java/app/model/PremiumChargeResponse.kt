/*
 * Holds the status and message strings that Gson reads from a charge reply.
 */
package app.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * As a data class, equality compares status and message.
 */
data class PremiumChargeResponse(

        @Expose
        @SerializedName("status") val status: String?,

        @Expose
        @SerializedName("message") val message: String?) {

    override fun toString() = "PremiumChargeResponse(status=$status, message=$message)"
}
