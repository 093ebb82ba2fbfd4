package com.melvanex.quran.data.datasource.model.dicover.subcaterory

import json.JsonName

data class DiscoverSubCategoryDto(
    @field:JsonName("id")
    val id: String,
    @field:JsonName("image")
    val image: String,
    @field:JsonName("title")
    val title: String,
)
