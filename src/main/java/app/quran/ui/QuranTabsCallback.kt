package app.quran.ui

import app.callbacks.TabConfigurator
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import v6.f_2
import v6.h_2

class QuranTabsCallback(val fragment: QuranFragment) :
    h_2, TabConfigurator {


    override fun refreshData() {
        fragment.viewModel.refreshSurvey()
    }

    override fun d(tab: f_2, position: Int) {
        tab.b(
            when (position) {
                0 -> fragment.getString(R.string.tab_surah)
                1 -> fragment.getString(R.string.tab_juz)
                2 -> fragment.getString(R.string.tab_bookmark)
                else -> throw IllegalStateException("Only three tabs are on this pager")
            }
        )
    }
}
