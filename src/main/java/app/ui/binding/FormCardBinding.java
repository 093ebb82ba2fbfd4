package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class FormCardBinding implements ViewBinding {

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
