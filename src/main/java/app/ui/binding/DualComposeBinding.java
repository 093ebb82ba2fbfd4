/*
 * Pairs two ComposeViews: the root returned by getRoot and a second one kept in textView. The
 * constructor stores both without any lookup or validation.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class DualComposeBinding implements ViewBinding {
    public final ComposeView rootView;
    public final ComposeView textView;

    public DualComposeBinding(ComposeView rootView, ComposeView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
