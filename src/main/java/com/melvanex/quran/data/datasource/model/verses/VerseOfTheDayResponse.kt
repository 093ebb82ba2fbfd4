package com.melvanex.quran.data.datasource.model.verses

import V6.b_2

data class VerseOfTheDayResponse(
    @field:b_2("data") val data: VerseDto
)
