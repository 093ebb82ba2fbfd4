/*
 * One click listener class serves many views, with kind choosing the action at construction. Kinds
 * 0 to 2 call a pager view model method and then versesViewModel.onPlayerStarted(). The remaining
 * kinds make a single view model, audio controller or navigation call. Kinds 0 and 1 behave the
 * same, as do 8 and 10, and 12 matches every unlisted kind.
 */
package app.lorlatra

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraClickListener(
    private val fragment: LorlaTraFragment,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                fragment.pagerViewModel.navigateToChapter()
                fragment.versesViewModel.onPlayerStarted()
            }
            1 -> {
                fragment.pagerViewModel.navigateToChapter()
                fragment.versesViewModel.onPlayerStarted()
            }
            2 -> {
                fragment.pagerViewModel.onAdjustFontSizeClicked()
                fragment.versesViewModel.onPlayerStarted()
            }
            3 -> {
                fragment.versesViewModel.navigateToVerseCreate()
            }
            4 -> {
                // Navigates with an empty argument bundle and no navigation options.
                fragment.findNavController().navigate(
                                              R.id.action_articles_to_articles_pager,
                                              Bundle(),
                                              null
                                          )
            }
            5 -> {
                // When getController() returns null the click does nothing; kind 7 pauses under
                // the same rule.
                fragment.versesViewModel.audioController.getController()?.play()
            }
            6 -> {
                fragment.pagerViewModel.onAdjustFontSizeClicked()
            }
            7 -> {
                fragment.versesViewModel.audioController.getController()?.pause()
            }
            8 -> {
                // Returns to the previous destination in the navigation graph.
                fragment.findNavController().navigateUp()
            }
            9 -> {
                fragment.versesViewModel.observePlayerState()
            }
            10 -> {
                fragment.findNavController().navigateUp()
            }
            11 -> {
                fragment.findNavController().navigate(
                                              R.id.action_articles_to_examples,
                                              Bundle(),
                                              null
                                          )
            }
            // Any kind outside 0 to 12, negatives included, falls through to the same
            // navigateToChapter call.
            12 -> fragment.navigateToChapter()
            else -> fragment.navigateToChapter()
        }
    }
}
