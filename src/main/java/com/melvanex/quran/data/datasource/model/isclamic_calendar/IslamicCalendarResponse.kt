package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class IslamicCalendarResponse(
    @field:JsonName("code")
    val code: Int,
    @field:JsonName("data")
    val data: List<Data>,
    @field:JsonName("status")
    val status: String
)
