package com.melvanex.quran.presentation.screens.tabs.qibla

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.melvanex.quran.R

// The screen that the qibla tab opens without the location permission
// (action_qiblaFragment_to_permissionErrorFragment): it says what is missing.
class PermissionErrorFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { setText(R.string.qibla_permission_error) }
}
