/*
 * Holds one category entry; Gson maps the id, image, title and type JSON keys onto these strings.
 */
package com.melvanex.quran.data.datasource.model.dicover.caterory

import com.google.gson.annotations.SerializedName

data class DiscoverCategoryDto(
    @SerializedName("id") val id: String,
    @SerializedName("image") val image: String,
    @SerializedName("title") val title: String,
    @SerializedName("type") val type: String,
)
