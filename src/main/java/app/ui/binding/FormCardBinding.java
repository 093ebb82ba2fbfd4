/*
 * Builds a binding for a MaterialCardView form by finding its two buttons, two text inputs and
 * label with ViewBindings.findChildViewById in a fixed order. If a child is absent, it fails with
 * a NullPointerException naming the first child not found. The card root itself is what getRoot
 * returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.melvanex.quran.R;

public final class FormCardBinding implements ViewBinding {

    /**
     * bind records 0 here; getRoot returns the card for every value, so this field does not change
     * the root.
     */
    public final int variant;

    public final MaterialCardView card;

    public final AppCompatTextView label;

    public final MaterialButton primaryButton, secondaryButton;
    public final AppCompatEditText firstInput, secondInput;


    public FormCardBinding(MaterialCardView card, MaterialButton primary, MaterialButton secondary,
                           AppCompatEditText first, AppCompatEditText second, AppCompatTextView label, int variant) {
        this.variant = variant;
        this.card = card;
        this.primaryButton = primary;
        this.secondaryButton = secondary;
        this.firstInput = first;
        this.secondInput = second;
        this.label = label;
    }


    // Binds the form's card (layout card_edit_form); fails like view binding when a child is missing.
    public static FormCardBinding bind(View rootView) {
        // id is reassigned before each lookup, so on failure it still holds the id of the first
        // missing child. For example, if both buttons exist but the first input is absent, the
        // message names form_first_input.
        int id = R.id.form_primary_button;
        MaterialButton primary = ViewBindings.findChildViewById(rootView, id);
        if (primary != null) {
            id = R.id.form_secondary_button;
            MaterialButton secondary = ViewBindings.findChildViewById(rootView, id);
            if (secondary != null) {
                id = R.id.form_first_input;
                AppCompatEditText first = ViewBindings.findChildViewById(rootView, id);
                if (first != null) {
                    id = R.id.form_second_input;
                    AppCompatEditText second = ViewBindings.findChildViewById(rootView, id);
                    if (second != null) {
                        id = R.id.form_label;
                        AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
                        if (label != null) {
                            // The cast assumes the root passed in is a MaterialCardView; any other
                            // root type throws ClassCastException here, after all children were
                            // found.
                            return new FormCardBinding((MaterialCardView) rootView, primary, secondary, first, second, label, 0);
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name string for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }

    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return card;
            default:
                return card;
        }
    }

}
