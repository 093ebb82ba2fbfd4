/*
 * Suspend callback that applies one PrayerUi snapshot to the prayer setting screen. It picks the
 * button that matches the enabled flag and the notification type, then fills in the prayer name,
 * the sound label, the allPrayerTimesBtn check and the volume bar. It marks that button selected
 * last. A volume of -1 is replaced by 100 on screen, and 100 is also written back through the view
 * model without waiting.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dornelix

import androidx.lifecycle.viewModelScope
import app.prayer.ui.PrayerUi
import app.sound.NotificationSoundOption as NotificationSound
import app.ui.binding.FragmentPrayerSettingBinding
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.launch

// Applies a PrayerUi state to the settings screen
internal class DorneLixUiUpdateLambda(private val fragment: DorneLixFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var `value`: Any? = null

    override fun create(data: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = DorneLixUiUpdateLambda(fragment, completion as Continuation<Any?>)
        lambda.value = data
        return lambda
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as PrayerUi, p2 as Continuation<*>) as DorneLixUiUpdateLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        val v = `value` as PrayerUi
        val notificationSound: Int = v.notificationSound
        val count = NotificationSound.values().size
        // Sound indexes past the end are clamped to the last value; example: with 4 values, 9
        // becomes 3.
        val index = if (notificationSound < count) notificationSound else count - 1

        var button: MaterialButton?
        if (!v.isEnabled) {
            // Button 0 stands for the disabled state, and enabled types are shifted by one, so
            // type 0 selects button 1.
            button = fragment.getButtons()[0] as MaterialButton
        } else {
            val notifType = v.notificationType + 1
            button = fragment.getButtons().get(notifType) as MaterialButton
        }

        val binding = fragment.binding() as FragmentPrayerSettingBinding

        val name = v.name
        // A null name resource clears the text.
        val prayerName = if (name != null) fragment.getString(name) else null
        binding.prayerNameText.setText(prayerName)

        // The list is read one slot past index: index 3 picks entry 4.
        val selectedSound = NotificationSound.list.get(index + 1)
        binding.soundText.setText(selectedSound.label)

        // Any non-zero adjustment, negative or positive, checks the switch.
        val isEnabled = v.timeAdjust != 0
        binding.allPrayerTimesBtn.setChecked(isEnabled)

        var notificationVolume = v.notificationVolume
        // -1 is treated as unset: 100 is saved in a view model coroutine and shown straight away,
        // without waiting for the save to finish.
        if (notificationVolume == -1) {
            val defaultVol = 100
            val viewModel = fragment.getViewModel()
            // Needs the screen's args; a null value throws here.
            val prayerId = ((fragment.settingsViewModel.value as DorneLixFragmentArgs?)!!).prayerId
            viewModel.viewModelScope.launch {
                viewModel.setNotificationVolume(prayerId, defaultVol)
            }
            notificationVolume = defaultVol
        }
        binding.customTimeSeekBar.setProgress(notificationVolume)

        fragment.updateSelectedButton(button, fragment.getButtons())
        return Unit
    }
}
