/*
 * Shows both toolbar audio loading indicators while the flag is true and hides them otherwise.
 */
package app.quran.ui

import androidx.core.view.isVisible
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

internal fun QuranFragment.observeLoading(it: Boolean) {
    binding.toolbar.audioLoading.audioLoadProgress.isVisible = it
    binding.toolbar.audioProgress.audioLoadProgress.isVisible = it
}
