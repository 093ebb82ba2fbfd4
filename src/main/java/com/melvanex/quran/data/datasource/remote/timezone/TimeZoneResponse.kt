/*
 * Carries a parsed time zone lookup; the offsets are kept as nullable strings, not numbers.
 */
package com.melvanex.quran.data.datasource.remote.timezone

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class TimeZoneResponse(
    @field:SerializedName("errorMessage") var errorMessage: String,
    @field:SerializedName("status") var status: String?,
    @field:SerializedName("timeZoneId") var timeZoneId: String,
    @field:SerializedName("timeZoneName") var timeZoneName: String?,
    @field:SerializedName("rawOffset") var rawOffset: String?,
    @field:SerializedName("dstOffset") var dstOffset: String?
)
