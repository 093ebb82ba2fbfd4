/*
 * Routes a click on a Quran-tab view to one fixed action, chosen by kind when the listener is
 * created; the clicked view itself is ignored. The actions fall into three groups: view-model
 * calls (playback resume, sheet toggle, survey, settings load), media-controller seeks, and
 * navigation to other tabs or to a built destination. Kinds 0 and 9 perform the same call.
 */
package app.quran.ui;

import android.view.View;

import androidx.media3.session.MediaController;
import androidx.navigation.fragment.NavHostFragment;

import app.bookmarks.BookmarksViewModel;
import app.util.AppHelpers;

import com.melvanex.quran.R;
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;

public final class QuranFragmentClickListener implements View.OnClickListener {
    /**
     * Values 0 to 11 pick listed actions. Any other value, negative included, falls to the default
     * and seeks to the next item.
     */
    public final int kind;
    public final QuranFragment fragment;

    public QuranFragmentClickListener(QuranFragment quranFragment, int i) {
        this.kind = i;
        this.fragment = quranFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                QuranTabViewModel viewModel = this.fragment.getQuranViewModel();
                viewModel.resumePlaybackIfInPlayerMode();
                return;
            }
            case 1: {
                // When getController returns null, the click does nothing.
                MediaController controller = this.fragment.getQuranViewModel().getAudioController().getController();
                if (controller != null) {
                    controller.seekToPrevious();
                }
                return;
            }
            case 2: {
                QuranTabViewModel viewModel = this.fragment.getQuranViewModel();
                viewModel.resumePlaybackIfInQuranMode();
                return;
            }
            case 3:
                // Kinds 3, 4 and 11 navigate by destination id, so each id must exist in the
                // fragment's navigation graph or navigate throws.
                NavHostFragment.findNavController(this.fragment).navigate(R.id.tab_home);
                return;
            case 4:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.tab_profile);
                return;
            case 5: {
                // The click throws ClassCastException unless getAudioViewModel returns a
                // BookmarksViewModel at that moment.
                BookmarksViewModel bookmarksViewModel = (BookmarksViewModel) this.fragment.getAudioViewModel();
                bookmarksViewModel.notifyBookmarksRefreshed();
                return;
            }
            case 6: {
                BookmarksViewModel bookmarksViewModel = (BookmarksViewModel) this.fragment.getAudioViewModel();
                bookmarksViewModel.emitSelectedBookmarks();
                return;
            }
            case 7: {
                QuranTabViewModel viewModel = this.fragment.getQuranViewModel();
                viewModel.launchQuranSurveyDueLogic();
                return;
            }
            case 8: {
                QuranFragment quranFragment = this.fragment;
                QuranTabViewModel viewModel = quranFragment.getQuranViewModel();
                viewModel.loadSettingsAndMiniPlayerMode();
                NavHostFragment.findNavController(quranFragment).navigate(AppHelpers.createOptions(3, false));
                return;
            }
            case 9: {
                QuranTabViewModel viewModel = this.fragment.getQuranViewModel();
                viewModel.resumePlaybackIfInPlayerMode();
                return;
            }
            case 10: {
                QuranTabViewModel viewModel = this.fragment.getQuranViewModel();
                viewModel.toggleSheet();
                return;
            }
            case 11:
                NavHostFragment.findNavController(this.fragment).navigate(R.id.tab_bookmarks);
                return;
            default: {
                // Mirrors kind 1 but calls seekToNext. Both kinds fetch the controller again on
                // every click instead of caching it.
                MediaController controller = this.fragment.getQuranViewModel().getAudioController().getController();
                if (controller != null) {
                    controller.seekToNext();
                }
                return;
            }
        }
    }
}
