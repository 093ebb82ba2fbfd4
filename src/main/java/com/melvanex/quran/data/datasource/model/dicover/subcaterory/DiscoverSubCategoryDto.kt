/*
 * One discover subcategory item; Gson reads each annotated backing field from its same-named JSON
 * key.
 */
package com.melvanex.quran.data.datasource.model.dicover.subcaterory

import com.google.gson.annotations.SerializedName

data class DiscoverSubCategoryDto(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("image")
    val image: String,
    @field:SerializedName("title")
    val title: String,
)
