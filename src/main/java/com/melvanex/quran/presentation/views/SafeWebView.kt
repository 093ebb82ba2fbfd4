/*
 * A WebView that turns zoom off whenever a touch goes down and drops over-scroll callbacks; each
 * touch event is still passed on to WebView.
 */
package com.melvanex.quran.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.WebView

class SafeWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs, android.R.attr.webViewStyle) {

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // zoom is switched off whenever a new pointer goes down
        if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_POINTER_DOWN) {
            // Both the built-in zoom controls and zoom support are switched off, and they stay off
            // for later touches.
            settings.builtInZoomControls = false
            settings.setSupportZoom(false)
        }
        return super.onTouchEvent(event)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        // over-scroll is ignored
    }
}
