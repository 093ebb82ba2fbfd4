/*
 * Inflates the search fragment layout and wraps it in its view binding, taking the same inflater,
 * parent and attach arguments as a binding inflate function.
 */
package app.search2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentSearchBinding

class FragmentSearchInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSearchBinding> {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSearchBinding {
        // Inflates without attaching so the view can be added by hand below. Passing
        // attachToParent true with a null parent fails at the !!.
        val inflate = inflater.inflate(R.layout.fragment_search, parent, false)
        if (attachToParent)
            parent!!.addView(inflate)
        return FragmentSearchBinding.bind(inflate)
    }
}
