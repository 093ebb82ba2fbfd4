/*
 * Callback whose behaviour depends on kind: kind 0 places target, a Placeable, at 0,0; any other
 * kind passes the argument, as a PaymentSelection, to the analytics manager's selection handler.
 */
package paymentsheet.ui

import analytics.AnalyticsManager
import com.stripe.android.paymentsheet.model.PaymentSelection
import measure.LocationState
import measure.Placeable

class LayoutOrSelectionCallback(val target: Any?, val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg0: Any?) {
        if (this.kind != 0) {

            (target as AnalyticsManager).selectionHandler.handle(
                (arg0 as PaymentSelection?)
            )
            
            return

            
        } else {
            LocationState.place((arg0 as LocationState), (target as Placeable?), 0, 0)
        }
        
    }

}
