/*
 * Emits a ScreenPoint taken from the last two slash-separated parts of point with commas stripped.
 */
package app.discover2

internal suspend fun pointParseEmitter(point: String, viewModel: DiscoverViewModel) {
    // For example "a/1,200/35" gives x 1200 and y 35; fewer than two parts or a non-number throws.
    val split = point.split("/")
    viewModel.pointEvent.emit(
        ScreenPoint(
            x = split[split.size - 2].replace(",", "").toInt(),
            y = split[split.size - 1].replace(",", "").toInt(),
        )
    )
}
