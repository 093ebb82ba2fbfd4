/*
 * Implements the three-argument binding-inflation function type by handing its arguments to
 * FragmentHomeBinding.inflate. BINDING_INFLATER is one shared instance, which works because the
 * class keeps no state.
 */
package app.home

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentHomeBinding

class FragmentHomeBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding {
    override fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentHomeBinding {
        return FragmentHomeBinding.inflate(inflater, parent, attachToParent)
    }

    companion object {
        val BINDING_INFLATER = FragmentHomeBindingInflater()
    }
}
