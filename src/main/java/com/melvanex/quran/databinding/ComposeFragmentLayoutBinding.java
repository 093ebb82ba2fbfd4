package com.melvanex.quran.databinding;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * The binding of layout/compose_fragment_layout, a screen whose whole content is Compose (the root view is the
 * ComposeView, `composeView`); written from its inflater, app.lambdas2.ComposeBindingInflater.
 */
public final class ComposeFragmentLayoutBinding implements ViewBinding {
    public final ComposeView composeView;

    public ComposeFragmentLayoutBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public ComposeView getRoot() {
        return composeView;
    }
}
