/*
 * Hands each received list of reciter items to the fragment's adapter through submitList, as its
 * new contents.
 */
package app.quran.audio

import app.reciter.ReciterItem
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class SubmitListAction(private val f: ReciterFragment) : suspend (List<ReciterItem>) -> Unit {
    override suspend fun invoke(list: List<ReciterItem>) {
        f.adapter.submitList(list)
    }
}
