/*
 * Wraps one ComposeView as a ViewBinding. The view passed in is both the only field and what
 * getRoot returns.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import androidx.viewbinding.ViewBinding;

public final class ComposeBinding2 implements ViewBinding {
    public final ComposeView rootView;

    public ComposeBinding2(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
