package com.melvanex.quran.presentation.screens.downloadaudio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.audio.Reciter
import app.download2.ChapterDownloadViewModel
import app.download2.DownloadAudioClickListener
import app.reminders.BaseFragment
import app.ui.binding.DownloadAudioBinding
import com.melvanex.quran.R
import flows.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch

// The download screen of a chapter's recitation (arguments chapterId and reciterId): the chapter, or every chapter,
// of the reciter downloaded by VerseDownloadWorker (ChapterDownloadViewModel), with the reciter's progress.
class DownloadAudioFragment : BaseFragment<DownloadAudioBinding>(DownloadAudioBinding::inflate) {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val viewModel: ChapterDownloadViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = requireArguments()
        val reciterId = arguments.getInt("reciterId")
        val reciter = Reciter.entries.firstOrNull { it.id == reciterId } ?: Reciter.NONE
        viewLifecycleOwner.lifecycleScope.launch { viewModel.loadChapter(arguments.getInt("chapterId"), reciter) }

        binding.btnBack.setOnClickListener(DownloadAudioClickListener(this, 0))
        binding.btnDownload.setOnClickListener(DownloadAudioClickListener(this, 1))
        binding.downloadChapterToggle.setOnClickListener(DownloadAudioClickListener(this, 2))
        binding.downloadAllToggle.setOnClickListener(DownloadAudioClickListener(this, 3))

        viewModel.chapter.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { chapter ->
            binding.tvChapter.text = chapter?.name.orEmpty()
        }
        viewModel.downloadState.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { state ->
            binding.tvProgress.text = state?.let {
                getString(R.string.download_audio_progress, it.finishedDownloads, it.totalVerses, it.pendingDownloads)
            }.orEmpty()
        }
        viewModel.connected.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { connected ->
            if (!connected) binding.tvProgress.setText(R.string.download_audio_no_connection)
        }
    }
}
