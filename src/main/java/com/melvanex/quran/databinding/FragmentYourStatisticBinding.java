/*
 * Holds the statistics screen's root, back button, tabs and pager as fields. It finds no views
 * itself, so whoever builds it must pass views already taken from one inflated tree.
 */
package com.melvanex.quran.databinding;

import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * The binding of YourStatisticFragment (layout/fragment_your_statistic), made by
 * app.statistics.YourStatisticBindingInflater: the back button, the tabs and their pager.
 */
public final class FragmentYourStatisticBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView btnBack;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    /**
     * Public and unchecked: the constructor stores whatever it is given, null included.
     */
    public FragmentYourStatisticBinding(ConstraintLayout rootView, ImageView btnBack, TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
