/*
 * Gives the Quran pager's tabs their labels by position, and passes refresh requests on to the
 * fragment's view model as a survey refresh.
 */
package app.quran.ui

import app.callbacks.TabConfigurator
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class QuranTabsCallback(val fragment: QuranFragment) :
    TabLayoutMediator.TabConfigurationStrategy, TabConfigurator {


    override fun refreshData() {
        fragment.quranViewModel.refreshSurvey()
    }

    /**
     * Positions 0, 1 and 2 get the surah, juz and bookmark labels; any higher position throws, so
     * the pager cannot hold more than three pages.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(
            when (position) {
                0 -> fragment.getString(R.string.tab_surah)
                1 -> fragment.getString(R.string.tab_juz)
                2 -> fragment.getString(R.string.tab_bookmark)
                else -> throw IllegalStateException("Only three tabs are on this pager")
            }
        )
    }
}
