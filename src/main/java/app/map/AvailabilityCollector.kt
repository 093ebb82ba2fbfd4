package app.map

import app.quran.model.ArticleEvent

class AvailabilityCollector(val state: ArticleEvent, val fragment: LocationMapFragment) {
    fun collect() {
        // The title row is shown only while the state is not AVAILABLE.
        val unavailable = state != ArticleEvent.AVAILABLE
        val titleRoot = fragment.binding.titleRow.root
        // 0 is View.VISIBLE and 8 is View.GONE, so hiding the row also frees its layout space.
        titleRoot.visibility = if (unavailable) 0 else 8
    }
}
