/*
 * Pairs one Gregorian date with its Hijri counterpart, one per element of
 * IslamicCalendarResponse.data.
 */
package com.melvanex.quran.data.datasource.model.isclamic_calendar

import com.google.gson.annotations.SerializedName

data class Data(
    @field:SerializedName("gregorian")
    val gregorian: Gregorian,
    @field:SerializedName("hijri")
    val hijri: Hijri
)
