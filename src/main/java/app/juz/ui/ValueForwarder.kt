/*
 * Emits the given verse as a play event, or null when it is absent.
 */
package app.juz.ui

import app.quran.model.Verse

class ValueForwarder(private val value: Verse?, private val viewModel: JuzPagerViewModel) {
    suspend operator fun invoke() {
        if (value != null) {
            viewModel.playEvents.emit(value)
        } else {
            viewModel.playEvents.emit(null)
        }
    }
}
