package com.melvanex.quran.presentation.screens.tabs.home

import android.content.Context
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.database.openAppDatabase
import app.home.chooseBerlin
import app.home.homeViewModel
import app.settings.SettingsGraph
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// The home tab in MainActivity, its view model made from the project's own classes (the start destination is
// still the placeholder until the object graph injects the screens: the tab is added to the activity here).
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val database = openAppDatabase(context)
    private val graph = SettingsGraph(context, database)

    @After
    fun close() {
        database.close()
    }

    @Test
    fun theTabShowsThePlaceAndTheDaysPrayers() {
        chooseBerlin(graph)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val fragment = HomeFragment().apply {
            arguments = bundleOf("verse_of_day_analytic" to false)
            viewModelFactory = viewModelFactory { initializer { homeViewModel(this@HomeFragmentTest.context, database, graph) } }
        }
        activity.supportFragmentManager.beginTransaction().add(R.id.nav_host_fragment, fragment).commitNow()

        // The Compose content collects the place and the prayer rows
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (fragment.viewModel.verseOfTheDayState.value.isNotEmpty()) return@repeat
            Thread.sleep(10)
        }
        assertEquals("Berlin", fragment.viewModel.locationNameState.value)
        assertTrue(fragment.viewModel.verseOfTheDayState.value.isNotEmpty())
        assertTrue(fragment.binding.composeView.childCount > 0)
    }
}
