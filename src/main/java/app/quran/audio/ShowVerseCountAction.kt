/*
 * Formats the received count into a string resource and writes it to textView3, which
 * CheckedStateUpdate hides unless selection is on.
 */
package app.quran.audio

import com.melvanex.quran.databinding.FragmentReciterBinding
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class ShowVerseCountAction(private val binding: FragmentReciterBinding, private val f: ReciterFragment) : suspend (Int) -> Unit {
    override suspend fun invoke(x: Int) {
        binding.textView3.setText(f.getString(2132083447, Integer.valueOf(x)))
    }
}
