/*
 * Wraps FragmentReciterBinding.inflate as a plain function value, passing the inflater, parent and
 * attach flag through unchanged.
 */
package app.quran.audio

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentReciterBinding

object ReciterBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentReciterBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
        FragmentReciterBinding.inflate(inflater, parent, attachToParent)
}
