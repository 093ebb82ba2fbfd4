/*
 * Wraps one DispatchFunction in a final field so it can be passed around as a single object.
 */
package app.paymentsheet.composables;

import app.callbacks.DispatchFunction;

public final class ViewStateHolder {
    public final DispatchFunction $viewModel;

    public ViewStateHolder(DispatchFunction dispatchFunction) {
        this.$viewModel = dispatchFunction;
    }
}
