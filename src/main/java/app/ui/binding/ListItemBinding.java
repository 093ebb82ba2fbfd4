/*
 * Serves several list-row layouts through one type. root holds the row, firstView and secondView
 * hold two chosen children, and variant records which layout was bound so getRoot can cast root to
 * its expected class. The factories inflate or bind a layout and check each required child with
 * ViewBindings.findChildViewById. They throw a NullPointerException naming the first child that is
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class ListItemBinding implements ViewBinding {

    public final ViewGroup root;
    public final int variant;

    public final View firstView;

    public final View secondView;


    /**
     * The mapping is crossed: title goes to secondView and mediaTitle to firstView, and variant is
     * fixed at 5, a LinearLayout root.
     */
    public ListItemBinding(LinearLayout root, TextView title, TextView mediaTitle) {
        this.variant = 5;

        this.root = root;
        this.secondView = title;
        this.firstView = mediaTitle;
    }

    /**
     * General form used by the factories and by InputFormBinding; the caller's variant must match
     * root's real class, or getRoot's cast fails.
     */
    public ListItemBinding(ViewGroup frame, View inputView, View bodyView, int variant) {
        this.variant = variant;

        this.root = frame;
        this.firstView = inputView;
        this.secondView = bodyView;
    }


    public static ListItemBinding bindRow(View root) {

        // resId tracks the current lookup, so if the first view exists but the second does not,
        // the message names the second id.
        int resId = 2131428609;
        TextView title = (TextView) ViewBindings.findChildViewById(root, resId);
        if(title != null) {

            resId = 2131428719;
            TextView selectableTitle = (TextView) ViewBindings.findChildViewById(root, resId);
            if(selectableTitle != null) {
                return new ListItemBinding((LinearLayout) root, title, selectableTitle);
            }
        }

        String missingId = root.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemBinding inflateProgress(LayoutInflater inflater) {
        // Inflated with no parent, so the root's XML layout params are not applied and the row is
        // attached nowhere.
        View root = inflater.inflate(2131624094, null, false);

        int resId = 2131428275;
        ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(root, resId);
        if(progress != null) {

            resId = 2131428603;
            TextView body = (TextView) ViewBindings.findChildViewById(root, resId);
            if(body != null) {
                // Stores the ProgressBar as firstView and the body text as secondView under
                // variant 2, which getRoot casts to LinearLayout.
                return new ListItemBinding((LinearLayout) root, progress, body, 2);
            }
        }

        String missingId = root.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ListItemBinding inflateItem(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(2131624082, parent, false);

        int resId = 2131427964;
        ImageView icon = (ImageView) ViewBindings.findChildViewById(root, resId);
        if(icon != null) {

            resId = 2131427973;
            // All four children must exist, but only the icon and the view under the first title
            // id are kept; the other two are presence checks.
            ImageView selectableView = (ImageView) ViewBindings.findChildViewById(root, resId);
            if(selectableView != null) {

                resId = 2131428609;
                TextView play = (TextView) ViewBindings.findChildViewById(root, resId);
                if(play != null) {

                    resId = 2131428719;
                    TextView title = (TextView) ViewBindings.findChildViewById(root, resId);
                    if(title != null) {
                        return new ListItemBinding((ConstraintLayout) root, icon, play, 0);
                    }
                }
            }
        }

        String missingId = root.getResources().getResourceName(resId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public View getRoot() {
        // Each case casts to the class its factory stores. For example, inflateItem sets 0, so
        // root comes back as a ConstraintLayout; a wrong pairing throws ClassCastException.
        switch(variant) {
            case 0:
                return (ConstraintLayout) root;
            case 1:
                return (LinearLayout) root;
            case 2:
                return (LinearLayout) root;
            case 3:
                return (LinearLayout) root;
            case 4:
                return (ConstraintLayout) root;
            case 5:
                return (LinearLayout) root;
            default:
                return (ConstraintLayout) root;
        }
    }

}
