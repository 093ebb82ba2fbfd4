/*
 * Holds the map page's views, gathered in two steps. Six arrive through the constructor. The
 * constructor then finds five more under the root by id and throws at once if any is absent.
 * inflate does no work of its own and hands everything to QiblaBindingInflater.INSTANCE.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.map.QiblaBindingInflater;

/**
 * The binding of the map page's layout (layout/fragment_map; LocationMapFragment). app.map.QiblaBindingInflater
 * inflates it and looks up the views that its collectors use (as FragmentMapQiblaBinding, this class under
 * another name); the views that the fragment itself uses are looked up here.
 */
public final class FragmentMapBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final CheckedTextView checkedText;
    public final ImageView compassImage;
    public final MultiVariantBinding multiVariant;
    public final ImageView targetImage;
    public final TitleRowBinding titleRow;
    public final View locateIcon;
    public final View recenterButton;
    public final View compassButton;
    public final TextView turnTitle;
    public final TextView errorText;

    public FragmentMapBinding(ConstraintLayout rootView, CheckedTextView checkedText, ImageView compassImage,
            MultiVariantBinding multiVariant, ImageView targetImage, TitleRowBinding titleRow) {
        this.rootView = rootView;
        this.checkedText = checkedText;
        this.compassImage = compassImage;
        this.multiVariant = multiVariant;
        this.targetImage = targetImage;
        this.titleRow = titleRow;
        // These lookups search under rootView, so the root passed in must already hold the full
        // layout. A view that is absent makes the constructor throw rather than leaving a null
        // field.
        this.locateIcon = required(rootView, com.melvanex.quran.R.id.map_locate_icon);
        this.recenterButton = required(rootView, com.melvanex.quran.R.id.map_recenter_button);
        this.compassButton = required(rootView, com.melvanex.quran.R.id.map_compass_button);
        this.turnTitle = required(rootView, com.melvanex.quran.R.id.map_turn_title);
        this.errorText = required(rootView, com.melvanex.quran.R.id.map_error_text);
    }

    /**
     * Looks among root's descendants with ViewBindings.findChildViewById and returns the view as
     * the caller's type. The generic cast is unchecked here, so a view of the wrong class throws
     * ClassCastException where the constructor assigns it to a typed field.
     */
    private static <T extends View> T required(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the full name in the form package:type/entry, so the message
            // names the exact id that is missing, e.g. ending in id/map_error_text.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    /**
     * attachToParent is passed straight on, so QiblaBindingInflater alone decides whether the view
     * is added to parent.
     */
    public static FragmentMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return QiblaBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
