package app.dravivo

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentVersesBinding

/**
 * ViewBinding factory for [FragmentVersesBinding], delegating to
 * `FragmentVersesBinding.inflate(inflater, root, attach)`.
 */
internal object VersesBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentVersesBinding {
    /**
     * This object implements the function type, so it can be passed wherever a (LayoutInflater,
     * ViewGroup?, Boolean) -> FragmentVersesBinding factory is expected.
     */
    override fun invoke(
        inflater: LayoutInflater,
        root: ViewGroup?,
        attachToParent: Boolean,
    ): FragmentVersesBinding = FragmentVersesBinding.inflate(inflater, root, attachToParent)
}
