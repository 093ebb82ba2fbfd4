package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class Month(
    @field:JsonName("en")
    val en: String,
    @field:JsonName("number")
    val number: Int
)
