/*
 * Top-level calendar reply; data holds one Gregorian-Hijri Data pair per element, alongside the
 * code and status fields.
 */
package com.melvanex.quran.data.datasource.model.isclamic_calendar

import com.google.gson.annotations.SerializedName

data class IslamicCalendarResponse(
    @field:SerializedName("code")
    val code: Int,
    @field:SerializedName("data")
    val data: List<Data>,
    @field:SerializedName("status")
    val status: String
)
