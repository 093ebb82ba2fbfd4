/*
 * Wraps a single ComposeView, which serves both as the binding's only view and as its root.
 */
package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

public final class ComposeBinding implements ViewBinding {

    public final ComposeView composeView;


    public ComposeBinding(ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public View getRoot() {
        return composeView;
    }

}
