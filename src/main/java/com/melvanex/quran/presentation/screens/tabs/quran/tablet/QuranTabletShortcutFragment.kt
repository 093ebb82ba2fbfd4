/*
 * Redirects to quranTabletFragment when no tablet view is live, judged by
 * QuranTabletFragment.navHostFragment being null. It passes along its own continueReadingListening
 * argument and a flag to show bottom navigation. When the tablet host already exists it does
 * nothing.
 */
package com.melvanex.quran.presentation.screens.tabs.quran.tablet

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.reminders.BaseFragment
import com.melvanex.quran.R
import databinding.QuranTabletShortcutBinding
import app.feed.QuranTabletShortcutFragmentArgs

class QuranTabletShortcutFragment : BaseFragment<QuranTabletShortcutBinding>(QuranTabletShortcutBinding::inflate) {

    private val args: QuranTabletShortcutFragmentArgs by navArgs()



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (QuranTabletFragment.navHostFragment == null) {
            findNavController().navigate(
                R.id.quranTabletFragment,
                bundleOf(
                    "@string/arg_show_bottom_navigation" to true,
                    "continueReadingListening" to args.continueReadingListening,
                )
            )
        }
    }
}
