/*
 * Supplies the composable content of the settings screen as a two-argument function of a composer
 * and change flags. Kind 1, or any value other than 0, wraps the screen in the app theme and nests
 * a kind-0 instance as its content. Kind 0 shows a dialog only while the view model's visibility
 * flow holds true. The dialog's two dismiss callbacks are remembered in the composition and
 * rebuilt only when the fragment reference changes.
 */
package app.flow.collect;

import b0.Composer;
import b0.ComposerImpl;

import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment;

import app.dialog.SetSealer;

import app.theme.AppTheme;

import app.util2.DimensionUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuranSettingsContent implements Function2 {

    public final int kind;
    public final QuranSettingsFragment fragment;

    public QuranSettingsContent(QuranSettingsFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0:
                Composer composer22 = (Composer) object;
                int intValue2 = ((Number) object2).intValue();
                // When the low two flag bits equal 2 and the composer allows skipping, nothing has
                // changed, so the group is skipped instead of recomposed.
                if ((intValue2 & 3) == 2 && ((ComposerImpl) composer22).x()) {
                    ((ComposerImpl) composer22).N();
                } else {
                    QuranSettingsFragment fragment = this.fragment;
                    // The flow is collected as state with false as its first value, so the dialog
                    // stays hidden until the flow emits true.
                    if (((Boolean) DimensionUtils.Y(fragment.getViewModel().visibilityStateFlow, Boolean.FALSE, composer22).getValue()).booleanValue()) {
                        ComposerImpl composerImpl = (ComposerImpl) composer22;
                        composerImpl.T(3923343);
                        boolean iInvalid = composerImpl.i(fragment);
                        Object objH = composerImpl.H();
                        b0.e0_2 composer3 = b0.l.a;
                        // Builds the callback when the fragment changed or nothing is remembered
                        // yet (the slot still holds b0.l.a), then stores it for later
                        // recompositions.
                        if (iInvalid || objH == composer3) {
                            objH = new DismissCallback(fragment, 1);
                            composerImpl.e0(objH);
                        }
                        Function0 function0 = (Function0) objH;
                        // Each remembered callback sits in its own group, which must be closed
                        // before the next one opens or the slot positions shift.
                        composerImpl.p(false);
                        composerImpl.T(3927791);
                        boolean iInvalid2 = composerImpl.i(fragment);
                        Object objH2 = composerImpl.H();
                        if (iInvalid2 || objH2 == composer3) {
                            objH2 = new DismissCallback(fragment, 2);
                            composerImpl.e0(objH2);
                        }
                        Function0 function02 = (Function0) objH2;
                        composerImpl.p(false);
                        SetSealer.o(function0, function02, null, composerImpl, 0);
                    }
                }
                return Unit.a;
            default:
                Composer composer2 = (Composer) object;
                int intValue = ((Number) object2).intValue();
                if ((intValue & 3) == 2 && ((ComposerImpl) composer2).x()) {
                    ((ComposerImpl) composer2).N();
                } else {
                    AppTheme.provideTheme(j0.h_2.d(-51021856, new QuranSettingsContent(this.fragment, 0), composer2), composer2, 6);
                }
                return Unit.a;
        }
    }
}
