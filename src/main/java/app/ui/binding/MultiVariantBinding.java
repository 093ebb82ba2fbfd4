/*
 * Lets one type stand for many small layouts. Each factory stores the root in primary and one
 * child in secondary. It also picks the variant that tells getRoot which class to cast primary to.
 * The factories look up required children with ViewBindings.findChildViewById and throw a
 * NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class MultiVariantBinding implements ViewBinding {

    public final int variant;

    public final View primary, secondary;


    /**
     * Nothing here ties variant to primary's class; a mismatch surfaces only as a
     * ClassCastException in getRoot.
     */
    public MultiVariantBinding(View first, View second, int variant) {
        this.variant = variant;

        this.primary = first;
        this.secondary = second;
    }

    public static MultiVariantBinding bindText(View rootView) {
        // Requires both the edit text and its input layout; the text is kept as secondary, and the
        // layout is found only to confirm it exists.
        int resId = 2131427763;
        TextInputEditText searchEdit = (TextInputEditText) ViewBindings.findChildViewById(rootView, resId);

        if(searchEdit != null) {

            resId = 2131428523;
            TextInputLayout editInput = (TextInputLayout) ViewBindings.findChildViewById(rootView, resId);

            if(editInput != null) {
                // Variant 7 makes getRoot cast the root back to LinearLayout, the same class cast
                // here.
                return new MultiVariantBinding((LinearLayout) rootView, searchEdit, 7);
            }
        }

        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The map page's level (layout/fragment_map): a frame whose bubble the device's tilt moves.
    public static MultiVariantBinding bind(View rootView) {
        int resId = com.melvanex.quran.R.id.map_level_bubble;
        ImageView bubble = (ImageView) ViewBindings.findChildViewById(rootView, resId);
        if (bubble != null) {
            // Variant 6 pairs with a FrameLayout root in getRoot.
            return new MultiVariantBinding((FrameLayout) rootView, bubble, 6);
        }
        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static MultiVariantBinding bindImage(View rootView) {

        int resId = 2131427983;
        ImageView coverView = (ImageView) ViewBindings.findChildViewById(rootView, resId);

        if(coverView != null) {

            resId = 2131428026;
            // Both images must exist, yet only the first becomes secondary. If the second image is
            // absent, resId already holds its id, so the message names it.
            ImageView channelView = (ImageView) ViewBindings.findChildViewById(rootView, resId);

            if(channelView != null) {
                // Variant 8 has no case of its own and reaches default, which also casts to
                // FrameLayout.
                return new MultiVariantBinding((FrameLayout) rootView, coverView, 8);
            }
        }

        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


    @Override
    public View getRoot() {

        switch(variant) {
            case 0:
                return (ConstraintLayout) primary;
            case 1:
                return (ViewPager2) primary;
            case 2:
                return (MaterialCardView) primary;
            case 3:
                return (LinearLayout) primary;
            case 4:
                return (LinearLayout) primary;
            case 5:
                return (ImageView) primary;
            case 6:
                return (FrameLayout) primary;
            case 7:
                return (LinearLayout) primary;
            default:
                return (FrameLayout) primary;
        }

    }

}
