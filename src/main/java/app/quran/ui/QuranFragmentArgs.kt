/*
 * Navigation arguments for the Quran screen, holding whether to show bottom navigation and a
 * continue-reading/listening code.
 */
package app.quran.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class QuranFragmentArgs(
    val showBottomNavigation: Boolean,
    val continueReadingListening: Int
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is QuranFragmentArgs) return false
        if (showBottomNavigation != other.showBottomNavigation) return false
        if (continueReadingListening != other.continueReadingListening) return false
        return true
    }

    /**
     * Example: true and 2 give 31 * 1231 + 2 = 38163, since a true Boolean hashes to 1231.
     */
    override fun hashCode(): Int {
        var result = showBottomNavigation.hashCode()
        result = 31 * result + continueReadingListening
        return result
    }

    override fun toString(): String {
        return "QuranFragmentArgs(" +
            "StringArgShowBottomNavigation=$showBottomNavigation, " +
            "continueReadingListening=$continueReadingListening)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): QuranFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.classLoader = QuranFragmentArgs::class.java.classLoader

            val hasFlag = bundle.containsKey("@string/arg_show_bottom_navigation")

            // A missing key means bottom navigation is shown, so an empty bundle yields (true, 0).
            val flag = if (hasFlag) bundle.getBoolean("@string/arg_show_bottom_navigation") else true
            // containsKey is checked because getInt alone would also return 0 for an absent key,
            // hiding the default.
            val continueValue = if (bundle.containsKey("continueReadingListening")) {
                bundle.getInt("continueReadingListening")
            } else {
                0
            }

            return QuranFragmentArgs(flag, continueValue)
        }
    }
}
