package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import j4.ButtonClickListener;

public final class ComposeHostBinding implements ButtonClickListener {
    public final ComposeView rootView;

    public ComposeHostBinding(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
