/*
 * Abstract ValidationCallback base that fixes the category to CreditCardNumber for every subclass
 * and makes its presenter with ComposeHelpers.wrapAsStateFlow(null).
 */
package app.dialog;

import app.ui.util.ComposeHelpers;
import app.phone.ui.ValidationCallback;

public abstract class CreditCardItem implements ValidationCallback {
    public final o0.l category = o0.l.CreditCardNumber;

    @Override
    public final af.y0_2 createPresenter() {
        return ComposeHelpers.wrapAsStateFlow(null);
    }

    @Override
    public final o0.l getCategory() {
        return this.category;
    }
}
