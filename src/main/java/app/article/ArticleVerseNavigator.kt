/*
 * Opens the read and listen screen at a chapter and verse taken from the article, passing the
 * target and fixed display flags in a bundle.
 */
package app.article

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment.Companion.findNavController
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.discover.article.ArticleFragment

class ArticleVerseNavigator(private val fragment: ArticleFragment) {
    suspend operator fun invoke(verseItem: ArticleCoordinates): Unit {
        val navController = findNavController(fragment)
        val bundle = Bundle()
        bundle.putInt("chapterId", verseItem.chapterId)
        bundle.putInt("verseId", verseItem.verseId)
        // These keys must match the ones the destination reads. readListenType is always 101 here,
        // and the entry is never flagged as verse of the day.
        bundle.putInt("readListenType", 101)
        bundle.putBoolean("isVerseOfTheDay", false)
        bundle.putBoolean("showTabArrowBack", true)
        navController.navigate(R.id.action_articleFragment_to_readListenTabsFragment, bundle, null)
    }
}
