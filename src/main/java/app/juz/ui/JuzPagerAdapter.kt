/*
 * Gives ViewPager2 one VersesFragment per PartJuz, in list order, so the page count always equals
 * parts.size.
 */
package app.juz.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.quran.model.PartJuz
import app.quran.model.ReadListenType
import app.dravivo.VersesFragment

class JuzPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val parts: List<PartJuz>,
    private val selectedJuzId: Int,
    private val selectedJuzHighlight: Int,
    private val listenType: ReadListenType
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount() = parts.size

    override fun createFragment(position: Int): Fragment {
        val partIndex = parts[position]
        return VersesFragment.newInstance(
            partIndex,
            if (partIndex.partId == selectedJuzId) selectedJuzHighlight else 0,
            listenType
        )
    }
}
