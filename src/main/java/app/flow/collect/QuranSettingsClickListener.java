package app.flow.collect;

import android.view.View;

import app.network2.ListAccessor;
import app.ui.components.UiComposablesKt;

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;

public final class QuranSettingsClickListener implements View.OnClickListener {

    public final int kind;
    public final QuranSettingsFragment fragment;

    public QuranSettingsClickListener(QuranSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                UiComposablesKt.findNavController(fragment).t();
                break;
            case 1:
                ListAccessor.r(2131427426, UiComposablesKt.findNavController(fragment));
                break;
            case 2:
                ListAccessor.r(2131427418, UiComposablesKt.findNavController(fragment));
                break;
            case 3:
                ListAccessor.r(2131427447, UiComposablesKt.findNavController(fragment));
                break;
            case 4:
                ListAccessor.r(2131427407, UiComposablesKt.findNavController(fragment));
                break;
            default:
                ListAccessor.r(2131427448, UiComposablesKt.findNavController(fragment));
        }
    }
}
