/*
 * Suspends while emitting the stored index, null included, into selectedIndex.
 */
package app.discover2

class PublishValue(
    private val viewModel: DiscoverViewModel,
    private val value: Int?
) {
    suspend operator fun invoke() {
        viewModel.selectedIndex.emit(value)
    }
}
