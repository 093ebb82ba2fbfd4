/*
 * Gson serialises this request body for a settings update, sending the verse-of-the-day toggle
 * with the device, timezone and language.
 */
package com.melvanex.quran.data.datasource.model.settings

import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

/**
 * The platform field defaults to "android", so callers can leave it out.
 */
@Keep
data class UpdateSettingsBody(
    @SerializedName("is_verse_of_the_day_enabled") val isVerseOfTheDayPushEnabled: Boolean,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("timezone") val timezone: String,
    @SerializedName("language") val language: String,
    @SerializedName("platform") val platform: String = "android"
)
