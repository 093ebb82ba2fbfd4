package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class Gregorian(
    @field:JsonName("date")
    val date: String,
    @field:JsonName("day")
    val day: String,
    @field:JsonName("format")
    val format: String,
    @field:JsonName("month")
    val month: Month,
    @field:JsonName("year")
    val year: String
)
