/*
 * Has the shape of a generated binding's inflate, so it can be passed wherever a (LayoutInflater,
 * ViewGroup?, Boolean) function is expected.
 */
package discover

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentDiscoverBinding

// Inflates the discover tab's view (DiscoverFragment).
object DiscoverBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDiscoverBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentDiscoverBinding {
        val view = inflater.inflate(R.layout.fragment_discover, parent, false)
        // The non-null assertion throws when attach is true and parent is null.
        if (attach) parent!!.addView(view)
        return FragmentDiscoverBinding.bind(view)
    }
}
