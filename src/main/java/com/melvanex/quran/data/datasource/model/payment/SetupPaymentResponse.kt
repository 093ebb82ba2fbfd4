package com.melvanex.quran.data.datasource.model.payment

import serialization.JsonKey

import androidx.annotation.Keep

@Keep
data class SetupPaymentResponse(
    @JsonKey("amount") val amount: String,
    @JsonKey("customer") var customer: String
)
