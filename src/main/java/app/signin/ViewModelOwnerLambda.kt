/*
 * Supplies view model plumbing from a lazily resolved owner: its ViewModelStore, or creation
 * extras that fall back to CreationExtras.Empty.
 */
package app.signin

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class ViewModelOwnerLambda(
    private val viewModelLazy: Lazy<Any?>,
    private val kind: Int
    ) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            // Only these listed even kinds return the store; every other kind, including larger
            // even numbers, takes the extras branch.
            0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20 -> (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
            else -> {
                val entry = viewModelLazy.value as ViewModelStoreOwner?
                val hasExtras = entry as? HasDefaultViewModelProviderFactory
                // Empty is used both when the owner is null and when it has no default factory.
                hasExtras?.defaultViewModelCreationExtras ?: CreationExtras.Empty
            }
        }
    }
}
