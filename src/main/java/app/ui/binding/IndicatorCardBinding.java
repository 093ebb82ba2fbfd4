/*
 * Serves two layouts through one type, told apart by variant. Variant 0 is a MaterialCardView with
 * a circle indicator and a ViewPager2. Variant 1 is a LinearLayout whose two MaterialButtons sit
 * in those same indicator and pager fields. The icon and both text fields exist in either form.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import me.relex.circleindicator.CircleIndicator3;

public final class IndicatorCardBinding implements ViewBinding {

    public final int variant;

    public final ViewGroup container;
    /**
     * These are typed as View because their class depends on variant, so check variant before
     * casting. For example, indicator is a CircleIndicator3 only when variant is 0.
     */
    public final View indicator, pager;

    public final ImageView icon;

    public final AppCompatTextView titleText, subtitleText;


    public IndicatorCardBinding(MaterialCardView container, CircleIndicator3 indicator,
                                ImageView icon, AppCompatTextView title, AppCompatTextView subtitle, ViewPager2 pager) {
        this.variant = 0;

        this.container = container;

        this.indicator = indicator;
        this.icon = icon;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.pager = pager;
    }

    public IndicatorCardBinding(LinearLayout frame, MaterialButton sequenceStorage, MaterialButton personalFolder,
                                ImageView iconMedia, AppCompatTextView titleCategory, AppCompatTextView children) {
        this.variant = 1;

        this.container = frame;

        this.indicator = sequenceStorage;
        this.pager = personalFolder;
        this.icon = iconMedia;
        this.titleText = titleCategory;
        this.subtitleText = children;
    }


    @Override
    public View getRoot() {
        // Each constructor fixes variant and stores the matching container class, so these casts
        // agree with whichever constructor built the object.
        switch(variant) {
            case 0:
                return (MaterialCardView) container;
            default:
                return (LinearLayout) container;
        }
    }

}
