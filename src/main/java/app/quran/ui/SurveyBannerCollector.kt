/*
 * Shows either the survey banner or the panel, never both. True shows the banner and hides the
 * panel, and false does the reverse.
 */
package app.quran.ui

import android.view.View
import app.ui.binding.FrameContentBinding
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment

suspend fun SurveyBannerCollector(visible: Boolean, fragment: QuranFragment) {
    val surveyBanner: View = (fragment.binding() as FrameContentBinding).cvSurveyBanner
    surveyBanner.visibility = if (visible) View.VISIBLE else View.GONE
    val panelRoot: View = (fragment.binding() as FrameContentBinding).panel.root
    panelRoot.visibility = if (!visible) View.VISIBLE else View.GONE
}
