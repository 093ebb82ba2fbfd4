/*
 * Describes the Navigation-component action to the home destination with two flags: whether bottom
 * navigation is shown and whether navigation started from a widget. getArguments writes both flags
 * into a fresh Bundle, and equals, hashCode and toString all cover exactly these two fields.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionHome implements NavDirections {
    public final boolean fromWidget;
    public final boolean showBottomNavigation;

    /**
     * The constructor takes showBottomNavigation first and fromWidget second, so swapping boolean
     * arguments compiles silently.
     */
    public NavActionHome(boolean showBottomNavigation, boolean fromWidget) {
        this.showBottomNavigation = showBottomNavigation;
        this.fromWidget = fromWidget;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("@string/arg_show_bottom_navigation", this.showBottomNavigation);
        bundle.putBoolean("from_widget", this.fromWidget);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_navigation_home;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionHome)) {
            return false;
        }
        NavActionHome navActionHome = (NavActionHome) obj;
        return this.showBottomNavigation == navActionHome.showBottomNavigation && this.fromWidget == navActionHome.fromWidget;
    }

    @Override
    public final int hashCode() {
        // With both flags true, Boolean.hashCode gives 1231 each, so the result is 1231 + 1231 *
        // 31 = 39392.
        return Boolean.hashCode(this.fromWidget) + (Boolean.hashCode(this.showBottomNavigation) * 31);
    }

    @Override
    public final String toString() {
        return "ActionGlobalNavigationHome(StringArgShowBottomNavigation=" + this.showBottomNavigation + ", fromWidget=" + this.fromWidget + ")";
    }
}
