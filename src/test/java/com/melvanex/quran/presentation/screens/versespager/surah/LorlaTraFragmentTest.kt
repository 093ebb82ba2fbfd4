package com.melvanex.quran.presentation.screens.versespager.surah

import android.content.Context
import androidx.core.os.bundleOf
import app.repository.ChapterRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.App
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.boundPlaybackService
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import result.Success

// The surah pager opened in MainActivity at a chapter: a page a chapter at the chapter's page, its title the
// chapter's name, the pages turned by the view model; the download mark opens the chapter's downloads.
@RunWith(RobolectricTestRunner::class)
class LorlaTraFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        service.destroy()
    }

    @Test
    fun thePagerOpensAtItsChapterAndItsDownloadMarkOpensTheChaptersDownloads() {
        val fragment = openScreen<LorlaTraFragment>(R.id.lorlaTraFragment, bundleOf("chapterId" to 1, "showTabArrowBack" to true))
        // The chapters of the app's database, as the object graph reads them
        val chapters = runBlocking { ((((context as App).component.verseDaoProvider.get()) as ChapterRepository).getChapters() as Success).data }
        val pager = fragment.binding.pager
        // The adapter and the title fill in asynchronously, so both are awaited before asserting.
        idleUntil { pager.adapter?.itemCount == chapters.size && fragment.binding.title.text.toString() == chapters[0].name }
        assertEquals(chapters.size, pager.adapter!!.itemCount)
        // chapterId 1 opens at page 0, so pages count from 0 against chapter ids from 1.
        assertEquals(0, pager.currentItem)
        assertEquals(chapters[0].name, fragment.binding.title.text.toString())

        // The view model turns the pager, and back
        fragment.pagerViewModel.emitVerseIndex(1)
        idleUntil { pager.currentItem == 1 }
        assertEquals(1, pager.currentItem)
        fragment.pagerViewModel.emitVerseIndex(0)
        idleUntil { pager.currentItem == 0 }

        val activity = fragment.requireActivity() as MainActivity
        fragment.binding.imageTwo.performClick()
        idleUntil { activity.navController.currentDestination?.id == R.id.downloadAudioFragment }
        assertEquals(R.id.downloadAudioFragment, activity.navController.currentDestination?.id)
        // The download screen gets the same chapterId that the pager was opened with.
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("chapterId"))
    }
}
