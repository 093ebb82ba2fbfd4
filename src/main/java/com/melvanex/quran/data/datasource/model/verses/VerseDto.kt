/*
 * Holds one verse as Gson parses it from JSON, with field-level SerializedName annotations mapping
 * snake_case keys such as verse_id onto these properties.
 */
package com.melvanex.quran.data.datasource.model.verses

import com.google.gson.annotations.SerializedName

/**
 * The Arabic, tajweed and German texts default to null when built in Kotlin.
 */
data class VerseDto(
    @field:SerializedName("verse_id") val verseId: Int,
    @field:SerializedName("chapter") val chapter: Int,
    @field:SerializedName("verse") val verse: Int,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("meaning") val meaning: String,
    @field:SerializedName("arabic_text") val arabicText: String? = null,
    @field:SerializedName("tajweed_text") val tajweedText: String? = null,
    @field:SerializedName("german_text") val germanText: String? = null
)
