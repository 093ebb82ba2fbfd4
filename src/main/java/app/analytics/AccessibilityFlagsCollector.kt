/*
 * Builds a list of accessibility flag names from the owner tracker's context and passes it to the
 * owner's analytics logger. collect() suspends first, so it must run in a coroutine, and it sets
 * AccessibilityTracker.reported whether or not anything was logged.
 */
package app.analytics

import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.widget.TextView
import android.provider.Settings
import kotlinx.coroutines.delay

/**
 * Waits a second, then reports which OS accessibility features are on and marks the report as done.
 */
internal class AccessibilityFlagsCollector(private val owner: AccessibilityTracker) {
    suspend fun collect() {
        delay(1000)
        val flags = arrayListOf<String>()
        val am = owner.context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (am.isEnabled && am.isTouchExplorationEnabled) flags.add("screen_reader_active")
        // The check is strict: a fontScale of exactly 1.1 adds nothing, while 1.15 adds
        // large_text.
        if (owner.context.resources.configuration.fontScale > 1.1f) flags.add("large_text")
        // Each probe that throws counts as false, and the TextView paint probe runs only when the
        // secure setting is not 1.
        val boldText =
            try {
                Settings.Secure.getInt(owner.context.contentResolver, "bold_text", 0) == 1
            } catch (_: Exception) {
                false
            } || try {
                val paint = TextView(owner.context).paint
                paint.isFakeBoldText || paint.typeface?.isBold == true
            } catch (_: Exception) {
                false
            }
        if (boldText) flags.add("bold_text")
        // The flag "other" is added only when no specific flag matched but accessibility is still
        // enabled.
        if (flags.isEmpty() && am.isEnabled) flags.add("other")
        if (flags.isNotEmpty()) owner.analytics.logAccessibilitySettings(flags)
        AccessibilityTracker.reported = true
    }
}
