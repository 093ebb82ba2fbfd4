/*
 * Answers each collected Verse by navigating to the articles pager destination with an empty
 * bundle. The verse's contents are never read, so every emission triggers the same navigation.
 */
package app.lorlatra

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.quran.model.Verse
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

class LorlaTraEventCollector(
    private val fragment: LorlaTraFragment,
) : suspend (Verse) -> Unit {
    override suspend fun invoke(event: Verse) {
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation host.
        fragment.findNavController().navigate(
                                      R.id.action_articles_to_articles_pager,
                                      Bundle(),
                                      null
                                  )
    }
}
