/*
 * Gson response for payment calls, read from the single "success" key.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.annotations.SerializedName

data class PaymentSuccessResponse(
    @SerializedName("success")
    val success: Boolean
)
