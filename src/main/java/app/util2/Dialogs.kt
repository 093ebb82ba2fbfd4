package app.util2

import androidx.fragment.app.FragmentManager

// A confirmation dialog as the payment screen asks for it (its buttons' labels first):
// ViewBindings.showMessageDialog, [onActionPerformed] run by the positive button.
fun showDialog(
    fragmentManager: FragmentManager,
    positive: Int,
    negative: Int,
    title: Int,
    message: Int,
    onActionPerformed: () -> Unit,
) = ViewBindings.showMessageDialog(fragmentManager, title, message, positive, negative, onActionPerformed)
