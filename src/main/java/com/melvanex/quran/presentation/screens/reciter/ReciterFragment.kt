package com.melvanex.quran.presentation.screens.reciter

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.LinearLayoutManager
import app.audio.Reciter
import app.quran.audio.AudioViewModel
import app.quran.audio.CheckedStateUpdate
import app.quran.audio.PlayAudioAction
import app.quran.audio.ReciterBindingInflater
import app.quran.audio.ReciterViewModelFactory
import app.quran.audio.ShowErrorToastAction
import app.quran.audio.SubmitListAction
import app.quran.audio.TabSelectAction
import app.reciter.ReciterAdapter
import app.reciter.ReciterItem
import app.reminders.BaseFragment
import com.google.android.material.tabs.TabLayout
import com.melvanex.quran.databinding.FragmentReciterBinding
import confirmdialog.DialogListener
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * The reciter screen (destination `reciterFragment`), written from its callers in app.quran.audio and the object
 * graph: the Arabic reciters as tabs, the chosen one selected with its play icon (TabSelectAction); choosing one
 * stores it and plays its sample, verse 1:1, from its file when downloaded, else from its address while it is
 * downloaded (the view model's selectReciter; PlayAudioAction, which asks for a connection when there is none).
 * The switch plays both recitations, the translation's and the Arabic (CheckedStateUpdate), whose order the list
 * then sets (the view model's selectFirstTransition).
 */
class ReciterFragment : BaseFragment<FragmentReciterBinding>(ReciterBindingInflater) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    val viewModel: AudioViewModel by viewModels { ReciterViewModelFactory(this, 0).invoke() as ViewModelProvider.Factory }

    val adapter: ReciterAdapter by lazy { ReciterViewModelFactory(this, 1).invoke() as ReciterAdapter }

    // The sample that plays (PlayAudioAction)
    var player: ExoPlayer? = null

    // The dialog without a connection: its button closes it.
    val offlineDialogListener = object : DialogListener {
        override fun onDismiss() = Unit

        override fun onClick(dialog: Dialog) = dialog.dismiss()
    }

    private val reciters = Reciter.entries.filter { it.id > 0 }

    // While the stored reciter's tab is being selected (nothing to store or play)
    private var restoring = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = adapter
            reciters.forEach { tabLayout.addTab(tabLayout.newTab().setText(title(it)), false) }
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (restoring) return
                    val reciter = reciters[tab.position]
                    lifecycleScope.launch {
                        viewModel.updateUrl(reciter.name)
                        viewModel.selectReciter(reciter)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    tab.icon = null
                }

                override fun onTabReselected(tab: TabLayout.Tab) = Unit
            })
            controlledSwitch.setOnClickListener {
                lifecycleScope.launch { viewModel.setBothReciters(controlledSwitch.isChecked) }
            }
        }
        viewModel.settingsRepository.reciterFlow.collectOnStart { reciter ->
            if (reciter.id > 0) {
                restoring = true
                TabSelectAction(binding, this).invoke(reciter)
                restoring = false
            }
        }
        viewModel.settingsRepository.bothRecitersFlow.collectOnStart(block = CheckedStateUpdate(this))
        viewModel.languageOptionsState.collectOnStart(block = SubmitListAction(this))
        viewModel.pendingCommandsState.collectOnStart(block = PlayAudioAction(this))
        viewModel.refreshRequestsState.collectOnStart(block = ShowErrorToastAction(this))
    }

    // A tap on a recitation while both play: it plays first.
    fun onReciterItemClick(item: ReciterItem) {
        lifecycleScope.launch { viewModel.selectFirstTransition(item.code) }
    }

    override fun onStop() {
        lifecycleScope.launch { viewModel.logActiveUrl() }
        super.onStop()
    }

    override fun onDestroyView() {
        player?.release()
        player = null
        super.onDestroyView()
    }

    private fun title(reciter: Reciter) =
        reciter.name.split('_').joinToString(" ") { it.lowercase().replaceFirstChar(Char::titlecase) }
}
