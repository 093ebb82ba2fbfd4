/*
 * Lets the user pick the notification sound for one prayer, identified by the prayerId navigation
 * argument. SoundOptionsLoader loads the options in the view model scope. They come back as
 * events, and each list is submitted to the adapter. A tap goes to onSoundSelected, which plays a
 * preview on the view model's mediaPlayer, stores the choice and reloads the list so it shows the
 * selection. The player is stopped when the view is destroyed.
 */
package com.melvanex.quran.presentation.screens.prayernotifications.notificationsound

import android.media.MediaPlayer
import android.media.RingtoneManager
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
import app.notificationsound.RangeUpdater
import app.notificationsound.SoundOptionsLoader
import app.notificationsound.StopPlayerLambda
import app.notificationsound.StringValueSaver
import app.notificationsound.SubmitListLambda
import app.notificationsound.ValueSubmitter
import app.reminders.BaseFragment
import app.sound.NotificationSoundOption
import com.melvanex.quran.databinding.FragmentNotificationSoundBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

class NotificationSoundFragment : BaseFragment<FragmentNotificationSoundBinding>(
    NotificationSoundBindingInflater::inflate
) {

    private val viewModel: NotificationSoundViewModel by viewModels { viewModelFactory }

    /**
     * Built lazily on first use, which happens in onViewCreated once binding exists.
     */
    internal val adapter: ButtonListAdapter by lazy { NotificationSoundProvider(this, 1)() as ButtonListAdapter }

    /**
     * Parsed from the fragment's arguments on first access, and it throws if the fragment has no
     * arguments.
     */
    private val stateViewModel: NotificationSoundFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onDestroyView() {
        val soundViewModel = getViewModel()
        // This is launched before super.onDestroyView, in the view model scope, which is still
        // active here, so the stop runs even though the view is going away.
        soundViewModel.viewModelScope.launch(
            block = StopPlayerLambda(soundViewModel, null)
        )
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding()) {
            doneButton.setOnClickListener { dismiss() }
            recycler.adapter = adapter
        }

        val owner = this@NotificationSoundFragment.viewLifecycleOwner
        owner.lifecycleScope.launch(
            block = LifecycleCollector(
                getViewModel().events,
                owner,
                Lifecycle.State.STARTED,
                { SubmitListLambda(it.orEmpty(), this).run() },
                null
            )
        )

        val soundViewModel = getViewModel()
        soundViewModel.viewModelScope.launch {
            SoundOptionsLoader(soundViewModel, stateViewModel.prayerId).run()
        }
    }

    // A tap on a sound: it is stored in the prayer's row (and logged), played once, and the list shows it chosen.
    fun onSoundSelected(position: Int, adapter: ButtonListAdapter) {
        // position must be a valid index into NotificationSoundOption.list, otherwise this throws.
        val option = NotificationSoundOption.list[position]
        val soundViewModel = getViewModel()
        // Each tap stops the current player first, before any new preview is created.
        soundViewModel.stopPlayer()
        if (option != NotificationSoundOption.NONE) {
            // Every option except NONE previews the system's default notification sound.
            // MediaPlayer.create returns null if it cannot prepare, and then mediaPlayer is null
            // and nothing plays.
            soundViewModel.mediaPlayer = MediaPlayer.create(
                requireContext(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            )?.apply { start() }
        }
        // These steps run one after another in a single coroutine. The label and the option id are
        // submitted and stored first, and the final reload makes the list reflect the new choice.
        soundViewModel.viewModelScope.launch {
            ValueSubmitter(soundViewModel, getString(option.label)).run()
            RangeUpdater(soundViewModel, stateViewModel.prayerId, option.id).run()
            StringValueSaver(soundViewModel).run()
            SoundOptionsLoader(soundViewModel, stateViewModel.prayerId).run()
        }
    }

    /**
     * The private viewModel is exposed under the JVM name requireViewModel.
     */
    @JvmName("requireViewModel")
    fun getViewModel(): NotificationSoundViewModel {
        return viewModel;
    }
}
