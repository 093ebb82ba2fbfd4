package com.melvanex.quran.presentation.screens.prayernotifications

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.quran.ui.FunctionAdapter2
import app.reminders.BaseFragment
import callbacks.PermissionResultCallback
import com.melvanex.quran.R
import app.dialog2.PrayerNotificationsCallback
import app.util2.ViewBindings
import flows.collectFlow
import app.alarm.AdjustmentTextsUpdater
import app.alarm.BackgroundLocationPrompt
import app.alarm.EnableLocationCollector
import app.alarm.ModeLabelUpdater
import app.alarm.PrayerListBinder
import app.alarm.PrayerNotificationsBindingInflater
import dornelix.PrayerNotificationsClickListener
import app.alarm.PrayerNotificationsSwitchListener
import app.alarm.PrayerNotificationsViewModel
import app.alarm.SettingsDialogListener
import app.alarm.ShowPermissionDialog
import app.alarm.SubtitleUpdater
import app.alarm.TimeFormatVisibility
import app.alarm.TitleUpdater
import payment.PreferenceKeys

class PrayerNotificationsFragment() : BaseFragment(PrayerNotificationsBindingInflater),
    PrayerNotificationsCallback {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: PrayerNotificationsViewModel by viewModels { viewModelFactory }

    fun showMethodDialog() {
        ViewBindings.showConfirmDialog(
            childFragmentManager,
            R.string.pref_calculation_method_title,
            R.string.prayer_calculation_dialog_title,
            R.string.prayer_calculation_dialog_desc,
            R.string.done,
            SettingsDialogListener(this, 1)
        )
    }

    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        PermissionResultCallback(this, 6)
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            setTodayBtn.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 2))
            previousDayBtn.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 3))
            calculationMethodArrowImage.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 0))
            autoLocateArrowImage.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 1))
            enableNotificationSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 0))
            autoLocateSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 1))
            prayerTimeFormatSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 2))
        }

        // Each flow is collected while the view is at least STARTED; some feed fragment methods named by string.
        collectFlow(viewModel.permissionState, viewLifecycleOwner, Lifecycle.State.STARTED, ModeLabelUpdater(this, null))
        collectFlow(viewModel.prayerTimes, viewLifecycleOwner, Lifecycle.State.STARTED, AdjustmentTextsUpdater(this, null))
        collectFlow(viewModel.locationState, viewLifecycleOwner, Lifecycle.State.STARTED, TitleUpdater(this, null))
        collectFlow(viewModel.settingsState, viewLifecycleOwner, Lifecycle.State.STARTED, FunctionAdapter2(2, this, PrayerNotificationsFragment::class.java, "setPrayerNotificationEnable", "setPrayerNotificationEnable(Z)V", 4, 4))
        collectFlow(viewModel.locationInaccuracyState, viewLifecycleOwner, Lifecycle.State.STARTED, FunctionAdapter2(2, this, PrayerNotificationsFragment::class.java, "enableAutoLocation", "enableAutoLocation(Z)V", 4, 5))
        collectFlow(viewModel.scheduleState, viewLifecycleOwner, Lifecycle.State.STARTED, TimeFormatVisibility(this, null))
        collectFlow(viewModel.nextPrayerState, viewLifecycleOwner, Lifecycle.State.STARTED, SubtitleUpdater(this, null))
        collectFlow(viewModel.prayerTimesFlow, viewLifecycleOwner, Lifecycle.State.STARTED, PrayerListBinder(this, null))
        collectFlow(viewModel.alertState, viewLifecycleOwner, Lifecycle.State.STARTED, FunctionAdapter2(2, this, PrayerNotificationsFragment::class.java, "setPrayerTimeFormat", "setPrayerTimeFormat(Z)V", 4, 6))
        collectFlow(viewModel.events, viewLifecycleOwner, Lifecycle.State.STARTED, EnableLocationCollector(this, null))
        collectFlow(viewModel.notificationState, viewLifecycleOwner, Lifecycle.State.STARTED, BackgroundLocationPrompt(this, null))
        collectFlow(viewModel.uiEventChannel, viewLifecycleOwner, Lifecycle.State.STARTED, FunctionAdapter2(2, this, PrayerNotificationsFragment::class.java, "shouldShowLocationOffDialog", "shouldShowLocationOffDialog(Z)V", 4, 3))
        collectFlow(viewModel.uiEventFlow, viewLifecycleOwner, Lifecycle.State.STARTED, ShowPermissionDialog(this, null))
    }

    companion object {
        @JvmStatic
        fun PrayerNotificationsFragment.updateToggleState(
            labelView: TextView,
            switchView: ImageView,
            requireLocation: Boolean
        ) {
            val color = if (requireLocation) {
                PreferenceKeys.resolveThemeColor(labelView.context, android.R.attr.textColor)
            } else {
                ContextCompat.getColor(this.requireContext(), R.color.disabled_gray)
            }

            labelView.setTextColor(color)
            labelView.isEnabled = requireLocation

            switchView.visibility =
                if (requireLocation) android.view.View.VISIBLE else android.view.View.INVISIBLE

            labelView.compoundDrawables[2]?.alpha = if (requireLocation) 255 else 128
        }
    }



}
