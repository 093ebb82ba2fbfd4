package com.melvanex.quran.data.datasource.model.dicover.dicover_prayers

import V6.b_2

data class DiscoverPrayersDto(
    @b_2("chapter") val chapter: Int,
    @b_2("id") val id: String,
    @b_2("text") val text: String,
    @b_2("verse") val verse: Int
)
