package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class Hijri(
    @field:JsonName("date")
    val date: String,
    @field:JsonName("day")
    val day: Int,
    @field:JsonName("format")
    val format: String,
    @field:JsonName("holidays")
    val holidays: List<String>,
    @field:JsonName("month")
    val month: MonthX,
    @field:JsonName("year")
    val year: Int
)
