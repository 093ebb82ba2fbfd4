/*
 * Binds the support banner, a layout whose only view is its FrameLayout root. No child lookup
 * takes place.
 */
package com.melvanex.quran.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/** The binding of the support banner (layout/layout_support_banner); its root is the banner. */
public final class LayoutSupportBannerBinding implements ViewBinding {
    public final FrameLayout rootView;
    /**
     * Holds the same object as rootView.
     */
    public final FrameLayout banner;

    private LayoutSupportBannerBinding(FrameLayout rootView, FrameLayout banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The explicit check turns a null root into a NullPointerException with the message
     * "rootView". The cast is the only check on the view's type.
     */
    public static LayoutSupportBannerBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        FrameLayout banner = (FrameLayout) rootView;
        return new LayoutSupportBannerBinding(banner, banner);
    }
}
