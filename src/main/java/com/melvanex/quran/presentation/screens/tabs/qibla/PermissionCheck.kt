package com.melvanex.quran.presentation.screens.tabs.qibla

import androidx.navigation.fragment.findNavController
import app.qibla.QiblaPermissionCheck
import app.qibla.QiblaViewModel

// Without the location permission the qibla tab shows the permission error ([actionId]); with it, the
// location's and the compass's checks.
suspend fun QiblaFragment.checkPermission(viewModel: QiblaViewModel, actionId: Int) {
    if (viewModel.hasLocationPermission()) {
        QiblaPermissionCheck(this).check()
    } else {
        findNavController().navigate(actionId)
    }
}
