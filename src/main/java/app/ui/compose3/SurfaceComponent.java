/*
 * Composable popup menu. It records which arguments changed in a dirty bit set, skips its body
 * when nothing changed, and fills in defaults for omitted arguments. The popup is shown only while
 * expanded is true or a remembered flag is still set. Its position comes from a callback built
 * from the offset, the screen density and a remembered position state. A restart lambda built from
 * the final argument values lets the composer call menu again on recomposition.
 */
package app.ui.compose3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class SurfaceComponent {
    public static final n1.w_2 defaultStyle = new n1.w_2(14, true, false, false);

    public static final void menu(boolean expanded, Function0 onDismiss, n0.q_2 modifier, long offset, B.P0_2 shape,
            n1.w_2 style, j0.c_2 content, b0.Composer composer, int flags, int flags2) {
        b0.ComposerImpl composerImpl = (b0.ComposerImpl) composer;
        composerImpl.V(-2135362555);
        int dirty;
        // Each argument owns a bit group in flags. A zero group means the caller left the change
        // unknown, so the composer compares the value and records 4 when it reports a change and 2
        // otherwise.
        if ((flags & 6) == 0) {
            dirty = (composerImpl.h(expanded) ? 4 : 2) | flags;
        } else {
            dirty = flags;
        }
        if ((flags & 0x30) == 0) {
            dirty |= composerImpl.i(onDismiss) ? 32 : 16;
        }
        // Bit 4 of flags2 marks the modifier as omitted, so its group is set to 0x180 and the
        // default modifier is substituted later.
        int defaultModifier = flags2 & 4;
        n0.q_2 composeModifier;
        if (defaultModifier != 0) {
            dirty |= 0x180;
            composeModifier = modifier;
        } else if ((flags & 0x180) == 0) {
            composeModifier = modifier;
            dirty |= composerImpl.g(modifier) ? 256 : 128;
        } else {
            composeModifier = modifier;
        }
        // The offset group (0xc00) and the style group (0x30000) are marked with fixed bits
        // without any value comparison.
        int dirtyWithOffset = dirty | 0xc00;
        B.P0_2 shapeValue;
        if ((flags & 0x6000) == 0) {
            int shapeBits;
            if ((flags2 & 0x10) == 0) {
                shapeValue = shape;
                if (composerImpl.g(shape)) {
                    shapeBits = 16384;
                } else {
                    shapeBits = 8192;
                }
            } else {
                shapeValue = shape;
                shapeBits = 8192;
            }
            dirtyWithOffset |= shapeBits;
        } else {
            shapeValue = shape;
        }
        int changed = dirtyWithOffset | 0x30000;
        if ((0x180000 & flags) == 0) {
            changed |= composerImpl.i(content) ? 1048576 : 524288;
        }
        n1.w_2 textStyle;
        // The body runs unless every masked group reads as unchanged, which is the value 599186
        // under the mask 0x92493.
        if (composerImpl.K(changed & 1, (0x92493 & changed) != 599186)) {
            composerImpl.P();
            if ((flags & 1) != 0 && !composerImpl.w()) {
                composerImpl.N();
                if ((flags2 & 0x10) != 0) {
                    changed &= ~0xe000;
                }
                textStyle = style;
            } else {
                // Defaults path: an omitted modifier becomes n0.n_2.a, the offset becomes 0 on
                // both axes, an omitted shape comes from r4.t.f0, and the style is always replaced
                // with defaultStyle.
                composeModifier = defaultModifier != 0 ? n0.n_2.a : composeModifier;
                float zero = 0;
                long xBits = Float.floatToRawIntBits(zero);
                // Default offset: both coordinates zero, packed into one long.
                offset = Float.floatToRawIntBits(zero) & 0xffffffffL | xBits << 32;
                if ((flags2 & 0x10) != 0) {
                    shapeValue = r4.t.f0(composerImpl);
                    changed &= ~0xe000;
                } else {
                    shapeValue = shape;
                }
                textStyle = defaultStyle;
            }
            composerImpl.q();
            Object objH = composerImpl.H();
            b0.e0_2 composer2 = b0.l.a;
            if (objH == composer2) {
                objH = new A.Y_2(Boolean.FALSE);
                composerImpl.e0(objH);
            }
            A.Y_2 toggleState = (A.Y_2) objH;
            // Copies the current expanded value into the remembered state on each recomposition,
            // so the check below sees the latest request.
            toggleState.c.setValue(Boolean.valueOf(expanded));
            // The popup stays in the composition while either flag of the remembered state is
            // true, so it can remain after expanded turns false.
            if (((Boolean) toggleState.b.getValue()).booleanValue() || ((Boolean) toggleState.c.getValue()).booleanValue()) {
                composerImpl.T(1377962068);
                Object objH2 = composerImpl.H();
                if (objH2 == composer2) {
                    long unspecified = u0.L_2.b;
                    objH2 = b0.b_2.i(new u0.L_2(unspecified));
                    composerImpl.e0(objH2);
                }
                b0.c0_2 mutableState = (b0.c0_2) objH2;
                j1.Density density = (j1.Density) composerImpl.k(N0.w0_2.h);
                Object objH3 = composerImpl.H();
                if (objH3 == composer2) {
                    objH3 = new PagerState(mutableState, 0);
                    composerImpl.e0(objH3);
                }
                Function2 positionCallback = (Function2) objH3;
                n1.k_2.a(new BoolFlagTwoContinuation(offset, density, positionCallback), onDismiss, textStyle,
                        j0.h_2.d(-47803778, new H3.l(toggleState, mutableState, shapeValue, composeModifier, content, 1), composerImpl),
                        composerImpl, changed & 0x70 | 0xc00 | changed >> 9 & 0x380, 0);
                composerImpl.p(false);
            } else {
                composerImpl.T(1378753932);
                composerImpl.p(false);
            }
        } else {
            composerImpl.N();
            shapeValue = shape;
            textStyle = style;
        }
        // A restart scope exists only when this call can be recomposed. It captures the final
        // values, including any substituted defaults, for the next call.
        b0.t0_2 scope = composerImpl.r();
        if (scope != null) {
            scope.d = new ScreenEventFirst(expanded, onDismiss, composeModifier, offset, shapeValue, textStyle, content, flags, flags2);
        }
    }
}
