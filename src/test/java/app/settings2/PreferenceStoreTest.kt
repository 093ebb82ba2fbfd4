/*
 * Checks that the settings stores keep what is written through them. A review store is read back
 * after its repository writes a time and an index, and a sync-time store holds its local and sync
 * instants apart. Device settings, once loaded through their repository, don't ask about the power
 * manager. Each test blocks on its suspend calls with runBlocking.
 */
package app.settings2

import android.content.Context
import app.repository.DeviceRepository
import app.repository.ReviewRepository
import concurrency.CoroutineDispatchers
import java.time.Instant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val dispatchers = CoroutineDispatchers()

    @Test
    fun reviewStateIsWrittenAndReadBackThroughItsStore() = runBlocking {
        val store = ReviewStore(context, dispatchers)
        // A fresh store reads 0 before anything is written.
        assertEquals(0L, store.getReviewTimestamp())
        val repository = ReviewRepository(store)
        repository.setReviewTime(1_700_000_000_000)
        repository.setReviewIndex(3)
        assertEquals(1_700_000_000_000, store.getReviewTimestamp())
        assertEquals(3, store.getAppLaunchToShowReview())
        // Writing the time and the index leaves the passed flag false.
        assertFalse(store.isReviewPassed())
    }

    @Test
    fun localAndSyncTimesAreKeptApart() = runBlocking {
        val store = SyncTimeStore(context, dispatchers)
        val local = Instant.parse("2024-03-01T10:00:00Z")
        val synced = Instant.parse("2024-02-01T08:00:00Z")
        store.setLastLocalTime(local)
        store.setLastSyncTime(synced)
        // Each getter returns its own instant, so neither setter overwrote the other's value.
        assertEquals(local, store.getLastLocalTime())
        assertEquals(synced, store.getLastSyncTime())

        val device = DeviceSettings(context, dispatchers)
        DeviceRepository(device).loadDevicePreferences()
        // After its preferences are loaded through DeviceRepository, the device store doesn't ask
        // about the power manager.
        assertFalse(device.shouldAskToDisablePowerManager())
    }
}
