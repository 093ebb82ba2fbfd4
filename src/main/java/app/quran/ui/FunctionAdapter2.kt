/*
 * Routes two-argument callbacks to UI objects, with the kind chosen at construction selecting both
 * the receiver type and the action. The AdaptedFunctionReference superclass holds the receiver,
 * and invoke casts it per kind to a fragment, view model, gesture node or composable block. Most
 * kinds read only the first argument, a Boolean or data object, and push it into views through the
 * fragment's binding or into a view model. Kind 2 and the fallback branch also use the second
 * argument. Every call returns Unit.
 */
package app.quran.ui

import app.layout.DeferredStateListener
import app.link.LinkItem
import app.link.LinkViewModel
import app.statistics.StatisticCounts
import app.coroutines.CoroutineLauncher
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import app.alarm.ApplyAlarmSettingsSuspend
import app.alarm.PrayerNotificationsCallback0
import app.alarm.PrayerNotificationsCallback1
import app.alarm.PrayerNotificationsViewModel
import app.compose.ComposableBlock
import app.compose.ComposerHandle
import app.gesture.GestureLaunchBlock
import app.gesture.GestureNode
import app.geometry.PackedOffset
import app.res.ColorResources
import app.ui.binding.FragmentQuranSettingsBinding
import app.ui.binding.FrameContentBinding
import app.ui.binding.PrayerNotificationsBinding
import app.ui.binding.QuranTabletBinding
import app.ui.binding.SetWeeklyGoalsFragmentBinding
import app.ui.binding.SettingsFragmentBinding
import app.util2.DimensionUtils
import app.util2.animateWidthTo
import app.util2.fadeIn
import app.util2.fadeOut
import app.verse.VerseCallback
import app.verse.actions.VerseActionsFragment
import app.verse.picker.VersePickerFragment
import com.google.android.material.textfield.TextInputEditText
import com.melvanex.quran.presentation.screens.prayernotifications.PrayerNotificationsFragment
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import com.melvanex.quran.presentation.screens.tabs.quran.tablet.QuranTabletFragment
import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment
import dialog.ConfirmDialog
import kotlin.jvm.internal.AdaptedFunctionReference
import kotlin.coroutines.jvm.internal.SuspendFunction
import payment.PermissionUtils
import payment.ThemeColors
import android.content.Context
import android.view.View

/**
 * Arity, owner, name, signature and flags only feed the function-reference superclass. What invoke
 * does depends on kind, the receiver and the two arguments.
 */
