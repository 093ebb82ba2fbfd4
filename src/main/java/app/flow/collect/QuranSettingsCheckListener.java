package app.flow.collect;

import Xe.K_2;

import android.widget.CompoundButton;

import androidx.lifecycle.q0_2;

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;

public final class QuranSettingsCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final QuranSettingsFragment fragment;

    public QuranSettingsCheckListener(QuranSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (kind) {
            case 0:
                SurahSettingsViewModel viewModel = fragment.getViewModel();
                K_2.s(q0_2.j(viewModel), null, null, new QuranSettingsStateSync(viewModel, null, isChecked), 3);
                break;
            case 1:
                SurahSettingsViewModel viewModel2 = fragment.getViewModel();
                K_2.s(q0_2.j(viewModel2), null, null, new QuranSettingsCacheAction(viewModel2, null, isChecked), 3);
                break;
            default:
                SurahSettingsViewModel viewModel3 = fragment.getViewModel();
                K_2.s(q0_2.j(viewModel3), null, null, new QuranSettingsEnableAction(viewModel3, null, isChecked), 3);
        }
    }
}
