/*
 * A material switch that reports checked changes to touchCheckedChangeListener only while a user
 * touch or click is being handled. Each wrapper attaches that listener, runs the normal handling
 * and then clears it. After any touch the switch therefore has no OnCheckedChangeListener left,
 * including one set by other code.
 */
package com.melvanex.quran.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.CompoundButton
import com.google.android.material.switchmaterial.SwitchMaterial

class MaterialControlledSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SwitchMaterial(context, attrs, 0) {

    var touchCheckedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    // The user's own switching, with the new checked state.
    fun setTouchCheckedChangeListener(onChecked: (Boolean) -> Unit) {
        touchCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> onChecked(isChecked) }
    }

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        if (touchCheckedChangeListener == null) {
            return super.onTouchEvent(ev)
        }
        // the listener is attached only while a user touch is handled, so programmatic changes stay silent
        setOnCheckedChangeListener(touchCheckedChangeListener)
        val ret = super.onTouchEvent(ev)
        setOnCheckedChangeListener(null)
        return ret
    }

    /**
     * A tap toggles through performClick, which View may post to run after onTouchEvent has
     * returned, so this path attaches the listener as well.
     */
    override fun performClick(): Boolean {
        if (touchCheckedChangeListener == null) {
            return super.performClick()
        }

        setOnCheckedChangeListener(touchCheckedChangeListener)
        val ret = super.performClick()
        setOnCheckedChangeListener(null)

        return ret
    }
}
