package com.melvanex.quran.presentation.screens.tabs.qibla

import android.Manifest
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.reminders.BaseFragment
import app.tabs.TabItem
import com.melvanex.quran.R
import flows.collectWithLifecycle
import app.ui.binding.FragmentQiblaBinding
import kotlinx.coroutines.launch
import model.ButtonClickListener
import payment.PermissionUtils
import app.qibla.QiblaBindingInflater
import app.qibla.QiblaLazyProvider
import app.qibla.QiblaLocationUpdater
import app.qibla.QiblaStoreProvider
import app.qibla.QiblaViewModel

class QiblaFragment : BaseFragment<FragmentQiblaBinding>(QiblaBindingInflater) {

    /**
     * Must be assigned before viewModel.value is first read, in onViewCreated or onResume; the
     * factory lambda is evaluated only then.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Shared with the tabs' pages: kept by the activity
    val viewModel = createViewModelLazy(
        QiblaViewModel::class,
        { QiblaStoreProvider(this, 0)() as ViewModelStore },
        { QiblaStoreProvider(this, 1)() as CreationExtras },
        { viewModelFactory },
    )

    // The answer comes back to onResume, which checks the permission again
    private val launcher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grantedMap ->
        }

    // The pager's pages (the map, the compass), which QiblaLocationUpdater shows at the first location
    @Suppress("UNCHECKED_CAST")
    val tabs = lazy { QiblaLazyProvider(this, 2).invoke() as List<TabItem> }

    // Tab id, icon drawable and title string for each tab
    val tabItems = listOf(
        ButtonClickListener(1, 2131231131, 2132083400),
        ButtonClickListener(2, 2131231132, 2132083401),
        ButtonClickListener(3, 2131231130, 2132083402),
    )

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a change made in settings or the dialog is picked up when
        // the user returns.
        lifecycleScope.launch {
            checkPermission(viewModel.value, R.id.action_qiblaFragment_to_permissionErrorFragment)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The collector is tied to viewLifecycleOwner, so a recreated view doesn't add a second
        // collector. Collection pauses below STARTED.
        super.onViewCreated(view, savedInstanceState)

        // Each location found: the distance and bearing to the Kaaba, and the pager at the first
        viewModel.value.locationEvents.collectWithLifecycle(viewLifecycleOwner, Lifecycle.State.STARTED) { location ->
            QiblaLocationUpdater(location, this).update()
        }

        // The app bar's "Enable" (the first commit's DialogActionClickListener, its last case): the permission asked
        // for again, or, once the system no longer asks, the app's settings
        binding.appBar.fullButton.setOnClickListener {
            // This only checks coarse location. It returns false both when the system will no
            // longer show the dialog and when the permission is already granted, so in either case
            // the button opens the app's settings.
            if (shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                launcher.launch(PermissionUtils.locationPermissions(), null)
            } else {
                PermissionUtils.openAppSettings(requireContext())
            }
        }

        // Request the permissions without launch options
        launcher.launch(PermissionUtils.locationPermissions(), null)
    }
}
