/*
 * Routes a settings switch toggle to the fragment's view model. The kind fixed at construction
 * picks which action object is built from the new checked state, and that action's invoke is
 * handed to the view model's launch. The view model is fetched from the fragment on every toggle
 * rather than cached, so the listener keeps only the fragment reference.
 */
package app.flow.collect;

import android.widget.CompoundButton;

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
                viewModel.launch(new QuranSettingsStateSync(viewModel, isChecked)::invoke);
                break;
            case 1:
                SurahSettingsViewModel viewModel2 = fragment.getViewModel();
                viewModel2.launch(new QuranSettingsCacheAction(viewModel2, isChecked)::invoke);
                break;
            // Any kind other than 0 or 1 falls through to the enable action.
            default:
                SurahSettingsViewModel viewModel3 = fragment.getViewModel();
                viewModel3.launch(new QuranSettingsEnableAction(viewModel3, isChecked)::invoke);
        }
    }
}
