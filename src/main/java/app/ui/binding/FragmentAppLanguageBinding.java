/*
 * Holds the app-language screen's views and builds them from the layout. inflate inflates the
 * layout and adds it to the parent only when asked. It then finds both radio buttons and the close
 * button by id and passes them, with the root, to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.melvanex.quran.R;

// The binding of layout/fragment_app_language (AppLanguageFragment): a radio button for each of the app's
// languages and the close button.
public final class FragmentAppLanguageBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    public final RadioButton rbEnglish;

    public final RadioButton rbGerman;

    public final ImageView btnClose;

    public FragmentAppLanguageBinding(LinearLayout rootView, RadioButton rbEnglish, RadioButton rbGerman,
                                      ImageView btnClose) {
        this.rootView = rootView;
        this.rbEnglish = rbEnglish;
        this.rbGerman = rbGerman;
        this.btnClose = btnClose;
    }

    public static FragmentAppLanguageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then adding the root by hand makes inflate return the layout's own
        // root rather than the parent, so the LinearLayout cast below holds. When attachToParent
        // is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.fragment_app_language, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // findViewById gives null for an id the layout lacks, so a field can end up null here. The
        // cast throws ClassCastException if the layout's root is not a LinearLayout.
        return new FragmentAppLanguageBinding((LinearLayout) root, root.findViewById(R.id.rb_english),
                root.findViewById(R.id.rb_german), root.findViewById(R.id.btn_close));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
