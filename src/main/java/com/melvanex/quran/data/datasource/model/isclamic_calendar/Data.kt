package com.melvanex.quran.data.datasource.model.isclamic_calendar

import json.JsonName

data class Data(
    @field:JsonName("gregorian")
    val gregorian: Gregorian,
    @field:JsonName("hijri")
    val hijri: Hijri
)
