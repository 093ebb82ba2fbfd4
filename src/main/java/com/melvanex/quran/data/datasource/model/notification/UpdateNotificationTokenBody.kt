/*
 * Request body that registers a device's push token together with its device id, platform,
 * timezone and language, each written under its snake_case SerializedName key.
 */
package com.melvanex.quran.data.datasource.model.notification

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The platform defaults to "android", so callers pass only the other four values.
 */
@Keep
data class UpdateNotificationTokenBody(
    @SerializedName("fcm_token")
    val fcmToken: String,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("platform")
    val platform: String = "android",
    @SerializedName("timezone")
    val timezone: String,
    @SerializedName("language")
    val language: String
)
