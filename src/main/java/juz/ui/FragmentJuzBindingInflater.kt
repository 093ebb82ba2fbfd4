/*
 * Adapts FragmentJuzBinding.inflate into a plain three-argument function object, so the juz
 * fragment's binding can be created wherever such a function is expected.
 */
package juz.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentJuzBinding

object FragmentJuzBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentJuzBinding {
  override fun invoke(
    inflater: LayoutInflater,
    container: ViewGroup?,
    attachToRoot: Boolean
  ): FragmentJuzBinding =
    FragmentJuzBinding.inflate(inflater, container, attachToRoot)
}
