/*
 * Gson reads the response's top-level "data" array into the prayers list.
 */
package com.melvanex.quran.data.datasource.model.dicover.dicover_prayers

import com.google.gson.annotations.SerializedName

data class DiscoverPrayersResponse(
    @SerializedName("data") val prayers: List<DiscoverPrayersDto>
)
