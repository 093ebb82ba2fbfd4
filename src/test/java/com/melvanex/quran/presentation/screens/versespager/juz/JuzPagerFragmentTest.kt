package com.melvanex.quran.presentation.screens.versespager.juz

import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.media3.session.MediaSessionService
import app.database.openAppDatabase
import app.repository.JuzRepository
import com.melvanex.quran.R
import com.melvanex.quran.presentation.idleUntil
import com.melvanex.quran.presentation.mediaplayer.service.PlaybackService
import com.melvanex.quran.presentation.openScreen
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import result.Success

// The juz pager opened in MainActivity at a juz: a page a juz at the juz's page, the sheet's title the juz's name.
@RunWith(RobolectricTestRunner::class)
class JuzPagerFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    // The player connects to the session service, as the system binds it
    private val service = Robolectric.buildService(PlaybackService::class.java).create().also {
        val binder = it.get().onBind(Intent(MediaSessionService.SERVICE_INTERFACE))
        shadowOf(context as Application).setComponentNameAndServiceForBindService(ComponentName(context, PlaybackService::class.java), binder)
    }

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
