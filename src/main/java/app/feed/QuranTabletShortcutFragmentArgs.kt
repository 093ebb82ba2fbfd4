/*
 * Holds the navigation argument for the tablet shortcut screen and builds it from a Bundle.
 */
package app.feed

import android.os.Bundle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class QuranTabletShortcutFragmentArgs(val continueReadingListening: Int) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): QuranTabletShortcutFragmentArgs {
      // The class loader is set on the bundle before any key is read.
      bundle.classLoader = QuranTabletShortcutFragmentArgs::class.java.classLoader
      // A missing key defaults to 0, so a bundle without continueReadingListening still yields
      // valid args instead of failing.
      val __continueReadingListening: Int = if (bundle.containsKey("continueReadingListening")) {
        bundle.getInt("continueReadingListening")
      } else {
        0
      }
      return QuranTabletShortcutFragmentArgs(__continueReadingListening)
    }
  }
}
