/*
 * Tests collectWithLifecycle, which collects a flow into an action only while a LifecycleOwner is
 * at least in a given state, and returns the Job. The test moves a hand-made owner's registry
 * between states, idling the main looper after each change, and checks which values the action has
 * seen.
 */
package flows

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LifecycleFlowsTest {

    /**
     * Exposes its registry so that the test can set currentState directly.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override val lifecycle: Lifecycle get() = registry
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun collectsOnlyWhileTheOwnerIsAtLeastInTheGivenState() {
        val owner = Owner().apply { registry.currentState = Lifecycle.State.CREATED }
        val values = MutableStateFlow(1)
        val seen = mutableListOf<Int>()

        val job = values.collectWithLifecycle(owner, Lifecycle.State.STARTED) { seen += it }
        idle()
        // CREATED is below STARTED, so nothing is collected yet.
        assertEquals(emptyList<Int>(), seen)

        owner.registry.currentState = Lifecycle.State.STARTED
        idle()
        values.value = 2
        idle()
        assertEquals(listOf(1, 2), seen)

        owner.registry.currentState = Lifecycle.State.CREATED
        values.value = 3
        idle()
        // The value 3 set while the owner is back at CREATED is not delivered.
        assertEquals(listOf(1, 2), seen)

        owner.registry.currentState = Lifecycle.State.RESUMED
        idle()
        // Collection restarts above STARTED, and the StateFlow hands its current value 3 to the
        // new collector.
        assertEquals(listOf(1, 2, 3), seen)

        owner.registry.currentState = Lifecycle.State.DESTROYED
        idle()
        // Reaching DESTROYED ends the collection, so the returned job completes.
        assertTrue(job.isCompleted)
    }
}
