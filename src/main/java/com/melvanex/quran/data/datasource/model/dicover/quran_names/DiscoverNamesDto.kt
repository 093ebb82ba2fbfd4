/*
 * Holds one name entry; Gson maps each of the six same-named JSON keys onto a string property.
 */
package com.melvanex.quran.data.datasource.model.dicover.quran_names

import com.google.gson.annotations.SerializedName

/**
 * number is held as a String, so sorting or arithmetic on it needs a conversion first.
 */
data class DiscoverNamesDto(
    @SerializedName("arabic") val arabic: String,
    @SerializedName("description") val description: String,
    @SerializedName("english") val english: String,
    @SerializedName("id") val id: String,
    @SerializedName("number") val number: String,
    @SerializedName("transliteration") val transliteration: String
)
