/*
 * Holds one prayer entry; Gson maps chapter and verse as integers, and id and text as strings.
 */
package com.melvanex.quran.data.datasource.model.dicover.dicover_prayers

import com.google.gson.annotations.SerializedName

data class DiscoverPrayersDto(
    @SerializedName("chapter") val chapter: Int,
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("verse") val verse: Int
)
