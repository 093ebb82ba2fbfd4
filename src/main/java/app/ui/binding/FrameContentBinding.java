/*
 * Collects a FrameLayout root with four nested bindings, a ComposeView and two icons, so callers
 * reach each view through one object; getRoot returns the frame.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

import app.ui.binding.IncludeViewBinding;

public final class FrameContentBinding implements ViewBinding {

    public final FrameLayout rootView;

    public final ComposeView composeView;

    public final ImageView iconStart, iconEnd;

    public final PanelBinding panel;

    public final ListItemBinding content;

    public final IncludeViewBinding divider;

    public final IncludeViewBinding toolbar;


    /**
     * Argument order (toolbar, content, panel, divider, compose, start, end) differs from field
     * order. toolbar and divider share a type, as do the two icons, so swapping them still
     * compiles.
     */
    public FrameContentBinding(FrameLayout frame,
                               IncludeViewBinding toolbar, ListItemBinding content,
                               PanelBinding panel, IncludeViewBinding divider, ComposeView compose,
                               ImageView start, ImageView end) {
        this.rootView = frame;

        this.toolbar = toolbar;
        this.content = content;

        this.panel = panel;
        this.iconStart = start;
        this.iconEnd = end;

        this.divider = divider;
        this.composeView = compose;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
