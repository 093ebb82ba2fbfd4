/*
 * Declares one shared DynamicLocal whose constructor receives Sentinel.DEFAULT and a
 * RationaleDismissAction built with 24.
 */
package app.paymentsheet.composables;

import app.ui.compose.RationaleDismissAction;

import runtime.DynamicLocal;
import runtime.Sentinel;

public abstract class LocalStyles {
    public static final DynamicLocal LocalStyles = new DynamicLocal(Sentinel.DEFAULT, new RationaleDismissAction(24));
}
