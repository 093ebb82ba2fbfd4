/*
 * Wraps the Surah fragment's view-binding inflation as a reusable function object that delegates
 * straight to the generated inflate.
 */
package app.surah

import android.view.LayoutInflater
import android.view.ViewGroup
import com.melvanex.quran.databinding.FragmentSurahBinding

object SurahBindingInflater :
    Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSurahBinding> {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, root: Boolean): FragmentSurahBinding {
        return FragmentSurahBinding.inflate(inflater, container, root)
    }
}
