/*
 * Extends the material bottom sheet behavior with one switch, interactionEnabled, that gates every
 * touch and nested-scroll callback. While the switch is true, each override defers to the parent
 * behavior. While it is false, drag and scroll input is declined, so the user can't move the
 * sheet. The flag can be flipped at any time and takes effect on the next event.
 */
package com.melvanex.quran.presentation.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    // while false, touches and nested scrolls are not passed on to the bottom sheet
    internal var interactionEnabled = true

    constructor() : super()
    /**
     * This Context and AttributeSet constructor lets CoordinatorLayout create the behavior from a
     * layout_behavior attribute in XML.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (interactionEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        // Returning false declines the nested scroll, so this behavior gets none of that scroll's
        // later pre-scroll, stop or fling calls.
        return if (interactionEnabled) {
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        } else {
            false
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Skipping super leaves consumed untouched, so the scrolling child keeps the whole dy.
        if (interactionEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (interactionEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (interactionEnabled) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        // Returning false leaves the fling unconsumed, so it stays with the scrolling child.
        return if (interactionEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            false
        }
    }
}
