package com.melvanex.quran.presentation.screens.tabs.qibla

import app.qibla.QiblaPermissionCheck
import app.qibla.QiblaViewModel

// With the location permission, the location's and the compass's checks; without it the tab stays, its app bar's
// "Enable" shown (QiblaPermissionCheck hides it once granted); [actionId] (a permission error in no file) is not taken.
suspend fun QiblaFragment.checkPermission(viewModel: QiblaViewModel, actionId: Int) {
    if (viewModel.hasLocationPermission()) {
        QiblaPermissionCheck(this).check()
    }
}
