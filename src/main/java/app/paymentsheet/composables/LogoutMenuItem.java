/*
 * Describes a single fixed menu entry through the MenuItem getters: a resource-backed title, a
 * constant tag string and an enabled flag that is always true.
 */
package app.paymentsheet.composables;

import app.contract.DescribableParcelable;
import app.contract.ResourceText;
import app.util2.AppHelpersKt;

import com.stripe.android.paymentsheet.R_2;

import menu.MenuItem;

public final class LogoutMenuItem implements MenuItem {
    public static final LogoutMenuItem INSTANCE = new LogoutMenuItem();
    public static final ResourceText title = AppHelpersKt.resourceText(R_2.string.stripe_log_out);
    public static final String tag;
    public static final boolean enabled;

    static {
        tag = "logout_menu_row_tag";
        enabled = true;
    }

    @Override // menu.MenuItem
    public final String getTag() {
        return tag;
    }

    @Override // menu.MenuItem
    public final DescribableParcelable getTitle() {
        return title;
    }

    @Override // menu.MenuItem
    public final boolean isEnabled() {
        return enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any LogoutMenuItem counts as equal to any other, which matches the constant hashCode
        // below.
        if (this != obj) {
            return (obj instanceof LogoutMenuItem) && true;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The value is constant, so every instance hashes alike and the equals/hashCode contract
        // holds.
        return -1597127691;
    }

    @Override
    public final String toString() {
        return "LogoutMenuItem";
    }
}
