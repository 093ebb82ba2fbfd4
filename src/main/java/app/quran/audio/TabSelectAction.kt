/*
 * Selects the tab that matches a reciter and sets the play-circle icon on it; the other tabs'
 * icons are not touched here.
 */
package app.quran.audio

import android.content.res.Resources
import app.audio.Reciter
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentReciterBinding
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment

class TabSelectAction(private val binding: FragmentReciterBinding, private val f: ReciterFragment) : suspend (Reciter) -> Unit {
    override suspend fun invoke(t: Reciter) {
        val tabLayout = binding.tabLayout
        // Ids are offset by one, so id 3 maps to index 2. An id of 0, or one beyond the tab count,
        // yields null and nothing changes.
        val tab = tabLayout.getTabAt(t.id - 1)
        if (tab != null) {
            val parent = requireNotNull(tab.parent) { "Tab not attached to a TabLayout" }
            parent.selectTab(tab, true)
            val resources: Resources = f.getResources()
            tab.setIcon(
                resources.getDrawable(
                    R.drawable.ic_play_circle_outline, null
                )
            )
        }
    }
}
