package app.ui2

import app.button.ButtonContent
import app.button.ButtonVariant
import app.content.ScreenContent
import app.model.UiState
import app.ui.util.ComposeHelpers
import app.wallet.action.PaymentMethodSelectAction
import app.wallet.model.WalletState
import app.wallet.ui.PaymentMethodSheet
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import kotlinx.coroutines.CoroutineScope

/**
 * Card content with three tappable rows with icons and labels.
 * Each row's click handler combines its own action with [onDismiss].
 *
 * @param onSetSealerClick Action of the first row.
 * @param onDismiss Action combined with every row's action.
 * @param onSetupWalletClick Action of the second row.
 * @param onTransactionsClick Action of the third row.
 */
fun WalletSheetContent(
  onSetSealerClick: () -> Unit,
  onDismiss: () -> Unit,
  onSetupWalletClick: () -> Unit,
  onTransactionsClick: () -> Unit,
): @Composable ColumnScope.() -> Unit = {
  Column(modifier = Modifier.fillMaxWidth()) {
    // Each row's ChainedAction is remembered with both of its callbacks as keys. A new row action
    // or a new onDismiss therefore rebuilds the handler instead of keeping a lambda from an
    // earlier composition. The first argument, 0 to 2, differs per row.
    ComposeHelpers.ShowLabeledRow(
      start = R.drawable.ic_seal,
      label = stringResource(2132083026),
      onClick = remember(onSetSealerClick, onDismiss) { ChainedAction(0, onSetSealerClick, onDismiss) },
      showDivider = true,
      null,
    )
    // The label is resolved with stringResource during composition, so it follows the current
    // configuration.
    ComposeHelpers.ShowLabeledRow(
      start = R.drawable.ic_close_outline,
      label = stringResource(2132083010),
      onClick = remember(onSetupWalletClick, onDismiss) { ChainedAction(1, onSetupWalletClick, onDismiss) },
      showDivider = true,
      null,
    )
    // The last row turns its divider off, unlike the two rows above it.
    ComposeHelpers.ShowLabeledRow(
      start = R.drawable.ic_transactions,
      label = stringResource(2132083103),
      onClick = remember(onTransactionsClick, onDismiss) { ChainedAction(2, onTransactionsClick, onDismiss) },
      showDivider = false,
      null,
    )
  }
}

/**
 * Content of a `MinScreenHeightBox` that shows [ScreenContent] for [model].
 */
fun MinScreenHeightBoxContent(
  model: UiState,
  onPrimaryAction: () -> Unit,
  onSecondaryAction: () -> Unit,
  onResult: (Any?) -> Unit,
): @Composable BoxScope.() -> Unit = {
  ScreenContent(model, onPrimaryAction, onSecondaryAction, onResult)
}

/**
 * Content of a `Button` that shows its label with optional icons.
 */
fun ButtonLabelContent(
  variant: ButtonVariant,
  text: String,
  startIcon: Int?,
  endIcon: Int?,
): @Composable RowScope.() -> Unit = {
  ButtonContent(variant, text, startIcon, endIcon)
}

/**
 * Bottom sheet content listing the payment methods of [walletState].
 */
fun AddPaymentMethodSheetContent(
  walletState: WalletState,
  onSelect: (Any?) -> Unit,
  scope: CoroutineScope,
  onResult: (Any?) -> Unit,
): @Composable ColumnScope.() -> Unit = {
  val modifier = Modifier.testTag("wallet_screen_add_payment_method_sheet")
  val paymentMethods = walletState.paymentMethods
  val onPaymentMethodClick = remember(onSelect, scope, onResult) {
    // The action is remembered with every value it captures as a key, so a new scope, onSelect or
    // onResult produces a fresh PaymentMethodSelectAction.
    PaymentMethodSelectAction(onSelect, scope, onResult, 3)
  }
  PaymentMethodSheet(paymentMethods, onPaymentMethodClick, modifier)
}
