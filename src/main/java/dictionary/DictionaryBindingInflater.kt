/*
 * Inflates the dictionary layout and binds it, in the shape that view binding delegates call.
 */
package dictionary

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentDictionaryBinding

object DictionaryBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentDictionaryBinding {
    override fun invoke(inflater: LayoutInflater, root: ViewGroup?, attach: Boolean): FragmentDictionaryBinding {
        // Inflating unattached and adding the view afterwards still takes layout params from root;
        // root must be non-null whenever attach is true.
        val view = inflater.inflate(R.layout.fragment_dictionary, root, false)
        return if (attach) {
            root!!.addView(view)
            FragmentDictionaryBinding.bind(view)
        } else {
            FragmentDictionaryBinding.bind(view)
        }
    }
}
