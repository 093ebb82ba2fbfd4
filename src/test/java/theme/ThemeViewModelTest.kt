/*
 * Tests ThemeViewModel, taken from the object graph's view model factory as the theme screen takes
 * it. ThemeApplyLambda applies a DisplayMode, and the test checks the process-wide AppCompat night
 * mode, the mode name stored in the DataStore and themeState. themeState is read after a
 * subscription, which the shared scope keeps alive, and the local idleUntil polls the main looper
 * until it changes. close cancels that scope and sets the night mode back to follow the system,
 * since setDefaultNightMode is static and would otherwise carry into later tests.
 */
package theme

import android.content.Context
import android.os.Looper
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import app.quran.model.DisplayMode
import app.di.AppComponent2
import app.settings2.DataStoreHolder
import bridge.SwitchMembersInjector
import com.melvanex.quran.presentation.App
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ThemeViewModelTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val component = (context as App).component
    /**
     * The subscription to themeState is launched in this scope on the main looper, which idleUntil
     * drives.
     */
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun close() {
        scope.cancel()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun idleUntil(condition: () -> Boolean) {
        // It allows up to 1500 rounds of 10 ms looper time plus a 10 ms sleep before it throws.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            if (condition()) return
            Thread.sleep(10)
        }
        throw AssertionError("the theme's state didn't get there")
    }

    @Test
    fun aChosenThemeIsStoredAndTheNightModeFollows() {
        // As the theme screen gets it from the object graph
        val viewModel = (SwitchMembersInjector(component, AppComponent2(component), 23).viewModelFactory.get() as ViewModelProvider.Factory)
            .create(ThemeViewModel::class.java)
        // With nothing stored yet, the theme follows the system.
        assertEquals(DisplayMode.FOLLOW_SYSTEM, viewModel.themeState.value)

        runBlocking { ThemeApplyLambda(DisplayMode.NIGHT, viewModel).apply() }
        // NIGHT maps to MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The DataStore keeps the mode's enum name under DISPLAY_MODE_KEY.
        assertEquals("NIGHT", runBlocking { (component.prefsProvider.get() as DataStoreHolder).dataStore.data.first()[DataStoreHolder.DISPLAY_MODE_KEY] })
        // The screen's subscription
        scope.launch { viewModel.themeState.collect {} }
        // themeState is polled only after a collector exists, and it reaches NIGHT through the
        // main looper.
        idleUntil { viewModel.themeState.value == DisplayMode.NIGHT }

        runBlocking { ThemeApplyLambda(DisplayMode.LIGHT, viewModel).apply() }
        // LIGHT maps to MODE_NIGHT_NO, and themeState follows on the same collection.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        idleUntil { viewModel.themeState.value == DisplayMode.LIGHT }
    }
}
