/*
 * Describes one Navigation-component action to the discover destination, carrying a single flag
 * for showing bottom navigation. getActionId supplies the action resource, and getArguments packs
 * the flag into a fresh Bundle on each call. equals and hashCode compare by the flag alone, so two
 * instances with the same flag are interchangeable.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionDiscover implements NavDirections {
    public final boolean showBottomNavigation;

    public NavActionDiscover(boolean showBottomNavigation) {
        this.showBottomNavigation = showBottomNavigation;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key is this literal text, so the receiving side must read the same string.
        bundle.putBoolean("@string/arg_show_bottom_navigation", this.showBottomNavigation);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_navigation_discover;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionDiscover)) {
            return false;
        }
        return this.showBottomNavigation == ((NavActionDiscover) obj).showBottomNavigation;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.showBottomNavigation);
    }

    @Override
    public final String toString() {
        return new StringBuilder("ActionGlobalNavigationDiscover(StringArgShowBottomNavigation=").append(this.showBottomNavigation).append(")").toString();
    }
}
