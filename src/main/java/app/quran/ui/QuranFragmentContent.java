/*
 * Supplies Compose content for QuranFragment as Function2 lambdas that take a composer and a
 * changed-flags int. The default kind wraps a kind-0 instance in AppTheme.Theme. Kind 0 shows
 * SurveyPrompt with two callbacks, SurveyBannerActions kinds 5 and 6, stored in the composer so
 * they survive recomposition. Both kinds first test whether rendering can be skipped.
 */
package app.quran.ui;

import app.theme.AppTheme;
import app.ui.components.UiComposablesKt;

import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class QuranFragmentContent implements Function2 {
    public final int kind;
    public final QuranFragment fragment;

    public QuranFragmentContent(QuranFragment quranFragment, int i) {
        this.kind = i;
        this.fragment = quranFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                b0.m composer = (b0.m) obj;
                b0.q_2 skippingComposer;
                // N() is called instead of rendering only when the low two bits of the flags equal
                // 2 and x() returns true. For example, flags 2 gives 2 & 3 = 2 and may skip, while
                // flags 3 gives 3 and always renders.
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (b0.q_2) composer).x()) {
                    skippingComposer.N();
                } else {
                    b0.q_2 composerImpl = (b0.q_2) composer;
                    // Remembered callbacks are recreated only when the fragment changes
                    composerImpl.T(1661342214);
                    QuranFragment quranFragment = this.fragment;
                    boolean changed = composerImpl.i(quranFragment);
                    Object remembered = composerImpl.H();
                    b0.e0_2 empty = b0.l.a;
                    // Reuses the stored callback unless i() reports a different fragment or H()
                    // returns the b0.l.a marker, so a stable fragment keeps the same lambda
                    // instance.
                    if (changed || remembered == empty) {
                        remembered = new SurveyBannerActions(quranFragment, 5);
                        composerImpl.e0(remembered);
                    }
                    Function0 dismissSurvey = (Function0) remembered;
                    composerImpl.p(false);
                    composerImpl.T(1661353231);
                    boolean changed2 = composerImpl.i(quranFragment);
                    Object remembered2 = composerImpl.H();
                    if (changed2 || remembered2 == empty) {
                        remembered2 = new SurveyBannerActions(quranFragment, 6);
                        composerImpl.e0(remembered2);
                    }
                    Function0 launchSurvey = (Function0) remembered2;
                    composerImpl.p(false);
                    UiComposablesKt.SurveyPrompt(dismissSurvey, launchSurvey, null, composerImpl, 0);
                }
                return Unit.a;
            }
            default: {
                b0.m composer = (b0.m) obj;
                b0.q_2 skippingComposer;
                if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (b0.q_2) composer).x()) {
                    skippingComposer.N();
                } else {
                    // Builds the inner kind-0 lambda anew on each render of this branch and passes
                    // it, with the int 746316695, to j0.h_2.d.
                    AppTheme.Theme(j0.h_2.d(746316695, new QuranFragmentContent(this.fragment, 0), composer), composer, 6);
                }
                return Unit.a;
            }
        }
    }
}
