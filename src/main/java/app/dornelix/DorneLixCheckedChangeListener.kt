package app.dornelix

import com.melvanex.quran.presentation.screens.prayernotifications.prayersetting.DorneLixFragment

// The reminder's switch (kind 0): shows or hides its minutes' controls.
internal class DorneLixCheckedChangeListener(private val fragment: DorneLixFragment, private val kind: Int) :
    (Boolean) -> Unit {
    override fun invoke(checked: Boolean) {
        if (kind == 0) fragment.setCustomControlsVisible(checked)
    }
}
