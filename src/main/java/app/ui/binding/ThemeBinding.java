/*
 * Gives typed access to the theme picker's views: inflate creates the layout detached, attaches it
 * when asked, and finds the four radio buttons and the close view by id under the root, passing
 * them in parameter order to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.melvanex.quran.R;

// The binding of layout/fragment_app_theme (AppThemeFragment): a radio button for each of the four
// themes and the close button.
public final class ThemeBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout rootView;

    public final RadioButton rbTheme1;

    public final RadioButton rbTheme2;

    public final RadioButton rbTheme3;

    public final RadioButton rbTheme4;

    public final ImageView btnClose;

    public ThemeBinding(LinearLayout rootView, RadioButton rbTheme1, RadioButton rbTheme2, RadioButton rbTheme3,
                        RadioButton rbTheme4, ImageView btnClose) {
        this.rootView = rootView;
        this.rbTheme1 = rbTheme1;
        this.rbTheme2 = rbTheme2;
        this.rbTheme3 = rbTheme3;
        this.rbTheme4 = rbTheme4;
        this.btnClose = btnClose;
    }

    public static ThemeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The root comes back as the layout's own view and is cast to LinearLayout below; parent
        // must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_app_theme, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The argument order maps rb_theme_1 to rbTheme1 and so on through rb_theme_4 to rbTheme4.
        return new ThemeBinding((LinearLayout) root, root.findViewById(R.id.rb_theme_1),
                root.findViewById(R.id.rb_theme_2), root.findViewById(R.id.rb_theme_3),
                root.findViewById(R.id.rb_theme_4), root.findViewById(R.id.btn_close));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
