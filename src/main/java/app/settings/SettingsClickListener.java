/*
 * Handles settings clicks for one SettingsFragment, with the variant fixed at construction
 * choosing the action. Variants 0 to 2 navigate by a fixed action id through the fragment's
 * NavController, and 3 navigates with options from AppHelpers.createOptionsWithFlag. Variant 4
 * launches SettingsActionCoroutine, and any other value launches UpdateSyncFlagCoroutine with
 * true, both on the scope q0_2.j returns for the fragment's view model.
 */
package app.settings;

import app.coroutines.CoroutineLauncher;

import app.fragment.FragmentNavigation;

import app.navutil.NavigationHelpers;

import app.util.AppHelpers;

import android.view.View;

import androidx.lifecycle.q0_2;

import com.melvanex.quran.presentation.screens.tabs.settings.SettingsFragment;

public final class SettingsClickListener implements View.OnClickListener {
    public final int variant;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int variant) {
        this.variant = variant;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // Each case returns right after its action, so one click runs exactly one branch.
        switch (this.variant) {
            case 0:
                NavigationHelpers.navigate(2131427407, FragmentNavigation.findNavController(this.fragment));
                return;
            case 1:
                NavigationHelpers.navigate(2131427401, FragmentNavigation.findNavController(this.fragment));
                return;
            case 2:
                NavigationHelpers.navigate(2131427440, FragmentNavigation.findNavController(this.fragment));
                return;
            case 3:
                FragmentNavigation.findNavController(this.fragment).navigate(AppHelpers.createOptionsWithFlag(3, false));
                return;
            // The view model is looked up at click time rather than stored, so each click uses the
            // fragment's current one.
            case 4: {
                SettingsViewModel viewModel = this.fragment.getViewModel();
                CoroutineLauncher.launch(q0_2.j(viewModel), null, null, new SettingsActionCoroutine(viewModel, null), 3);
                return;
            }
            default: {
                SettingsViewModel viewModel = this.fragment.getViewModel();
                CoroutineLauncher.launch(q0_2.j(viewModel), null, null, new UpdateSyncFlagCoroutine(viewModel, true, null), 3);
                return;
            }
        }
    }
}
