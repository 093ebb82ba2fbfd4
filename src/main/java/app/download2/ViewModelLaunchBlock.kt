package app.download2

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The download screen's button (DownloadAudioClickListener 1), launched in the view model's scope: the download of
// the toggles' choice.
class ViewModelLaunchBlock(
    private val viewModel: ChapterDownloadViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.startDownload()
    }
}
