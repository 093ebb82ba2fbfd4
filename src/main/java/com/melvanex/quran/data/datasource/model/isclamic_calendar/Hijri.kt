/*
 * Holds the Hijri half of a calendar entry; day and year parse as Int, and month uses MonthX,
 * which adds an Arabic name.
 */
package com.melvanex.quran.data.datasource.model.isclamic_calendar

import com.google.gson.annotations.SerializedName

data class Hijri(
    @field:SerializedName("date")
    val date: String,
    @field:SerializedName("day")
    val day: Int,
    @field:SerializedName("format")
    val format: String,
    @field:SerializedName("holidays")
    val holidays: List<String>,
    @field:SerializedName("month")
    val month: MonthX,
    @field:SerializedName("year")
    val year: Int
)
