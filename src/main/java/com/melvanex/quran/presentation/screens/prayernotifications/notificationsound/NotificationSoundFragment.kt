package com.melvanex.quran.presentation.screens.prayernotifications.notificationsound

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import app.adapter.ButtonListAdapter
import app.flow3.LifecycleCollector
import app.notificationsound.NotificationSoundBindingInflater
import app.notificationsound.NotificationSoundFragmentArgs
import app.notificationsound.NotificationSoundProvider
import app.notificationsound.NotificationSoundViewModel
import app.notificationsound.SoundOptionsLoader
import app.notificationsound.StopPlayerLambda
import app.notificationsound.SubmitListLambda
import app.reminders.BaseFragment
import app.ui.binding.NotificationSoundBinding
import app.ui.listeners.ButtonClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationSoundFragment : BaseFragment<NotificationSoundBinding>(
    NotificationSoundBindingInflater
) {

    private val viewModel: NotificationSoundViewModel by viewModels { viewModelFactory }

    private val adapter: ButtonListAdapter by lazy(NotificationSoundProvider(this, 1))

    private val stateViewModel: NotificationSoundFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onDestroyView() {
        val soundViewModel = getViewModel()
        soundViewModel.viewModelScope.launch(
            block = StopPlayerLambda(soundViewModel, null)
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding()) {
            doneButton.setOnClickListener(ButtonClickListener(this@NotificationSoundFragment, 10))
            recycler.adapter = adapter
        }

        val owner = this@NotificationSoundFragment.viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = LifecycleCollector(
                getViewModel().dataFlow,
                owner,
                Lifecycle.State.STARTED,
                SubmitListLambda(this, null),
                null
            )
        )

        val soundViewModel = getViewModel()
        soundViewModel.viewModelScope.launch(
            block = SoundOptionsLoader(soundViewModel, stateViewModel.playerState, null)
        )
    }

    fun getViewModel(): NotificationSoundViewModel {
        return viewModel;
    }
}
