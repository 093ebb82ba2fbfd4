/*
 * Handles taps on the download-audio screen, with switching_field choosing the action when the
 * listener is built. Value 0 navigates up. Value 1 launches a ViewModelLaunchBlock coroutine in
 * the view model's scope. Every other value unchecks the opposite toggle and offers a download
 * choice to the view model's downloadChapter state flow, which those branches write only while it
 * holds null.
 */
package app.download2;

import android.view.View;

import androidx.lifecycle.ViewModelKt;
import androidx.navigation.fragment.FragmentKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.ui.binding.DownloadAudioBinding;

import com.melvanex.quran.presentation.screens.downloadaudio.DownloadAudioFragment;

public final class DownloadAudioClickListener implements View.OnClickListener {
    /**
     * 0 and 1 select the first two actions and 2 selects the chapter branch; any other value, such
     * as 3 or -1, takes the download-all branch.
     */
    public final int switching_field;
    public final DownloadAudioFragment fragment;

    public DownloadAudioClickListener(DownloadAudioFragment downloadAudioFragment, int i) {
        this.switching_field = i;
        this.fragment = downloadAudioFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int i = this.switching_field;
        DownloadAudioFragment downloadAudioFragment = this.fragment;
        switch (i) {
            case 0:
                FragmentKt.findNavController(downloadAudioFragment).navigateUp();
                break;
            case 1:
                ChapterDownloadViewModel launchingViewModel = downloadAudioFragment.getViewModel();
                // The coroutine is started in the view model's scope with default start, so launch
                // returns at once and the work is cancelled with that scope, not with this click.
                BuildersKt.launch(ViewModelKt.getViewModelScope(launchingViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ViewModelLaunchBlock(launchingViewModel, null));
                break;
            case 2:
                ((DownloadAudioBinding) downloadAudioFragment.getBinding()).downloadAllToggle.setChecked(false);
                ChapterDownloadViewModel viewModel = downloadAudioFragment.getViewModel();
                DownloadChoice downloadChoice = DownloadChoice.DOWNLOAD_CHAPTER;
                MutableStateFlow stateFlow = viewModel.downloadChapter;
                // compareAndSet(null, ...) only sets the choice when the flow is empty; if it
                // already holds DOWNLOAD_ALL the call returns false and that value stays, though
                // the other toggle above was still unchecked.
                stateFlow.compareAndSet(null, downloadChoice);
                break;
            default:
                ((DownloadAudioBinding) downloadAudioFragment.getBinding()).downloadChapterToggle.setChecked(false);
                ChapterDownloadViewModel viewModel2 = downloadAudioFragment.getViewModel();
                DownloadChoice downloadChoice2 = DownloadChoice.DOWNLOAD_ALL;
                MutableStateFlow stateFlow2 = viewModel2.downloadChapter;
                stateFlow2.compareAndSet(null, downloadChoice2);
                break;
        }
    }
}
