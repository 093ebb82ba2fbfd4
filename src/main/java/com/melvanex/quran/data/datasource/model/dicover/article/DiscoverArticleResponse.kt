/*
 * Wraps the list of articles, which Gson reads from the JSON key data.
 */
package com.melvanex.quran.data.datasource.model.dicover.article

import com.google.gson.annotations.SerializedName

data class DiscoverArticleResponse(
    @SerializedName("data") val articles: List<DiscoverArticleDto>
)
