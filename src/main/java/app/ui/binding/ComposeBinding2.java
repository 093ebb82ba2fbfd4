package app.ui.binding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;

import j4.ButtonClickListener;

public final class ComposeBinding2 implements ButtonClickListener {
    public final ComposeView rootView;

    public ComposeBinding2(ComposeView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
