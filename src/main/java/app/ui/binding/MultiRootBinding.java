/*
 * Holds a container, two plain views and two text views for layouts that differ by root class,
 * which variant records.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class MultiRootBinding implements ViewBinding {

    public final int variant;

    public final ViewGroup container;

    public final View first, footer;

    public final TextView titleText, subtitleText;


    /**
     * footer is filled from the actions argument, and first from view.
     */
    public MultiRootBinding(ViewGroup frame, View view, TextView title, TextView subtext, View actions, int variant) {
        this.variant = variant;

        this.container = frame;

        this.first = view;
        this.footer = actions;

        this.titleText = title;
        this.subtitleText = subtext;
    }

    @Override
    public View getRoot() {

        // The casts check the container against the variant: 0 expects a MaterialCardView, 1 and 2
        // a ConstraintLayout, and other values return it uncast.
        switch(variant) {
            case 0:
                return (MaterialCardView) container;
            case 1:
                return (ConstraintLayout) container;
            case 2:
                return (ConstraintLayout) container;
            default:
                return container;
        }

    }

}
