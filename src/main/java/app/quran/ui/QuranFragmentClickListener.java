package app.quran.ui;

import android.view.View;

import androidx.lifecycle.ViewModelKt;

import app.bookmarks.BookmarksViewModel;
import app.bookmarks.BookmarksViewModelExtKt$emitQuranRefreshEvent$1;
import app.bookmarks.BookmarksViewModelExtKt$showSelectedBookmarks$1;
import app.network2.ListAccessor;
import app.ui.components.UiComposablesKt;
import app.util.AppHelpers;

import com.melvanex.quran.R;
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;

public final class QuranFragmentClickListener implements View.OnClickListener {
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
                QuranViewModel viewModel = this.fragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$resumePlaybackIfInPlayerMode$1(viewModel, null), 3);
                return;
            }
            case 1: {
                C3.E controller = this.fragment.getViewModel().audioController.getCurrent();
                if (controller != null) {
                    controller.M();
                }
                return;
            }
            case 2: {
                QuranViewModel viewModel = this.fragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$resumePlaybackIfInQuranMode$1(viewModel, null), 3);
                return;
            }
            case 3:
                ListAccessor.navigate(R.id.tab_home, UiComposablesKt.findNavController(this.fragment));
                return;
            case 4:
                ListAccessor.navigate(R.id.tab_profile, UiComposablesKt.findNavController(this.fragment));
                return;
            case 5: {
                BookmarksViewModel bookmarksViewModel = (BookmarksViewModel) this.fragment.audioViewModel.getValue();
                Xe.K_2.s(ViewModelKt.getViewModelScope(bookmarksViewModel), null, null, new BookmarksViewModelExtKt$emitQuranRefreshEvent$1(bookmarksViewModel, null), 3);
                return;
            }
            case 6: {
                BookmarksViewModel bookmarksViewModel = (BookmarksViewModel) this.fragment.audioViewModel.getValue();
                Xe.K_2.s(ViewModelKt.getViewModelScope(bookmarksViewModel), null, null, new BookmarksViewModelExtKt$showSelectedBookmarks$1(bookmarksViewModel, null), 3);
                return;
            }
            case 7: {
                QuranViewModel viewModel = this.fragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$launchQuranSurveyDueLogic$1(viewModel, null), 3);
                return;
            }
            case 8: {
                QuranFragment quranFragment = this.fragment;
                QuranViewModel viewModel = quranFragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$loadSettingsAndMiniPlayerMode$1(viewModel, null), 3);
                UiComposablesKt.findNavController(quranFragment).q(AppHelpers.createOptions(3, false));
                return;
            }
            case 9: {
                QuranViewModel viewModel = this.fragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$resumePlaybackIfInPlayerMode$1(viewModel, null), 3);
                return;
            }
            case 10: {
                QuranViewModel viewModel = this.fragment.getViewModel();
                Xe.K_2.s(ViewModelKt.getViewModelScope(viewModel), null, null, new QuranViewModelExtKt$resumePlaybackIfInQuranMode$2(viewModel, null), 3);
                return;
            }
            case 11:
                ListAccessor.navigate(R.id.tab_bookmarks, UiComposablesKt.findNavController(this.fragment));
                return;
            default: {
                C3.E controller = this.fragment.getViewModel().audioController.getCurrent();
                if (controller != null) {
                    controller.N();
                }
                return;
            }
        }
    }
}
