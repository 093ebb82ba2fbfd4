/*
 * Gson response holding four strings from camelCase JSON keys: the setup intent, ephemeral key,
 * customer and publishable key.
 */
package com.melvanex.quran.data.datasource.model.payment

import com.google.gson.annotations.SerializedName

/**
 * If a key is absent, Gson can leave a field null despite its non-null type.
 */
data class SetupIntentResponse(
    @SerializedName("setupIntent")
    val setupIntent: String,
    @SerializedName("ephemeralKey")
    var ephemeralKey: String,
    @SerializedName("customer")
    var customer: String,
    @SerializedName("publishableKey")
    var publishableKey: String
)
