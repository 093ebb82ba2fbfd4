/*
 * Gson maps the JSON fields "amount" and "customer" of a payment setup reply onto this class.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class SetupPaymentResponse(
    @SerializedName("amount") val amount: String,
    @SerializedName("customer") var customer: String
)
