package app.ui.binding;

import android.view.View;

import j4.ButtonClickListener;

public final class DualViewBinding2 implements ButtonClickListener {
    public final View rootView;
    public final View textView;

    public DualViewBinding2(View view, View textView) {
        this.rootView = view;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
