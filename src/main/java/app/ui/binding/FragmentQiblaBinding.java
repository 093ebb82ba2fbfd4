package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

// The binding of layout/fragment_qibla (app.qibla.QiblaBindingInflater): the app bar, the tabs of the map
// and the compass, the distance to the Kaaba and the qibla bearing.
public final class FragmentQiblaBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final LayoutButtonBinding appBar;

    public final TabLayout tabLayout;

    public final TextView distanceLabel;

    public final TextView bearingLabel;

    public final ViewPager2 viewPager;

    public FragmentQiblaBinding(ConstraintLayout rootView, LayoutButtonBinding appBar, TabLayout tabLayout,
                                TextView distanceLabel, TextView bearingLabel, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.distanceLabel = distanceLabel;
        this.bearingLabel = bearingLabel;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
