/*
 * Ties the main screen's layout to typed fields. inflate builds the view tree and hands it to
 * bind. bind finds the navigation host and the bottom bar by id and throws if either is absent.
 */
package com.melvanex.quran.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvanex.quran.R;

/** The binding of MainActivity's layout (layout/activity_main). */
public final class ActivityMainBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FragmentContainerView navHostFragment;
    public final BottomNavigationView bottomNavigation;

    private ActivityMainBinding(ConstraintLayout rootView, FragmentContainerView navHostFragment,
                                BottomNavigationView bottomNavigation) {
        this.rootView = rootView;
        this.navHostFragment = navHostFragment;
        this.bottomNavigation = bottomNavigation;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and stays
        // unattached until the caller adds it.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    public static ActivityMainBinding bind(View rootView) {
        // id holds whichever id is being looked up, so a failed lookup names the exact missing
        // view: bottom_navigation if only the host was found.
        int id = R.id.nav_host_fragment;
        FragmentContainerView navHostFragment = ViewBindings.findChildViewById(rootView, id);
        if (navHostFragment != null) {
            id = R.id.bottom_navigation;
            BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigation != null) {
                // The root is cast to ConstraintLayout, and any other root type throws
                // ClassCastException here.
                return new ActivityMainBinding((ConstraintLayout) rootView, navHostFragment, bottomNavigation);
            }
        }
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
