/*
 * Gson response for a saved payment: its amount, the card's last four digits, the recurring flag,
 * and the start time as a Long.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentDetailsResponse(
    @SerializedName("amount")
    val amount: Int,
    @SerializedName("card")
    var card: CardResponse,
    @SerializedName("recurring_enabled")
    var recurringEnabled: Boolean,
    @SerializedName("paymentStartedAt")
    var paymentStartedAt: Long,
) {
    data class CardResponse(
        @SerializedName("last4")
        val last4: String
    )
}
