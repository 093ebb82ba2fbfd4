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
import app.ui.binding.FragmentPrayerSettingBinding
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.presentation.views.MaterialControlledSwitch

internal object PrayerSettingBindingInflater :
    (LayoutInflater, ViewGroup?, Boolean) -> FragmentPrayerSettingBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentPrayerSettingBinding {
        val root = inflater.inflate(2131624047, parent, false)
        if (attachToParent) {
            parent!!.addView(root)
        }
        val view = root
        var i: Int = 2131427524
        val button1 = ViewBindings.findChildViewById<MaterialButton>(view, i)
        if (button1 != null) {
            i = 2131427527
            val button2 = ViewBindings.findChildViewById<MaterialButton>(view, i)
            if (button2 != null) {
                i = 2131427536
                val button3 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                if (button3 != null) {
                    i = 2131427542
                    val button4 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                    if (button4 != null) {
                        i = 2131427552
                        val button5 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                        if (button5 != null) {
                            i = 2131427560
                            val button6 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                            if (button6 != null) {
                                i = 2131427562
                                val button7 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                                if (button7 != null) {
                                    i = 2131427564
                                    val button8 = ViewBindings.findChildViewById<MaterialButton>(view, i)
                                    if (button8 != null) {
                                        i = 2131427609
                                        val constraintLayout1 = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                        if (constraintLayout1 != null) {
                                            i = 2131427630
                                            val constraintLayout2 = ViewBindings.findChildViewById<ConstraintLayout>(view, i)
                                            if (constraintLayout2 != null) {
                                                i = 2131427664
                                                val controlledSwitch = ViewBindings.findChildViewById<MaterialControlledSwitch>(view, i)
                                                if (controlledSwitch != null) {
                                                    i = 2131428002
                                                    val imageView = ViewBindings.findChildViewById<ImageView>(view, i)
                                                    if (imageView != null) {
                                                        i = 2131428374
                                                        val seekBar = ViewBindings.findChildViewById<SeekBar>(view, i)
                                                        if (seekBar != null) {
                                                            i = 2131428467
                                                            val scrollView = ViewBindings.findChildViewById<ScrollView>(view, i)
                                                            if (scrollView != null) {
                                                                i = 2131428567
                                                                val textView1 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                if (textView1 != null) {
                                                                    i = 2131428579
                                                                    val textView2 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                    if (textView2 != null) {
                                                                        i = 2131428580
                                                                        val textView3 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                        if (textView3 != null) {
                                                                            i = 2131428665
                                                                            val textView4 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                            if (textView4 != null) {
                                                                                i = 2131428694
                                                                                val textView5 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                                if (textView5 != null) {
                                                                                    i = 2131428719
                                                                                    val textView6 = ViewBindings.findChildViewById<TextView>(view, i)
                                                                                    if (textView6 != null) {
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
        throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i))
    }
}
