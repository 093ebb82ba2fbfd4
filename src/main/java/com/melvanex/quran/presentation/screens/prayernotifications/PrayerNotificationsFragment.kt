/*
 * Runs the prayer-notification settings screen. onViewCreated gives four clickable views and three
 * switches listener objects that take this fragment and an integer code. It then collects thirteen
 * view-model flows while the view is at least STARTED. Four of those flows carry Booleans into
 * this class's own methods, which set switches and colors and call back into the view model to
 * schedule or turn off notifications. A location-permission request can start from a dialog, and
 * its result goes back to the view model through permissionLauncher. viewModelFactory must be
 * assigned before viewModel is first read.
 */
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
import androidx.navigation.fragment.findNavController
import androidx.core.view.doOnLayout
import androidx.lifecycle.viewModelScope
import app.reminders.BaseFragment
import app.ui.binding.PrayerNotificationsBinding
import app.util2.resolveThemeColor
import dialog.ConfirmDialog
import kotlinx.coroutines.launch
import com.melvanex.quran.R
import app.dialog2.PrayerNotificationsCallback
import app.util2.ViewBindings
import flows.collectWithLifecycle
import app.alarm.adjustmentTextsUpdater
import app.alarm.applyAlarmSettings
import app.alarm.backgroundLocationPrompt
import app.alarm.enableLocationCollector
import app.alarm.modeLabelUpdater
import app.alarm.prayerListBinder
import app.alarm.PrayerNotificationsBindingInflater
import dornelix.PrayerNotificationsClickListener
import app.alarm.PrayerNotificationsSwitchListener
import app.alarm.PrayerNotificationsViewModel
import app.alarm.SettingsDialogListener
import app.alarm.showPermissionDialog
import app.alarm.subtitleUpdater
import app.alarm.timeFormatVisibility
import app.alarm.titleUpdater
import payment.PermissionUtils

