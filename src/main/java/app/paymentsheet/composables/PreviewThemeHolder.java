/*
 * Exposes one static ComposableLambda built with a fixed key around ButtonClickListener.INSTANCE.
 */
package app.paymentsheet.composables;

import composable.ComposableLambda;

public abstract class PreviewThemeHolder {
    public static final ComposableLambda Preview = new ComposableLambda(-1779530385, ButtonClickListener.INSTANCE, false);
}
