/*
 * Hosts the home screen in Compose and handles view model events and the permission prompts at
 * start. The view model is scoped to the activity, so other fragments in that activity share its
 * state. Several event flows are passed to small action objects, each built with the event and
 * this fragment and then invoked. Permissions follow a fixed order: on Android 13 and up,
 * notification permission is asked for first when missing. Only after that result does setupViews
 * request location, and on older versions setupViews runs at once. A boolean argument can also
 * trigger verse-of-day analytics.
 */
package com.melvanex.quran.presentation.screens.tabs.home

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import app.reminders.BaseFragment
import com.melvanex.quran.databinding.FragmentHomeBinding
import dialog.ConfirmDialog
import app.home.CheckLocationPermission
import app.home.HomeFragmentActionHandler
import app.home.HomeFragmentActionProvider
import app.home.HomeViewModel
import app.home.ShowLocationDialog
import app.home.ShowSettingsSheet
import payment.PermissionUtils
import javax.inject.Inject

class HomeFragment : BaseFragment<FragmentHomeBinding>(FragmentHomeBinding::inflate)  {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * activityViewModels returns the activity's instance, not one owned by this fragment.
     */
    val viewModel by activityViewModels<HomeViewModel> { viewModelFactory }

    /**
     * Location permission results are ignored here.
     */
    val multiplePermissionsLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { _ ->
    }

    /**
     * Must be registered as a property, before the fragment starts. Its callback runs setupViews
     * whether or not the permission was granted, so the location request always comes after the
     * notification prompt.
     */
    private val notificationPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()) { _ ->
            setupViews()

        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setComposeContent(binding.composeView) {
            HomeScreen(viewModel, HomeFragmentActionProvider(this, 5), HomeFragmentActionProvider(this, 6),
                HomeFragmentActionProvider(this, 7), HomeFragmentActionHandler(this, 5))
        }

        viewModel.stateEvent.collectOnStart {
            // Null events are skipped.
            it?.let { ShowLocationDialog(it, this)() }
        }

        viewModel.connectionState.collectOnStart {
        }

        viewModel.initializationState.collectOnStart {
        }

        viewModel.locationPermissionRequired.collectOnStart {
            // A null value counts as false.
            CheckLocationPermission(it == true, this)()
        }

        viewModel.backgroundLocationRequired.collectOnStart {
        }

        viewModel.backgroundLocationSelected.collectOnStart {
        }

        viewModel.adhanSettingsEvent.collectOnStart {
            ShowSettingsSheet(it, this)()
        }

        viewModel.pickerDialogEvent.collectOnStart {
        }



        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (TIRAMISU), so on older
        // versions it counts as granted.
        val notificationPermissionGranted =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionUtils.hasPermissions(
                    requireContext(),
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                )
            } else true

        if (!notificationPermissionGranted&& Build.VERSION.SDK_INT>=Build.VERSION_CODES.TIRAMISU){
            notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            setupViews()
        }

        // requireArguments throws if the fragment has no arguments, and a missing key reads as
        // false.
        if (requireArguments().getBoolean("verse_of_day_analytic")){
            viewModel.verseOfDayAnalytics()
        }
    }


    // Asks for the location when the app may not read it yet (the prayer times are calculated where the device is).
    private fun setupViews() {
        // Both arrays come from locationPermissions(), so the request is for the same set that was
        // just checked.
        if (!PermissionUtils.hasPermissions(requireContext(), PermissionUtils.locationPermissions())) {
            multiplePermissionsLauncher.launch(PermissionUtils.locationPermissions())
        }
    }

    /**
     * ConfirmDialog is given three callbacks: navigate to explore, play a surah, and an empty one
     * that does nothing.
     */
    fun showDialog() {
        val confirmDialog = ConfirmDialog(
            requireContext(), {
                viewModel.navigateToExplore()
            }, {
                viewModel.listenSurah()
            },
            {
            }
        )

        confirmDialog.show()
    }

    companion object {
        val backgroundLocationPermissions = arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
    }

}
