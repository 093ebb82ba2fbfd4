/*
 * Gson maps one article's id, title and HTML body from same-named JSON keys.
 */
package com.melvanex.quran.data.datasource.model.dicover.article

import com.google.gson.annotations.SerializedName

data class DiscoverArticleDto(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("html") val html: String
)
