/*
 * On invoke returns, by mode, either a ContextViewModelFactory for the dialog's context (0) or the
 * web_client_id string.
 */
package dialog

import viewmodel.ContextViewModelFactory

internal class DialogProvider(
    private val dlg: LoginDialog,
    private val mode: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> ContextViewModelFactory(dlg.requireContext())
            else -> dlg.getString(R.string.web_client_id)
        }
    }
}
