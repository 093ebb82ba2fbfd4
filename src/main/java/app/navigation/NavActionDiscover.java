package app.navigation;

import app.routing.NavigationAction;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionDiscover implements NavigationAction {
    public final boolean showBottomNavigation;

    public NavActionDiscover(boolean showBottomNavigation) {
        this.showBottomNavigation = showBottomNavigation;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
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
        return com.google.android.gms.internal.firebase_auth_api.a_2.m(new StringBuilder("ActionGlobalNavigationDiscover(StringArgShowBottomNavigation="), this.showBottomNavigation, ")");
    }
}
