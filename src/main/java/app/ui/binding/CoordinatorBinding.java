package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import U9.IncludeViewBinding;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final IncludeViewBinding content;
    public final ConstraintLayout linearLinearLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView emptyState;
    public final View div;
    public final ViewPager2 pager;

    public CoordinatorBinding(CoordinatorLayout rootView, IncludeViewBinding content, ConstraintLayout linearLinearLayout, ImageView firstImage, ImageView secondImage, TextView emptyState, View div, ViewPager2 pager) {
        this.rootView = rootView;
        this.content = content;
        this.linearLinearLayout = linearLinearLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.emptyState = emptyState;
        this.div = div;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
