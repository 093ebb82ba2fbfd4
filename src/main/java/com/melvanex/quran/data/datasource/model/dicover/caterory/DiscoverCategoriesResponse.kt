package com.melvanex.quran.data.datasource.model.dicover.caterory

import V6.b_2

data class DiscoverCategoriesResponse(
    @b_2("data") val categories: List<DiscoverCategoryDto>
)
