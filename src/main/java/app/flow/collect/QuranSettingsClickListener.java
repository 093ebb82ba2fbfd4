/*
 * Turns a click into a navigation step on the settings fragment's nav controller, with the kind
 * fixed at construction picking the step. Kind 0 pops back up the stack, and kinds 1 through 4
 * navigate to a destination given by its resource id.
 */
package app.flow.collect;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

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
                NavHostFragment.findNavController(fragment).navigateUp();
                break;
            case 1:
                NavHostFragment.findNavController(fragment).navigate(2131427426);
                break;
            case 2:
                NavHostFragment.findNavController(fragment).navigate(2131427418);
                break;
            case 3:
                NavHostFragment.findNavController(fragment).navigate(2131427447);
                break;
            case 4:
                NavHostFragment.findNavController(fragment).navigate(2131427407);
                break;
            // Kinds 5 and above, and any negative kind, all navigate to this last destination.
            default:
                NavHostFragment.findNavController(fragment).navigate(2131427448);
        }
    }
}
