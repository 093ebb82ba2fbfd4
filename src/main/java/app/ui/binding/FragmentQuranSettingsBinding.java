/*
 * Holds the Quran settings screen's root and ten views, all supplied by the maker in constructor
 * order. The class finds nothing itself. Each field is final and public, so callers read the views
 * straight off the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.presentation.views.MaterialControlledSwitch;

// The views of layout/fragment_quran_settings that QuranSettingsFragment uses, as
// app.flow.collect.QuranSettingsBindingInflater finds them: the Arabic text's switch (st0), tajweed's (st2),
// transliteration's (st3), the titles and the place of the tajweed question (composeView).
public final class FragmentQuranSettingsBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    /**
     * Typed only as View, so a caller must cast it or use View's own methods.
     */
    public final View composeView;
    public final ImageView icShare;
    public final ImageView imgTitle;
    public final MaterialControlledSwitch st0;
    public final MaterialControlledSwitch st2;
    public final MaterialControlledSwitch st3;
    public final TextView tvFontSelector;
    public final TextView tvPrimaryThemeColorTitle;
    public final TextView tvTitle;
    public final TextView wt1Title;

    /**
     * Three switches of one type and four TextViews sit side by side here. A swap among them
     * compiles, so their order must match the fields' order, or the wrong switch or title is
     * wired.
     */
    public FragmentQuranSettingsBinding(ConstraintLayout rootView, View composeView, ImageView icShare, ImageView imgTitle,
            MaterialControlledSwitch st0, MaterialControlledSwitch st2, MaterialControlledSwitch st3,
            TextView tvFontSelector, TextView tvPrimaryThemeColorTitle, TextView tvTitle, TextView wt1Title) {
        this.rootView = rootView;
        this.composeView = composeView;
        this.icShare = icShare;
        this.imgTitle = imgTitle;
        this.st0 = st0;
        this.st2 = st2;
        this.st3 = st3;
        this.tvFontSelector = tvFontSelector;
        this.tvPrimaryThemeColorTitle = tvPrimaryThemeColorTitle;
        this.tvTitle = tvTitle;
        this.wt1Title = wt1Title;
    }

    /**
     * Returns the ConstraintLayout passed in, widened to View.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
