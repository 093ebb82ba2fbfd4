/*
 * Wraps the JSON "data" array, which Gson maps onto subcategories as DiscoverSubCategoryDto items.
 */
package com.melvanex.quran.data.datasource.model.dicover.subcaterory

import com.google.gson.annotations.SerializedName

data class DiscoverSubCategoryResponse(
    @field:SerializedName("data")
    val subcategories: List<DiscoverSubCategoryDto>,
)
