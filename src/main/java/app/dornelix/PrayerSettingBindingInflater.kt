/*
 * Builds the prayer setting screen's view binding. It inflates the layout, attaches it to the
 * parent if asked, then looks up each required child view by id and passes them to
 * FragmentPrayerSettingBinding. Each lookup is nested inside the success of the one before, and i
 * always holds the id being looked up. The first lookup that returns null drops out of the nesting
 * to the throw at the end, which names that id. A layout missing any one of these views therefore
 * fails as a whole and never yields a partial binding.
 */
package app.dornelix

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.melvanex.quran.R
import app.ui.binding.FragmentPrayerSettingBinding
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.presentation.views.MaterialControlledSwitch

/**
 * A singleton with the same three-argument shape as LayoutInflater.inflate, so it can be passed
 * wherever a function from inflater, parent and attach flag to this binding is expected.
 */
internal object PrayerSettingBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrayerSettingBinding {
    /**
     * attachToParent true needs a non-null parent; with a null parent it fails on the !! below.
     */
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPrayerSettingBinding {
        // The parent is passed even when not attaching, so the inflater can build layout params
        // that fit it; attaching is done by hand afterwards.
        val root = inflater.inflate(R.layout.fragment_prayer_setting, parent, false)
        if (attachToParent) {
            // Attaching happens before the lookups, so if a required view is missing the root is
            // already inside the parent when the exception is thrown.
            parent!!.addView(root)
        }
        val view = root
        // i is set just before each lookup and not changed after it, so when a lookup fails i
        // still holds that lookup's id.
        var i: Int = R.id.prayer_setting_off_button
        // findChildViewById searches the root's descendants and skips the root itself.
        val button1 = ViewBindings.findChildViewById<MaterialButton>(view, i)
        // Buttons are looked up in the order off, type5, type1, back, type2, sound, type3, type4,
        // and they are passed to the binding in this order, not in type-number order.
        if (button1 != null) {
            i = R.id.prayer_setting_type5_button
            val button2 = ViewBindings.findChildViewById<MaterialButton>(view, i)
            if (button2 != null) {
                i = R.id.prayer_setting_type1_button
                val button3 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                if (button3 != null) {
                    i = R.id.prayer_setting_back_button
                    val button4 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                    if (button4 != null) {
                        i = R.id.prayer_setting_type2_button
                        val button5 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                        if (button5 != null) {
                            i = R.id.prayer_setting_sound_button
                            val button6 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                            if (button6 != null) {
                                i = R.id.prayer_setting_type3_button
                                val button7 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                                if (button7 != null) {
                                    i = R.id.prayer_setting_type4_button
                                    val button8 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                                    if (button8 != null) {
                                        // After the eight buttons come the two constraint layouts;
                                        // both must exist for the bind to succeed.
                                        i = R.id.prayer_setting_reminder_layout
                                        val constraintLayout1 = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                        if (constraintLayout1 != null) {
                                            i = R.id.prayer_setting_options_layout
                                            val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                            if (constraintLayout2 != null) {
                                                // The reminder switch is looked up as the app's
                                                // MaterialControlledSwitch, not as a plain switch.
                                                i = R.id.prayer_setting_reminder_switch
                                                val controlledSwitch = ViewBindings.findChildViewById<MaterialControlledSwitch>(view, i)
                                                if (controlledSwitch != null) {
                                                    i = R.id.prayer_setting_reminder_icon
                                                    val imageView = ViewBindings.findChildViewById<ImageView>(view, i)
                                                    if (imageView != null) {
                                                        i = R.id.prayer_setting_volume
                                                        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, i)
                                                        if (seekBar != null) {
                                                            // The scroll container is also required; a layout
                                                            // without it fails the whole bind.
                                                            i = R.id.prayer_setting_scroll
                                                            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, i)
                                                            if (scrollView != null) {
                                                                i = R.id.prayer_setting_minutes_text
                                                                val textView1 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                if (textView1 != null) {
                                                                    // The more and less controls are looked up as
                                                                    // TextViews, not as buttons.
                                                                    i = R.id.prayer_setting_more_button
                                                                    val textView2 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                    if (textView2 != null) {
                                                                        i = R.id.prayer_setting_less_button
                                                                        val textView3 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                        if (textView3 != null) {
                                                                            i = R.id.prayer_setting_name
                                                                            val textView4 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                            if (textView4 != null) {
                                                                                i = R.id.prayer_setting_sound_name
                                                                                val textView5 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                                if (textView5 != null) {
                                                                                    // Last lookup: the binding is built only when this
                                                                                    // one succeeds as well.
                                                                                    i = R.id.prayer_setting_volume_label
                                                                                    val textView6 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                                    if (textView6 != null) {
                                                                                        // Arguments are positional: the root comes first,
                                                                                        // then button1 to button8 in lookup order, so
                                                                                        // reordering a lookup without reordering here would
                                                                                        // put a view into the wrong binding field. The
                                                                                        // layout's root must be a LinearLayout, or the cast
                                                                                        // throws.
                                                                                        return FragmentPrayerSettingBinding(
                                                                                            view as LinearLayout,
                                                                                            button1,
                                                                                            button2,
                                                                                            button3,
                                                                                            button4,
                                                                                            button5,
                                                                                            button6,
                                                                                            button7,
                                                                                            button8,
                                                                                            constraintLayout1,
                                                                                            controlledSwitch,
                                                                                            imageView,
                                                                                            seekBar,
                                                                                            textView1,
                                                                                            textView2,
                                                                                            textView3,
                                                                                            textView4,
                                                                                            textView5,
                                                                                            textView6
                                                                                        )
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns i into the full
        // package:type/entry name, so a missing prayer_setting_volume is reported by that name
        // rather than as a bare number.
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i))
    }
}
