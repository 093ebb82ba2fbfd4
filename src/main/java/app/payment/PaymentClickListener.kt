/*
 * Routes a click on the payment screen to one of three actions chosen by the buttonId given at
 * construction, so one listener class can serve several buttons. Id 0 goes back by popping the
 * navigation back stack, id 1 validates the inputs, and every other id opens a dialog built from
 * string resources whose result goes to DialogDismissAction.
 */
package app.payment

import android.view.View
import androidx.lifecycle.viewModelScope
import app.dialog.DialogDismissAction
import androidx.navigation.fragment.findNavController
import app.util2.showDialog
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import kotlinx.coroutines.launch

class PaymentClickListener(
    private val fragment: PaymentFragment,
    private val buttonId: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = fragment

        when (buttonId) {
            0 -> with(fragment) {
                findNavController().popBackStack()

            }

            1 -> with(fragment) {
                val viewModel = viewModel
                // Validation is a suspend call, so it runs in the view model's scope; it publishes
                // its messages through the view model's e-mail and amount error flows.
                viewModel.viewModelScope.launch {
                    viewModel.validateInputs()
                }

            }

            else -> with(fragment) {
                showDialog(
                    childFragmentManager,
                    R.string.label_done,
                    R.string.label_cancel,
                    R.string.something_went_wrong,
                    R.string.label_save_one_time_payment_message,
                    onActionPerformed = DialogDismissAction(fragment, 3)
                )
            }
        }
    }
}
