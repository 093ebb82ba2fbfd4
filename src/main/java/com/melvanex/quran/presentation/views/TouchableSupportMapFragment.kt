/*
 * Wraps the map's own view in a TouchListenerHolder and returns that holder as the fragment's
 * root, while getView still hands out the inner map view.
 */
package com.melvanex.quran.presentation.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.maps.SupportMapFragment
import touch.TouchListenerHolder

/**
 * Wraps the map view in a container that can report touches.
 */
internal class TouchableSupportMapFragment : SupportMapFragment() {

    var touchableContainer: TouchListenerHolder? = null
    var contentView: View? = null

    override fun getView(): View? = contentView

    override fun onCreateView(
        inflater: LayoutInflater,
        fragmentContainer: ViewGroup?,
        bundle: Bundle?
    ): View? {
        contentView = super.onCreateView(inflater, fragmentContainer, bundle)
        touchableContainer = TouchListenerHolder(requireContext()).apply {
            addView(contentView)
        }
        return touchableContainer
    }

    override fun onDestroyView() {
        // The touch listener is cleared before the view is torn down, so the holder no longer
        // calls it.
        touchableContainer?.setTouchListener(null)
        super.onDestroyView()
    }
}
