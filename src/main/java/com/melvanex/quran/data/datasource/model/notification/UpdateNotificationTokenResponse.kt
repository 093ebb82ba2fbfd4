/*
 * Gson response for the token update call, read from the single "success" key.
 */
package com.melvanex.quran.data.datasource.model.notification

import com.google.gson.annotations.SerializedName

data class UpdateNotificationTokenResponse(
    @SerializedName("success")
    val success: Boolean
)
