/*
 * Holds the Gregorian half of a calendar entry; day and year stay strings, whereas Hijri reads
 * them as Int.
 */
package com.melvanex.quran.data.datasource.model.isclamic_calendar

import com.google.gson.annotations.SerializedName

data class Gregorian(
    @field:SerializedName("date")
    val date: String,
    @field:SerializedName("day")
    val day: String,
    @field:SerializedName("format")
    val format: String,
    @field:SerializedName("month")
    val month: Month,
    @field:SerializedName("year")
    val year: String
)
