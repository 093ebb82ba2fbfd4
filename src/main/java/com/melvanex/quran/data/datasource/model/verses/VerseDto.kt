package com.melvanex.quran.data.datasource.model.verses

import V6.b_2

data class VerseDto(
    @field:b_2("verse_id") val verseId: Int,
    @field:b_2("chapter") val chapter: Int,
    @field:b_2("verse") val verse: Int,
    @field:b_2("text") val text: String,
    @field:b_2("meaning") val meaning: String,
    @field:b_2("arabic_text") val arabicText: String? = null,
    @field:b_2("tajweed_text") val tajweedText: String? = null,
    @field:b_2("german_text") val germanText: String? = null
)
