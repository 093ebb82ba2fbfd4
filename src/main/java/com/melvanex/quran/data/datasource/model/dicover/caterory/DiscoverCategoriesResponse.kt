/*
 * Gson reads the response's top-level "data" array into the categories list.
 */
package com.melvanex.quran.data.datasource.model.dicover.caterory

import com.google.gson.annotations.SerializedName

data class DiscoverCategoriesResponse(
    @SerializedName("data") val categories: List<DiscoverCategoryDto>
)
