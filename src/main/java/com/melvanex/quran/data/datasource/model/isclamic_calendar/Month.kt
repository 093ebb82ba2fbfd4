/*
 * Gregorian month: English name and number, lacking the Arabic name that MonthX carries.
 */
package com.melvanex.quran.data.datasource.model.isclamic_calendar

import com.google.gson.annotations.SerializedName

data class Month(
    @field:SerializedName("en")
    val en: String,
    @field:SerializedName("number")
    val number: Int
)
