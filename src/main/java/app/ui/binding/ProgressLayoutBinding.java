/*
 * Binds a ConstraintLayout screen holding an image, a nested info panel, a progress bar and a
 * button area. It checks each required child in order and throws a NullPointerException naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ProgressLayoutBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final ProgressBar progress;

    public final View overlay, footer;

    public final ImageView image;

    public final TitleRowBinding infoPanel;


    public ProgressLayoutBinding(ConstraintLayout rootView, View overlay, ImageView image,
                                 TitleRowBinding infoPanel, ProgressBar progress, View footer) {
        this.rootView = rootView;

        this.overlay = overlay;

        this.image = image;
        this.infoPanel = infoPanel;
        this.progress = progress;
        this.footer = footer;
    }

    public static ProgressLayoutBinding bind(View rootView) {

        // Optional view, may be missing from the layout
        View overlay = ViewBindings.findChildViewById(rootView, 2131427726);

        // resId is updated before every required lookup, so its value at the throw is the id that
        // failed. For example, a missing progress bar reports that id even though image and info
        // were found.
        int resId = 2131427968;
        ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, resId);
        if(image != null) {

            resId = 2131428041;
            View info = ViewBindings.findChildViewById(rootView, resId);
            if(info != null) {

                // The info child is bound into its own TitleRowBinding before the remaining
                // lookups, so that nested bind runs even when a later view turns out missing.
                TitleRowBinding infoPanel = TitleRowBinding.bind(info);

                resId = 2131428271;
                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, resId);
                if(progress != null) {

                    resId = 2131428358;
                    View buttons = ViewBindings.findChildViewById(rootView, resId);
                    if(buttons != null) {

                        resId = 2131428719;
                        // This TextView must exist but is not kept in the binding; the button area
                        // is stored as footer.
                        TextView videoTitle = (TextView) ViewBindings.findChildViewById(rootView, resId);
                        if(videoTitle != null) {
                            // overlay is passed on exactly as found, possibly null.
                            return new ProgressLayoutBinding((ConstraintLayout) rootView,
                                    overlay, image, infoPanel, progress, buttons);
                        }
                    }
                }
            }
        }

        String missingId = rootView.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

}
