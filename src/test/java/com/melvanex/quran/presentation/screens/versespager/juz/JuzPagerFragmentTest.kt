package com.melvanex.quran.presentation.screens.versespager.juz

import android.content.Context
import androidx.core.os.bundleOf
import app.database.openAppDatabase
import app.repository.JuzRepository
import com.melvanex.quran.R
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

// The juz pager opened in MainActivity at a juz: a page a juz at the juz's page, the sheet's title the juz's name.
@RunWith(RobolectricTestRunner::class)
class JuzPagerFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The player connects to the session service, as the system binds it
    private val service = boundPlaybackService(context)

    @After
    fun close() {
        service.destroy()
    }

    @Test
    fun thePagerOpensAtItsJuzAndNamesIt() {
        // The juz of the app's database
        val all = runBlocking { (JuzRepository(openAppDatabase(context)).loadJuzs() as Success).data }
        val last = all.last()
        val fragment = openScreen<JuzPagerFragment>(R.id.juzPagerFragment, bundleOf("partId" to last.partId))
        val pager = fragment.binding.pager
        idleUntil { pager.adapter?.itemCount == all.size && pager.currentItem == all.size - 1 }
        assertEquals(all.size, pager.adapter!!.itemCount)
        assertEquals(all.size - 1, pager.currentItem)

        val label = fragment.binding.content.headerBinding.contextLabel
        idleUntil { label.text.isNotEmpty() }
        assertEquals(last.name, label.text.toString())
    }
}