class FunctionAdapter2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int,
) : AdaptedFunctionReference(arity, flags, owner, receiver, name, signature), Function2<Any?, Any?, Any?>, SuspendFunction {
    /**
     * The arguments arrive untyped, and each branch casts them as its receiver expects, so a
     * mismatched kind or argument throws ClassCastException. Any kind outside 0 to 17, negatives
     * included, lands in the composable fallback.
     */
    override fun invoke(
        p0: Any?,
        p1: Any?,
    ): Any? {
        // Each kind forwards to a different bound callback on the receiver.
        when (kind) {
            // True shows the QuranFragment donation banner. False uses GONE rather than INVISIBLE,
            // so the banner also gives up its layout space.
            0 -> {
                val visible = p0 as Boolean
                val donationBanner: View =
                    ((receiver as QuranFragment).binding as FrameContentBinding).donationBannerLayout.view as ConstraintLayout
                donationBanner.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Unpacks the packed pointer offset and launches GestureLaunchBlock on the node's
            // scope, so the gesture work runs asynchronously and invoke returns straight away.
            1 -> {
                val offset = (p0 as PackedOffset).packedValue
                val node = receiver as GestureNode
                CoroutineLauncher.launch(node.scopeOwner.coroutineScope(), null, null, GestureLaunchBlock(node, offset, null), 3)
            }
            // Forwards the item together with its new checked state taken from the second
            // argument.
            2 -> {
                val item = p0 as LinkItem
                val checked = p1 as Boolean
                LinkViewModel.onItemChecked(receiver as LinkViewModel, item, checked)
            }
            // Acts only on true. If the required permissions are missing, it first resets the view
            // model's enabled flag to false and then shows ConfirmDialog, so the setting does not
            // stay on without permission. False, or granted permissions, do nothing here.
            3 -> {
                val enabled = p0 as Boolean
                val fragment = receiver as PrayerNotificationsFragment
                if (enabled) {
                    val context: Context = fragment.requireContext()
                    if (!PermissionUtils.hasPermissions(context, PermissionUtils.requiredPermissions())) {
                        fragment.viewModel.setNotificationsEnabled(false)
                        val dialogContext: Context = fragment.requireContext()
                        // The three PrayerNotificationsCallback0 actions differ only by index, and
                        // dismissal uses PrayerNotificationsCallback1 with index 1.
                        val firstAction = PrayerNotificationsCallback0(fragment, 0)
                        val secondAction = PrayerNotificationsCallback0(fragment, 1)
                        val thirdAction = PrayerNotificationsCallback0(fragment, 2)
                        val dismissAction = PrayerNotificationsCallback1(fragment, 1)
                        ConfirmDialog(dialogContext, firstAction, secondAction, thirdAction, dismissAction).show()
                    }
                }
            }
            // Applies the master switch state to the whole prayer list, then either schedules
            // notifications or stores the disabled flag.
            4 -> {
                val enabled = p0 as Boolean
                val fragment = receiver as PrayerNotificationsFragment
                val binding = fragment.binding as PrayerNotificationsBinding
                val firstRow: View = binding.prayerRow1
                // Layout readiness is judged from prayerRow1 alone. When it is ready, all seven
                // rows, their dividers and the dependent option are updated in one pass.
                if (firstRow.isLaidOut && !firstRow.isLayoutRequested) {
                    binding.masterSwitch.isChecked = enabled
                    // Every row gets the same enabled flag, and each divider follows its row,
                    // collapsing with GONE when the rows are disabled.
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow1, binding.prayerRow1Label, enabled)
                    binding.prayerRow1Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow2, binding.prayerRow2Label, enabled)
                    binding.prayerRow2Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow3, binding.prayerRow3Label, enabled)
                    binding.prayerRow3Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow4, binding.prayerRow4Label, enabled)
                    binding.prayerRow4Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow5, binding.prayerRow5Label, enabled)
                    binding.prayerRow5Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow6, binding.prayerRow6Label, enabled)
                    binding.prayerRow6Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    PrayerNotificationsFragment.updatePrayerRow(fragment, binding.prayerRow7, binding.prayerRow7Label, enabled)
                    binding.prayerRow7Divider.visibility = if (enabled) View.VISIBLE else View.GONE
                    // Enabled text takes the theme's textColor attribute, while disabled text uses
                    // a fixed colour resource.
                    val textColor = if (enabled) {
                        ThemeColors.resolveColor(fragment.requireContext(), android.R.attr.textColor)
                    } else {
                        ColorResources.getColor(fragment.requireContext(), 2131101096)
                    }
                    binding.dependentOption.setTextColor(textColor)
                    binding.dependentSwitch.isEnabled = enabled
                    binding.dependentOption.isEnabled = enabled
                } else {
                    // Apply the state once the rows have been laid out.
                    firstRow.addOnLayoutChangeListener(DeferredStateListener(1, fragment, enabled))
                }
                // These calls run whether or not the view update was deferred. Each value takes
                // exactly one branch: true reschedules and false stores the disabled flag.
                if (enabled) {
                    fragment.viewModel.scheduleNotifications()
                }
                if (!enabled) {
                    fragment.viewModel.setNotificationsEnabled(false)
                }
            }
            // Handles the dependent switch, where manual is the inverse of enabled. Example:
            // enabled = true gives manual = false, so dependentOption stops being clickable,
            // notifications are rescheduled and ApplyAlarmSettingsSuspend receives false. Enabled
            // = false gives manual = true with no rescheduling.
            5 -> {
                val enabled = p0 as Boolean
                val fragment = receiver as PrayerNotificationsFragment
                val binding = fragment.binding as PrayerNotificationsBinding
                binding.dependentSwitch.isChecked = enabled
                val textColor = if (enabled) {
                    ThemeColors.resolveColor(fragment.requireContext(), android.R.attr.textColor)
                } else {
                    ColorResources.getColor(fragment.requireContext(), 2131101096)
                }
                binding.dependentSwitchLabel.setTextColor(textColor)
                val manual = !enabled
                binding.dependentOption.isClickable = manual
                if (enabled) {
                    fragment.viewModel.scheduleNotifications()
                }
                val viewModel: PrayerNotificationsViewModel = fragment.viewModel
                // The settings are applied in viewModelScope, so the work continues after invoke
                // returns and is cancelled when the view model is cleared.
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, ApplyAlarmSettingsSuspend(viewModel, manual, null), 3)
            }
            // This branch and kinds 9, 10 and 13 to 16 only mirror the boolean into the checked
            // state of one switch or toggle.
            6 -> {
                val checked = p0 as Boolean
                ((receiver as PrayerNotificationsFragment).binding as PrayerNotificationsBinding).secondarySwitch.isChecked = checked
            }
            // Tablet counterpart of kind 0. It hides the banner with GONE so the banner also frees
            // its space.
            7 -> {
                val visible = p0 as Boolean
                val donationBanner: View = ((receiver as QuranTabletFragment).binding as QuranTabletBinding).clDonationBanner
                donationBanner.visibility = if (visible) View.VISIBLE else View.GONE
            }
            // Collapsing fades the side panel out, shrinks it to 0 dp and shows menuOverlay.
            // Expanding fades it in, widens it to 292 dp and hides the overlay. Both fades are
            // given 50L.
            8 -> {
                val collapsed = p0 as Boolean
                val fragment = receiver as QuranTabletFragment
                if (collapsed) {
                    (fragment.binding as QuranTabletBinding).sidePanel.fadeOut(50L)
                } else {
                    (fragment.binding as QuranTabletBinding).sidePanel.fadeIn(50L)
                }
                (fragment.binding as QuranTabletBinding).sidePanel.animateWidthTo(
                    if (collapsed) DimensionUtils.dpToPx(0) else DimensionUtils.dpToPx(292),
                )
                (fragment.binding as QuranTabletBinding).menuOverlay.visibility = if (!collapsed) View.GONE else View.VISIBLE
            }
            9 -> {
                val checked = p0 as Boolean
                ((receiver as SettingsFragment).binding as SettingsFragmentBinding).firstToggle.isChecked = checked
            }
            10 -> {
                val checked = p0 as Boolean
                ((receiver as SettingsFragment).binding as SettingsFragmentBinding).secondToggle.isChecked = checked
            }
            // Assigning the callback replaces whatever callback the picker's view model held
            // before.
            11 -> {
                val callback = p0 as VerseCallback
                (receiver as VersePickerFragment).viewModel.verseCallback = callback
            }
            // Assigning here likewise replaces any earlier callback on the verse actions view
            // model.
            12 -> {
                val callback = p0 as VerseCallback
                (receiver as VerseActionsFragment).viewModel.verseCallback = callback
            }
            13 -> {
                val checked = p0 as Boolean
                ((receiver as QuranSettingsFragment).binding as FragmentQuranSettingsBinding).firstToggle.isChecked = checked
            }
            14 -> {
                val checked = p0 as Boolean
                ((receiver as QuranSettingsFragment).binding as FragmentQuranSettingsBinding).thirdToggle.isChecked = checked
            }
            // Kinds 13, 14 and 15 map to the first, third and second toggles in that order, not by
            // position.
            15 -> {
                val checked = p0 as Boolean
                ((receiver as QuranSettingsFragment).binding as FragmentQuranSettingsBinding).secondToggle.isChecked = checked
            }
            16 -> {
                val checked = p0 as Boolean
                ((receiver as SetWeeklyGoalsFragment).binding as SetWeeklyGoalsFragmentBinding).goalSwitch.isChecked = checked
            }
            // Copies the statistics into the progress bar and both goal inputs. The goal numbers
            // are written as decimal text via toString, so a goal of 5 appears as "5".
            17 -> {
                val counts = p0 as StatisticCounts
                val fragment = receiver as SetWeeklyGoalsFragment
                val binding = fragment.binding as SetWeeklyGoalsFragmentBinding
                binding.goalProgress.progress = counts.progress
                ((fragment.binding as SetWeeklyGoalsFragmentBinding).firstGoalInput.view as TextInputEditText)
                    .setText(counts.firstGoal.toString())
                ((fragment.binding as SetWeeklyGoalsFragmentBinding).secondGoalInput.view as TextInputEditText)
                    .setText(counts.secondGoal.toString())
            }
            else -> {
                // In the fallback, the first argument is the composer and the second may be any
                // Number. It is truncated to Int and passed to render as changed.
                val composer = p0 as ComposerHandle
                val changed = (p1 as Number).toInt()
                (receiver as ComposableBlock).render(composer, changed)
            }
        }
        // Every branch ends here, so callers always receive Unit whatever the kind.
        return Unit
    }
}
