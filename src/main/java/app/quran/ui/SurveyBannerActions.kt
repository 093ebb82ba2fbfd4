/*
 * Implements a no-argument callback whose branch is fixed at construction, so each role gets its
 * own instance built on the same fragment. The factory branches only read the fragment's factory.
 * The margin branch measures the toolbar's audio loading container and rewrites the content's
 * layout params. The survey branches log, start coroutines in the fragment's view model scope for
 * analytics and survey state, and, for taking the survey, open its link in an external viewer.
 * Branches that perform actions return Unit so every result fits Any?.
 */
package app.quran.ui

import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import app.ui.binding.AudioLoadingBinding
import app.ui.binding.FrameContentBinding
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import kotlinx.coroutines.launch

/**
 * Callbacks of the Quran screen, chosen by [kind]: 0–3 supply the view model
 * factory, 4 sets the content's bottom margin, 5 and above handle the
 * survey banner's buttons.
 */
class SurveyBannerActions(
    private val kind: Int,
    private val fragment: QuranFragment
) : () -> Any? {

    /**
     * Each call to invoke re-runs the chosen branch, and the factory branches return the
     * fragment's current factory value.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            fragment.factory
        }
        1 -> {
            fragment.factory
        }
        2 -> {
            fragment.factory
        }
        3 -> {
            fragment.factory
        }
        // Update margins
        4 -> {
            val listenFrame = (fragment.requireBinding() as FrameContentBinding)
                .content.root
            // The cast assumes the content root's layout params carry margins; otherwise a
            // ClassCastException is thrown.
            val lp = listenFrame.layoutParams as ViewGroup.MarginLayoutParams
            val headerHeight = ((fragment.requireBinding() as FrameContentBinding)
                .toolbar.audioLoading as AudioLoadingBinding).container.height
            // Only the bottom margin changes, set to the header container's height: a 48 px header
            // gives a 48 px bottom margin. The height is 0 if the container has not been laid out
            // yet.
            lp.setMargins(lp.leftMargin, lp.topMargin, lp.rightMargin, headerHeight)
            // Assigning the params back makes the view apply the changed margin.
            listenFrame.layoutParams = lp
            Unit
        }
        // take survey
        5 -> {
            android.util.Log.i("SurveyFlow", "setupSurveyBanner() - User clicked TAKE SURVEY from BANNER")
            val viewModel = fragment.viewModel
            // The analytics click and the completion save run as two separate coroutines, so
            // neither waits for the other or for the link to open.
            viewModel.viewModelScope.launch { FeedbackSurveyLoader(viewModel)() }
            val surveyViewModel = fragment.viewModel
            surveyViewModel.viewModelScope.launch { SurveyCompletionSaver(surveyViewModel)() }
            try {
                // Reads the survey link's value at click time; an empty string only logs a
                // warning.
                val surveyUrl = fragment.viewModel.surveyUrl.value
                if (surveyUrl.length > 0) {
                    android.util.Log.d("SurveyFlow", "openSurveyUrl() - Opening survey URL: $surveyUrl")
                    val intent = android.content.Intent(
                        android.content.Intent.ACTION_VIEW,
                        android.net.Uri.parse(surveyUrl)
                    )
                    fragment.startActivity(intent)
                } else {
                    android.util.Log.w("SurveyFlow", "openSurveyUrl() - Survey URL is empty, cannot open survey")
                }
            } catch (e: Exception) {
                android.util.Log.e("SurveyFlow", "openSurveyUrl() - Error opening survey URL: ${e.message}", e)
            }
            Unit
        }
        // X button
        else -> {
            android.util.Log.i("SurveyFlow", "setupSurveyBanner() - User clicked X to dismiss BANNER")
            val viewModel = fragment.viewModel
            // Dismissal runs in the view model scope, so it continues after this callback returns.
            viewModel.viewModelScope.launch { SurveyBannerDismisser(viewModel)() }
            Unit
        }
    }
}
