/*
 * A no-argument function over a fragment that reads the requested value only when invoked, so the
 * fragment's arguments are fetched at call time rather than when the function is built.
 */
package app.dornelix

import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import kotlin.jvm.internal.Lambda

// kind 0 yields the fragment's arguments, any other kind the fragment itself
internal class DorneLixFragmentLambda(private val fragment: DorneLixFragment, private val kind: Int) :
    Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        if (kind == 0) {
            val args = fragment.arguments
            if (args != null) return args
            // Null arguments are treated as an error rather than replaced, and the message names
            // the fragment.
            throw IllegalStateException("Fragment $fragment has null arguments")
        }
        return fragment
    }
}
