/*
 * Wraps a single VerseDto found under the JSON key data.
 */
package com.melvanex.quran.data.datasource.model.verses

import com.google.gson.annotations.SerializedName

data class VerseOfTheDayResponse(
    @field:SerializedName("data") val data: VerseDto
)
