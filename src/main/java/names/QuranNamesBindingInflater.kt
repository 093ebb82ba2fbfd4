/*
 * Inflates the names screen's view binding, passing the inflater, optional parent and attach flag
 * straight to the generated inflate method.
 */
package names

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentQuranNamesBinding

object QuranNamesBindingInflater {
    operator fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attach: Boolean
    ): FragmentQuranNamesBinding =
        FragmentQuranNamesBinding.inflate(inflater, container, attach)
}
