/*
 * Adapts one ComposeView to the ViewBinding interface so that code expecting a binding can host
 * Compose content. getRoot returns the stored view.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeHostBinding implements ViewBinding {
    public final ComposeView rootView;

    public ComposeHostBinding(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