class PrayerNotificationsFragment() : BaseFragment<PrayerNotificationsBinding>(PrayerNotificationsBindingInflater),
    PrayerNotificationsCallback {

    /**
     * viewModels reads this factory lazily, on first access to viewModel, so it must be set before
     * then or the lateinit read throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: PrayerNotificationsViewModel by viewModels { viewModelFactory }

    /**
     * The dialog goes on childFragmentManager, so it belongs to this fragment;
     * SettingsDialogListener with code 1 handles its result.
     */
    fun showMethodDialog() {
        ViewBindings.showDialog(
            childFragmentManager,
            R.string.pref_calculation_method_title,
            R.string.prayer_calculation_dialog_title,
            R.string.prayer_calculation_dialog_desc,
            R.string.done,
            SettingsDialogListener(this, 1)
        )
    }

    /**
     * The launcher is registered in a property initializer so registration happens while the
     * fragment is created, before it is started. The grant counts only if the result map is
     * non-empty and every entry is true, so an empty result, as from a cancelled request, reports
     * false.
     */
    val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        { result -> viewModel.onLocationPermissionsResult(result.isNotEmpty() && result.values.all { it }) }
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            // One listener class serves all four clickable views; the code passed with the
            // fragment picks which action it runs.
            setTodayBtn.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 2))
            previousDayBtn.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 3))
            calculationMethodArrowImage.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 0))
            autoLocateArrowImage.setOnClickListener(PrayerNotificationsClickListener(this@PrayerNotificationsFragment, 1))
            // The switches get touch listeners with codes 0 to 2, while the flow collectors below
            // set isChecked on the same switches directly.
            enableNotificationSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 0))
            autoLocateSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 1))
            prayerTimeFormatSwitch.setTouchCheckedChangeListener(PrayerNotificationsSwitchListener(this@PrayerNotificationsFragment, 2))
        }

        // Each flow is collected while the view is at least STARTED; some feed fragment methods named by string.
        collectFlow(viewModel.permissionState, viewLifecycleOwner, Lifecycle.State.STARTED) { modeLabelUpdater(it, this) }
        collectFlow(viewModel.prayerTimes, viewLifecycleOwner, Lifecycle.State.STARTED) { adjustmentTextsUpdater(it, this) }
        collectFlow(viewModel.locationState, viewLifecycleOwner, Lifecycle.State.STARTED) { titleUpdater(it, this) }
        // Member references send the Boolean flows to this fragment's own methods below, which run
        // once per emitted value.
        collectFlow(viewModel.settingsState, viewLifecycleOwner, Lifecycle.State.STARTED, ::setPrayerNotificationEnable)
        collectFlow(viewModel.locationInaccuracyState, viewLifecycleOwner, Lifecycle.State.STARTED, ::enableAutoLocation)
        collectFlow(viewModel.scheduleState, viewLifecycleOwner, Lifecycle.State.STARTED) { timeFormatVisibility(it, this) }
        collectFlow(viewModel.nextPrayerState, viewLifecycleOwner, Lifecycle.State.STARTED) { subtitleUpdater(it, this) }
        collectFlow(viewModel.prayerTimesFlow, viewLifecycleOwner, Lifecycle.State.STARTED) { prayerListBinder(it, this) }
        collectFlow(viewModel.alertState, viewLifecycleOwner, Lifecycle.State.STARTED, ::setPrayerTimeFormat)
        collectFlow(viewModel.events, viewLifecycleOwner, Lifecycle.State.STARTED) { enableLocationCollector(it, this) }
        collectFlow(viewModel.notificationState, viewLifecycleOwner, Lifecycle.State.STARTED) { backgroundLocationPrompt(it, this) }
        collectFlow(viewModel.uiEventChannel, viewLifecycleOwner, Lifecycle.State.STARTED, ::shouldShowLocationOffDialog)
        collectFlow(viewModel.uiEventFlow, viewLifecycleOwner, Lifecycle.State.STARTED) { showPermissionDialog(it, this) }
    }

    companion object {
        @JvmStatic
        fun PrayerNotificationsFragment.updateToggleState(
            labelView: TextView,
            switchView: ImageView,
            requireLocation: Boolean
        ) {
            // An enabled label takes the theme's textColor resolved from its own context; a
            // disabled one takes disabled_gray.
            val color = if (requireLocation) {
                labelView.context.resolveThemeColor(android.R.attr.textColor)
            } else {
                ContextCompat.getColor(this.requireContext(), R.color.disabled_gray)
            }

            labelView.setTextColor(color)
            labelView.isEnabled = requireLocation

            // INVISIBLE, unlike GONE, keeps the icon's space, so the row's layout does not shift
            // when it is hidden.
            switchView.visibility =
                if (requireLocation) android.view.View.VISIBLE else android.view.View.INVISIBLE

            // Index 2 of compoundDrawables is the right-hand drawable; the safe call skips labels
            // without one, and alpha 128 makes it about half as opaque as 255.
            labelView.compoundDrawables[2]?.alpha = if (requireLocation) 255 else 128
        }
    }

    // The cases of the merged app.quran.ui.FunctionAdapter2 that this screen's flows were handed to (kinds 3-6),
    // written in place under the names that it gave them.

    // The collector of the flows through the view's lifecycle (flows.collectFlow)
    private fun <T> collectFlow(flow: kotlinx.coroutines.flow.Flow<T>, owner: androidx.lifecycle.LifecycleOwner, state: Lifecycle.State, block: suspend (T) -> Unit) =
        flow.collectWithLifecycle(owner, state, block)

    // Kind 4: the notifications' switch, the prayers' rows and the location's row follow it
    fun setPrayerNotificationEnable(enabled: Boolean) {
        // A local copy lets the doOnLayout lambda use this binding instance instead of reading the
        // property again later.
        val binding = binding
        // The view changes wait until ivFajr has been laid out; doOnLayout runs the block at once
        // if that has already happened and no new layout is pending.
        binding.ivFajr.doOnLayout {
            binding.enableNotificationSwitch.isChecked = enabled
            // Seven rows, Fajr through Midnight, each a label, icon and divider; a disabled row's
            // divider becomes GONE and gives up its space.
            listOf(
                Triple(binding.tvFajr, binding.ivFajr, binding.dividerFajr),
                Triple(binding.tvSunrise, binding.ivSunrise, binding.dividerSunrise),
                Triple(binding.tvDhuhr, binding.ivDhuhr, binding.dividerDhuhr),
                Triple(binding.tvAsr, binding.ivAsr, binding.dividerAsr),
                Triple(binding.tvMaghrib, binding.ivMaghrib, binding.dividerMaghrib),
                Triple(binding.tvIsha, binding.ivIsha, binding.dividerIsha),
                Triple(binding.tvMidnight, binding.ivMidnight, binding.dividerMidnight),
            ).forEach { (label, icon, divider) ->
                updateToggleState(label, icon, enabled)
                divider.visibility = if (enabled) View.VISIBLE else View.GONE
            }
            // The title and the auto-locate switch follow the same state as the rows, so location
            // can only be toggled while notifications are on.
            val textColor = if (enabled) {
                requireContext().resolveThemeColor(android.R.attr.textColor)
            } else {
                ContextCompat.getColor(requireContext(), R.color.disabled_gray)
            }
            binding.tvTitle.setTextColor(textColor)
            binding.autoLocateSwitch.isEnabled = enabled
            binding.tvTitle.isEnabled = enabled
        }
        // These view-model calls run at once, not inside doOnLayout: true schedules notifications,
        // false turns them off in the view model.
        if (enabled) {
            viewModel.scheduleNotifications()
        }
        if (!enabled) {
            viewModel.setNotificationsEnabled(false)
        }
    }

    // Kind 5: the device's location's switch; the place can be chosen while it is off
    fun enableAutoLocation(enabled: Boolean) {
        binding.autoLocateSwitch.isChecked = enabled
        val textColor = if (enabled) {
            requireContext().resolveThemeColor(android.R.attr.textColor)
        } else {
            ContextCompat.getColor(requireContext(), R.color.disabled_gray)
        }
        binding.tvAutoLocate.setTextColor(textColor)
        // The place-picking arrow is clickable only in manual mode: enabled = true gives manual =
        // false, so the arrow ignores taps and applyAlarmSettings gets false.
        val manual = !enabled
        binding.autoLocateArrowImage.isClickable = manual
        if (enabled) {
            viewModel.scheduleNotifications()
        }
        // applyAlarmSettings suspends, and it runs in the view model's scope, so view destruction
        // does not cancel it.
        viewModel.viewModelScope.launch { viewModel.applyAlarmSettings(manual) }
    }

    // Kind 6: the 24-hour format's switch
    fun setPrayerTimeFormat(checked: Boolean) {
        // Only the checked state is set here; the switch's listener responds to touch.
        binding.prayerTimeFormatSwitch.isChecked = checked
    }

    // Kind 3: the device's location is used but not allowed: the notifications go off and a dialog asks for it
    fun shouldShowLocationOffDialog(enabled: Boolean) {
        // Nothing happens when the value is false or when location permissions are already
        // granted.
        if (enabled) {
            val context = requireContext()
            if (!PermissionUtils.hasPermissions(context, PermissionUtils.locationPermissions())) {
                // Notifications go off before the dialog shows, so they stay off whichever choice
                // the user makes.
                viewModel.setNotificationsEnabled(false)
                // The first callback requests location permissions, with the result handled by
                // permissionLauncher. The second opens locationFragment. The remaining two
                // callbacks do nothing.
                ConfirmDialog(
                    requireContext(),
                    { _: android.app.Dialog -> permissionLauncher.launch(PermissionUtils.locationPermissions()) },
                    { _: android.app.Dialog -> findNavController().navigate(R.id.locationFragment) },
                    { _: android.app.Dialog -> },
                    {}
                ).show()
            }
        }
    }
}
