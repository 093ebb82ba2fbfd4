/*
 * Opens the chapter pager from the juz pager through the main activity's nav controller, passing
 * the chapter id under the "chapterId" key with no nav options.
 */
package app.juz.ui

import android.os.Bundle
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun navigateToChapter(chapterId: Int, fragment: JuzPagerFragment) {
    // Throws ClassCastException if the fragment's host activity is not MainActivity.
    val mainActivity = (fragment.requireActivity() as MainActivity)
    mainActivity.navController.navigate(
        R.id.action_juzPagerFragment_to_chapterPagerFragment,
        Bundle().apply { putInt("chapterId", chapterId) },
        null
    )
}
