/*
 * Inflates the calculation-method sheet and collects its seven option views into an array by id,
 * in a fixed order. It hands that array, with the close button, to the constructor, which spreads
 * it into named fields.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of CalculationMethodFragment (layout/fragment_calculation_method): its close button and the seven methods. */
public final class FragmentCalculationMethodBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ImageView closeImg;
    public final TextView methodOption1;
    public final TextView methodOption2;
    public final TextView methodOption3;
    public final TextView methodOption4;
    public final TextView methodOption5;
    public final TextView methodOption6;
    public final TextView methodOption7;

    /**
     * options needs at least seven entries: index 0 becomes methodOption1 and index 6 becomes
     * methodOption7. A shorter array throws ArrayIndexOutOfBoundsException.
     */
    private FragmentCalculationMethodBinding(LinearLayout rootView, ImageView closeImg, TextView[] options) {
        this.rootView = rootView;
        this.closeImg = closeImg;
        this.methodOption1 = options[0];
        this.methodOption2 = options[1];
        this.methodOption3 = options[2];
        this.methodOption4 = options[3];
        this.methodOption5 = options[4];
        this.methodOption6 = options[5];
        this.methodOption7 = options[6];
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentCalculationMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_calculation_method, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The array order is the contract with the constructor: methodOption3's id sits at index 2
        // and so lands in methodOption3.
        int[] ids = {R.id.methodOption1, R.id.methodOption2, R.id.methodOption3, R.id.methodOption4,
                R.id.methodOption5, R.id.methodOption6, R.id.methodOption7};
        TextView[] options = new TextView[ids.length];
        for (int i = 0; i < ids.length; i++) {
            // A missing id leaves a null slot, which the constructor stores as a null field.
            options[i] = root.findViewById(ids[i]);
        }
        return new FragmentCalculationMethodBinding((LinearLayout) root, root.findViewById(R.id.closeImg), options);
    }
}
