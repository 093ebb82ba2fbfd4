package com.melvanex.quran.data.datasource.model.dicover.caterory

import V6.b_2

data class DiscoverCategoryDto(
    @b_2("id") val id: String,
    @b_2("image") val image: String,
    @b_2("title") val title: String,
    @b_2("type") val type: String,
)
