package com.melvanex.quran.data.datasource.model.dicover.quran_names

import V6.b_2

data class DiscoverNamesResponse(
    @b_2("data") val names: List<DiscoverNamesDto>
)
