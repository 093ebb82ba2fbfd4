package app.juz.ui

import app.flow.transform.FlowUtils
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment

suspend fun observeFlag(flag: Boolean?, fragment: JuzPagerFragment) {
    if (flag == null) return

    if (FlowUtils.firstOrNull(fragment.getJuzViewModel().getChapterFlow()) != null) {
        JuzPagerFragment.updateSheetState(fragment, flag)
    }
}
