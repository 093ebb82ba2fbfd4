/*
 * Bundles one prayer's notification setting into eighteen views plus the root, all passed in by
 * the maker. The class does no lookup, no check and no logic. Every field is final and public, set
 * once in the constructor and read directly by its users.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melvanex.quran.presentation.views.MaterialControlledSwitch;

// The binding of layout/fragment_prayer_setting, as app.dornelix.PrayerSettingBindingInflater makes it: one
// prayer's notification setting (DorneLixFragment, which named it DorneLixBinding). The option buttons
// (off, then the notification types), the back and sound buttons, the reminder's switch and its minutes,
// the volume.
public final class FragmentPrayerSettingBinding implements ViewBinding {
    public final LinearLayout rootView;
    /**
     * Eight MaterialButtons of one type follow. The constructor takes them in this same order, and
     * the compiler cannot catch a swap among them, so the maker must pass each button in its own
     * place.
     */
    public final MaterialButton amanBtn;
    public final MaterialButton amsterdamBtn;
    public final MaterialButton ankaraBtn;
    public final MaterialButton currentLocationButton;
    public final MaterialButton incekarabaBtn;
    public final MaterialButton jordanButton;
    public final MaterialButton karakazanBtn;
    public final MaterialButton mustafakemalBtn;
    public final ConstraintLayout fixedCoordsLayout;
    public final MaterialControlledSwitch allPrayerTimesBtn;
    public final ImageView less;
    /**
     * The seek bar and the text views are plain references. Their values and listeners are set
     * outside this class.
     */
    public final SeekBar customTimeSeekBar;
    public final TextView countText;
    public final TextView daysBackText;
    public final TextView daysForwardText;
    public final TextView prayerNameText;
    public final TextView soundText;
    public final TextView todayText;

    /**
     * Parameters map one to one onto the fields of the same name. Nothing is copied or checked, so
     * a null passed in stays null until a caller uses it.
     */
    public FragmentPrayerSettingBinding(LinearLayout rootView, MaterialButton amanBtn, MaterialButton amsterdamBtn,
            MaterialButton ankaraBtn, MaterialButton currentLocationButton, MaterialButton incekarabaBtn,
            MaterialButton jordanButton, MaterialButton karakazanBtn, MaterialButton mustafakemalBtn,
            ConstraintLayout fixedCoordsLayout, MaterialControlledSwitch allPrayerTimesBtn, ImageView less,
            SeekBar customTimeSeekBar, TextView countText, TextView daysBackText, TextView daysForwardText,
            TextView prayerNameText, TextView soundText, TextView todayText) {
        this.rootView = rootView;
        this.amanBtn = amanBtn;
        this.amsterdamBtn = amsterdamBtn;
        this.ankaraBtn = ankaraBtn;
        this.currentLocationButton = currentLocationButton;
        this.incekarabaBtn = incekarabaBtn;
        this.jordanButton = jordanButton;
        this.karakazanBtn = karakazanBtn;
        this.mustafakemalBtn = mustafakemalBtn;
        this.fixedCoordsLayout = fixedCoordsLayout;
        this.allPrayerTimesBtn = allPrayerTimesBtn;
        this.less = less;
        this.customTimeSeekBar = customTimeSeekBar;
        this.countText = countText;
        this.daysBackText = daysBackText;
        this.daysForwardText = daysForwardText;
        this.prayerNameText = prayerNameText;
        this.soundText = soundText;
        this.todayText = todayText;
    }

    /**
     * Returns the LinearLayout the maker passed, as View. Nothing here checks that it actually
     * contains the other views.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
