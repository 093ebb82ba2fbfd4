package com.melvanex.quran.data.datasource.model.dicover.quran_names

import com.google.gson.annotations.SerializedName

/**
 * Gson reads the response's top-level "data" array into the names list.
 */
data class DiscoverNamesResponse(
    @SerializedName("data") val names: List<DiscoverNamesDto>
)
