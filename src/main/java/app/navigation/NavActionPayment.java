/*
 * Describes the Navigation-component action to the payment destination, carrying a deep-link
 * confirmation flag and a bottom navigation flag. getArguments writes both booleans into a new
 * Bundle. Value equality and hashing rely on those two fields only, so instances built with the
 * same flags are equal.
 */
package app.navigation;

import androidx.navigation.NavDirections;

import android.os.Bundle;

import com.melvanex.quran.R;

public final class NavActionPayment implements NavDirections {
    public final boolean deeplinkConfirmation;
    public final boolean showBottomNavigation;

    /**
     * deeplinkConfirmation comes first here, the reverse of the home action's flag order.
     */
    public NavActionPayment(boolean deeplinkConfirmation, boolean showBottomNavigation) {
        this.deeplinkConfirmation = deeplinkConfirmation;
        this.showBottomNavigation = showBottomNavigation;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("deeplinkConfirmation", this.deeplinkConfirmation);
        // This literal key text is shared with the other actions that pass the bottom navigation
        // flag.
        bundle.putBoolean("@string/arg_show_bottom_navigation", this.showBottomNavigation);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_global_navigation_payment;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavActionPayment)) {
            return false;
        }
        NavActionPayment navActionPayment = (NavActionPayment) obj;
        return this.deeplinkConfirmation == navActionPayment.deeplinkConfirmation && this.showBottomNavigation == navActionPayment.showBottomNavigation;
    }

    @Override
    public final int hashCode() {
        // For deeplinkConfirmation true and showBottomNavigation false, this gives 1237 + 1231 *
        // 31 = 39398.
        return Boolean.hashCode(this.showBottomNavigation) + (Boolean.hashCode(this.deeplinkConfirmation) * 31);
    }

    @Override
    public final String toString() {
        return "ActionGlobalNavigationPayment(deeplinkConfirmation=" + this.deeplinkConfirmation + ", StringArgShowBottomNavigation=" + this.showBottomNavigation + ")";
    }
}
