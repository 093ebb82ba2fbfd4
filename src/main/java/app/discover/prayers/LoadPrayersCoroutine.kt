/*
 * Loads the prayers into the view model once and sets its loaded and failed flags from the result.
 * The current state is checked first, then the repository is called, and a success is stored with
 * its font size before the flags change, so the list has its data by the time it is shown as
 * loaded.
 */
package app.discover.prayers

import kotlinx.coroutines.flow.first
import result.Failure
import result.Success
import task.DefaultTask

class LoadPrayersCoroutine internal constructor(private val viewModel: DiscoverPrayersViewModel) {
    suspend fun load() {
        // Prayers are loaded only once
        val value = viewModel.namesFlow.first()
        if (value != null) {
            return
        }
        val names = viewModel.discoverRepository.getPrayers()
        if (names is Success) {
            // Retry until the state is replaced without a concurrent change
            do {
                val value2 = viewModel.namesFlow.value
            } while (!
                    viewModel.namesFlow.compareAndSet(
                        value2,
                        PrayersWithFontSize(names.data, (viewModel.articleDataManager.getColumnCount().toFloat()))
                    )
            )
            viewModel.isLoadedFlow.value = true
            viewModel.hasFailed.value = false
            return
        }
        // Only an error that is a DefaultTask marks the load as failed; any other error leaves
        // both flags false.
        if (names is Failure) {
            viewModel.isLoadedFlow.value = false
            val mutableValue = viewModel.hasFailed
            mutableValue.value = names.error is DefaultTask
        }
    }
}
