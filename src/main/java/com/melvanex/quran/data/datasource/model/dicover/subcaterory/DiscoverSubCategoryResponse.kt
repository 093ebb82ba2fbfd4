package com.melvanex.quran.data.datasource.model.dicover.subcaterory

import json.JsonName

data class DiscoverSubCategoryResponse(
    @field:JsonName("data")
    val subcategories: List<DiscoverSubCategoryDto>,
)
