/*
 * Navigation arguments for the juz pager, read from a Bundle. Each absent key falls back to a
 * default: partId and selectedVerseId to 0 and readListenType to 101, so an empty bundle yields
 * (0, 0, 101).
 */
package app.juz.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class JuzPagerFragmentArgs(
    val partId: Int,
    val selectedVerseId: Int,
    val readListenType: Int
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): JuzPagerFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = JuzPagerFragmentArgs::class.java.classLoader

            return JuzPagerFragmentArgs(
                if (bundle.containsKey("partId"))
                    bundle.getInt("partId")
                else
                    0,
                if (bundle.containsKey("selectedVerseId"))
                    bundle.getInt("selectedVerseId")
                else
                    0,
                if (bundle.containsKey("readListenType"))
                    bundle.getInt("readListenType")
                else
                    101
            )
        }
    }
}
