/*
 * Maps several panel layouts onto one set of generic View fields. variant chooses what getRoot
 * returns: the ConstraintLayout for variants 0 to 2, otherwise frameView cast to FrameLayout. Each
 * constructor fills the same fields from differently typed arguments, so a field's class depends
 * on which constructor ran.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.melvanex.quran.R;

public final class PanelBinding implements ViewBinding {

    public final int variant;

    public final ConstraintLayout layout;

    public final View button;


    public final View leading;

    public final View frameView;
    public final View trailing, bottomLeft, bottomRight;


    /**
     * Variant 2: the image goes to button, fullTitle to leading and itemJson to frameView; getRoot
     * returns layout.
     */
    public PanelBinding(ConstraintLayout layout, ImageView imageView,
                        TextView title, TextView mediaRatio, TextView fileSize, TextView fullTitle, TextView itemJson) {
        this.variant = 2;

        this.layout = layout;
        this.button = imageView;
        this.trailing = title;
        this.bottomLeft = mediaRatio;
        this.bottomRight = fileSize;
        this.leading = fullTitle;
        this.frameView = itemJson;
    }

    /**
     * Variant 3: the outer FrameLayout is stored in frameView, which getRoot's default branch
     * casts and returns. The inner layout goes to layout, and a nested ConstraintLayout goes to
     * button.
     */
    public PanelBinding(FrameLayout frame, ConstraintLayout layout, ConstraintLayout item, ImageView imageView,
                        TextView tel, TextView fileSize, TextView title) {
        this.variant = 3;

        this.frameView = frame;
        this.layout = layout;
        this.button = item;
        this.leading = imageView;
        this.trailing = tel;
        this.bottomLeft = fileSize;
        this.bottomRight = title;
    }

    /**
     * The variant is chosen by the caller; if it is 3 or more, frameView must hold a FrameLayout
     * or getRoot throws ClassCastException.
     */
    public PanelBinding(ConstraintLayout layout, MaterialButton simpleProgressTitle,
                        View one, View text, View frame, View btnLined, View second, int variant) {
        this.variant = variant;

        this.layout = layout;
        this.button = simpleProgressTitle;
        this.leading = one;
        this.frameView = text;
        this.trailing = frame;
        this.bottomLeft = btnLined;
        this.bottomRight = second;
    }


    // A row of the download screen's list (layout/item_download_audio, DownloadAudioAdapter)
    public static PanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Children are fetched with findViewById and passed in constructor order under variant 0.
        View root = inflater.inflate(R.layout.item_download_audio, parent, attachToParent);
        return new PanelBinding((ConstraintLayout) root, root.findViewById(R.id.button), root.findViewById(R.id.leading),
                root.findViewById(R.id.frameView), root.findViewById(R.id.trailing), root.findViewById(R.id.bottomLeft),
                root.findViewById(R.id.bottomRight), 0);
    }

    @Override
    public View getRoot() {
        switch(variant) {
            case 0:
                return layout;
            case 1:
                return layout;
            case 2:
                return layout;
            default:
                return (FrameLayout) frameView;
        }
    }

}
