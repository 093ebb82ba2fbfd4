/*
 * Returns the fragment's factory when type is 0. Any other type builds a new ReciterAdapter whose
 * item clicks go to the fragment's onReciterItemClick.
 */
package app.quran.audio

import app.reciter.ReciterAdapter
import app.reciter.ReciterItem
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class ReciterViewModelFactory(
    private val f: ReciterFragment,
    private val type: Int
) : () -> Any {
    override fun invoke(): Any = when (type) {
        0 -> f.factory
        else -> ReciterAdapter(ReciterItem.DEFAULT_PARAMS).apply {
            callback = f::onReciterItemClick
        }
    }
}
