package com.melvanex.quran.data.datasource.remote.timezone

import V6.b_2
import androidx.annotation.Keep

@Keep
data class TimeZoneResponse(
    @field:b_2("errorMessage") var errorMessage: String,
    @field:b_2("status") var status: String?,
    @field:b_2("timeZoneId") var timeZoneId: String,
    @field:b_2("timeZoneName") var timeZoneName: String?,
    @field:b_2("rawOffset") var rawOffset: String?,
    @field:b_2("dstOffset") var dstOffset: String?
)
