package com.melvanex.quran.data.datasource.model.settings

import serialization.JsonKey

import androidx.annotation.Keep

@Keep
data class UpdateSettingsBody(
    @JsonKey("is_verse_of_the_day_enabled") val isVerseOfTheDayPushEnabled: Boolean,
    @JsonKey("device_id") val deviceId: String,
    @JsonKey("timezone") val timezone: String,
    @JsonKey("language") val language: String,
    @JsonKey("platform") val platform: String = "android"
)
