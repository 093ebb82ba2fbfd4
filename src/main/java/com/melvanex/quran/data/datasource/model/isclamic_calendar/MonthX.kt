package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class MonthX(
    @field:JsonName("ar")
    val ar: String,
    @field:JsonName("en")
    val en: String,
    @field:JsonName("number")
    val number: Int
)
