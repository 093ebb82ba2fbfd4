/*
 * WindowInsets that forwards all four inset queries to another WindowInsets produced by the given
 * factory. The factory is wrapped through b0.b_2.i, and the delegate is read through getValue at
 * the moment of each query rather than once at construction.
 */
package app.ui.compose3;

import H.K_2;
import H.WindowInsets;

import b0.l0_2;

import j1.Density;
import j1.LayoutDirection;

public final class LazyIntrinsicsDelegate implements WindowInsets {

    public final l0_2 delegate;

    public LazyIntrinsicsDelegate(K_2 factory) {
        this.delegate = b0.b_2.i(factory);
    }

    @Override
    public final int a(Density density, LayoutDirection layoutDirection) {
        return ((WindowInsets) this.delegate.getValue()).a(density, layoutDirection);
    }

    @Override
    public final int b(Density density, LayoutDirection layoutDirection) {
        return ((WindowInsets) this.delegate.getValue()).b(density, layoutDirection);
    }

    @Override
    public final int c(Density density) {
        return ((WindowInsets) this.delegate.getValue()).c(density);
    }

    @Override
    public final int d(Density density) {
        return ((WindowInsets) this.delegate.getValue()).d(density);
    }
}
