/*
 * Pairs a root view with one child view, placeTitle, and returns the root from getRoot; it stores
 * references only.
 */
package app.ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class DualViewBinding implements ViewBinding {

    public final View rootView;

    public final View placeTitle;

    public DualViewBinding(View rootView, View placeTitle) {
        this.rootView = rootView;
        this.placeTitle = placeTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
