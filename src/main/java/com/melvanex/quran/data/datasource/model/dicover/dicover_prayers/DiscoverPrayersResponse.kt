package com.melvanex.quran.data.datasource.model.dicover.dicover_prayers

import V6.b_2

data class DiscoverPrayersResponse(
    @b_2("data") val prayers: List<DiscoverPrayersDto>
)
