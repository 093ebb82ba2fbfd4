/*
 * Stores a root View and a second View exactly as passed. getRoot returns the first, and the
 * second is reachable only through textView.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding2 implements ViewBinding {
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
