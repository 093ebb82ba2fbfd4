package com.melvanex.quran.presentation

import android.os.Looper
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.work.testing.WorkManagerTestInitHelper
import java.lang.reflect.Method
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.TestLifecycleApplication

// The app as the tests start it (robolectric.properties): App itself, and at the end of each test the main
// looper run empty while it is still live. Compose's main dispatcher is one per JVM: work that it posted and that
// Robolectric's reset of the looper dropped would leave it waiting for that post, and no screen of a later test
// would collect its state. A frame that it asked for is dropped too (the reset of the choreographer, whose frames
// wait for the clock), so each test also schedules it anew.
open class TestApp : App(), TestLifecycleApplication {
    // DataStore 1.1.1 lets a read race the first write of a store's file (a FileNotFoundException when the file
    // appears between the read's open and its check): a test starts with no files, so each store that the app
    // keeps starts from an empty file, as it does on a device after its first start.
    override fun onCreate() {
        // parentFile is made first because a new test has no store directory; createNewFile leaves
        // a file that already exists as it is.
        STORES.forEach { preferencesDataStoreFile(it).apply { parentFile!!.mkdirs(); createNewFile() } }
        // ... and past its first start, so that MainActivity stays where a test takes it (OnBoardingScreenTest takes
        // the flag back): the onboarding passed, in the shared preferences that the main store takes in when it opens
        getSharedPreferences("main_preferences", MODE_PRIVATE).edit().putBoolean("is_on_boarding_passed", true).commit()
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        // The private flags are cleared under the dispatcher's own lock, so the next dispatch
        // schedules anew instead of waiting for a post that was dropped.
        synchronized(field("lock").get(dispatcher)) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        // An empty runnable makes the dispatcher schedule its trampoline and frame on this test's
        // looper.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        // This runs after the dispatcher is reset, so anything App starts finds the main
        // dispatcher working.
        super.onCreate()
        // WorkManager, which androidx.startup's provider of the manifest starts on a device and Robolectric doesn't
        WorkManagerTestInitHelper.initializeTestWorkManager(this)
    }

    override fun beforeTest(method: Method) {}

    override fun prepareTest(test: Any) {}

    override fun afterTest(method: Method) {
        // This runs what is still queued while the looper is live, before Robolectric's reset
        // drops it.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The names must match AndroidUiDispatcher's private fields; a field that isn't there throws
     * NoSuchFieldException here.
     */
    private fun field(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }

    private companion object {
        /**
         * Each store the app keeps needs its name here; a store left out starts with no file and
         * is open to the race above.
         */
        val STORES = listOf(
            "bookmarks_preferences", "device_preferences", "download_preferences", "location_preferences", "main_preferences",
            "payment_preferences", "playback_store", "player_preferences", "prayer_times_preferences",
            "quran_settings_preferences", "read_listen_preferences", "review_preferences", "settings", "settings_preferences",
            "statistic_preferences", "verse_of_the_day", "verse_preferences",
        )
    }
}
