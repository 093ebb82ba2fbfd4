/*
 * Inflates the prayers page layout into its view binding, in the shape of the three-argument
 * inflate function a binding helper takes.
 */
package app.discover.prayers

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentDiscoverPrayersBinding

class FragmentPrayersInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentDiscoverPrayersBinding {
    override fun invoke(param1: LayoutInflater, param2: ViewGroup?, param3: Boolean): FragmentDiscoverPrayersBinding {
        // The view is always inflated unattached and added to param2 only when param3 asks; param2
        // may be null only when param3 is false.
        val view = param1.inflate(2131624029, param2, false)
        if (param3) {
            param2!!.addView(view)
        }
        return FragmentDiscoverPrayersBinding.bind(view)
    }
}
