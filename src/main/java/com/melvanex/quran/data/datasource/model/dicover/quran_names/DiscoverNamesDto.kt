package com.melvanex.quran.data.datasource.model.dicover.quran_names

import V6.b_2

data class DiscoverNamesDto(
    @b_2("arabic") val arabic: String,
    @b_2("description") val description: String,
    @b_2("english") val english: String,
    @b_2("id") val id: String,
    @b_2("number") val number: String,
    @b_2("transliteration") val transliteration: String
)
