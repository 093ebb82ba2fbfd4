package com.melvanex.quran.presentation.screens.downloadaudio

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.Reciter
import app.download2.ChapterDownloadViewModel
import app.download2.DownloadAudioClickListener
import app.downloadaudio.adapter.DownloadAudioAdapter
import app.downloadaudio.adapter.DownloadAudioItem
import app.reminders.BaseFragment
import app.ui.binding.DownloadAudioBinding
import com.melvanex.quran.R
import flows.collectWithLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch

// The download screen of a chapter's recitation (arguments chapterId and reciterId): the chapter, or every chapter,
// of the reciter downloaded by VerseDownloadWorker (ChapterDownloadViewModel), with the reciter's progress; the list
// of each reciter's download of the chapter (DownloadAudioAdapter), deleted, retried or cancelled from its row.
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
        val adapter = DownloadAudioAdapter(DownloadAudioAdapter.DIFF_CALLBACK).also { it.fragment = this }
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        binding.downloadedSwitch.setOnCheckedChangeListener { _, checked -> viewModel.downloadedOnly.value = checked }
        viewModel.items.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { adapter.submitList(it) }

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

    private fun reciter(item: DownloadAudioItem) = Reciter.entries.first { it.id == item.id }

    // A row's title: a download under way is cancelled, else the chapter downloaded for the row's reciter
    fun onDownloadClick(item: DownloadAudioItem) {
        if (item.isDownloading) viewModel.cancelDownloads()
        else viewModel.retryChapterDownload(requireArguments().getInt("chapterId"), reciter(item))
    }

    // A row's action once confirmed: its download deleted (the downloaded ones shown), else downloaded
    fun updateVerseDisplayMode(item: DownloadAudioItem) {
        if (binding.downloadedSwitch.isChecked) viewModel.removeChapterDownload(reciter(item))
        else viewModel.retryChapterDownload(requireArguments().getInt("chapterId"), reciter(item))
    }
}
