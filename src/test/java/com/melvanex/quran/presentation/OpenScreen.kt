package com.melvanex.quran.presentation

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

// The screen tests open a screen the way the app does: MainActivity started, its navigation taken to the
// destination; the screen and its view model are injected by the object graph.

/** The fragment of [destination] once MainActivity shows it. */
inline fun <reified T : Fragment> openScreen(destination: Int, arguments: Bundle? = null): T {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // There is no wait here; shownScreen polls until the destination's fragment is attached.
    activity.navController.navigate(destination, arguments)
    return shownScreen(activity)
}

/** The fragment of type [T] once [activity]'s navigation host shows it. */
inline fun <reified T : Fragment> shownScreen(activity: MainActivity): T = awaitValue {
    // singleOrNull gives null while no fragment of type T, or more than one, is attached, so the
    // wait goes on.
    activity.supportFragmentManager.primaryNavigationFragment?.childFragmentManager?.fragments
        ?.filterIsInstance<T>()?.singleOrNull()
}

/** Runs the main looper until [found] gives a value (at most twenty seconds). */
fun <T : Any> awaitValue(found: () -> T?): T {
    val end = System.currentTimeMillis() + 20000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        found()?.let { return it }
        // Between idles, the sleep lets work on background threads move forward.
        Thread.sleep(10)
    }
    // One last check after the deadline, so a value that arrived during the final sleep still
    // counts.
    return found() ?: throw AssertionError("not reached in twenty seconds")
}

/** Runs the main looper until [condition] holds (at most twenty seconds); the test then asserts it. */
fun idleUntil(condition: () -> Boolean) {
    awaitValue { if (condition()) true else null }
}

/** Runs the main looper with the clock moving, a frame at a time (the window laid out, Compose drawn), until
 * [condition] holds (at most twenty seconds). */
fun framesUntil(condition: () -> Boolean) = idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); condition() }
