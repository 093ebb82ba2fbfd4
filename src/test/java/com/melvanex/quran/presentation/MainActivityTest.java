/*
 * Starts MainActivity under Robolectric for each test and checks its navigation. It covers the
 * start destination and the bottom navigation's state, and that NavActionHome hands its flags to
 * the home destination as arguments.
 */
package com.melvanex.quran.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.navigation.NavActionHome;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.melvanex.quran.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * A field initializer, so each test method gets a newly started activity.
     */
    private final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

    @Test
    public void startsOnTheHomeTabWithTheBottomNavigationShown() {
        NavController navController = activity.getNavController();
        BottomNavigationView bottomNavigation = activity.getBinding().bottomNavigation;

        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
        assertEquals(View.VISIBLE, bottomNavigation.getVisibility());
        assertEquals(R.id.homeFragment, bottomNavigation.getSelectedItemId());
        // The bottom navigation holds five menu items.
        assertEquals(5, bottomNavigation.getMenu().size());
    }

    @Test
    public void directionsHandTheDestinationTheBottomNavigationArgument() {
        NavController navController = activity.getNavController();

        // The asserts read the first flag as the bottom-navigation visibility argument and the
        // second as "from_widget".
        navController.navigate(new NavActionHome(false, true));
        // Navigation is settled on the main looper before the back stack is read.
        ShadowLooper.idleMainLooper();

        Bundle arguments = navController.getCurrentBackStackEntry().getArguments();
        assertEquals(R.id.homeFragment, navController.getCurrentDestination().getId());
        // getBoolean's default is true, so a missing key fails the assert as well as a true value.
        assertFalse(arguments.getBoolean(activity.getString(R.string.is_visible_bottom_nav), true));
        assertTrue(arguments.getBoolean("from_widget"));
    }
}
