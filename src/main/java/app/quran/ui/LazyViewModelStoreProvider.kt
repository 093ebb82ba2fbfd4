/*
 * Supplies either the owner's ViewModelStore or its creation extras, depending on an integer kind,
 * for use as a lazy provider.
 */
package app.quran.ui

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class LazyViewModelStoreProvider(
    private val lazy: Lazy<*>,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val owner = lazy.value as ViewModelStoreOwner
        // Even kinds from 0 to 28 give the store: kind 4 returns viewModelStore, while kind 3 or
        // 30 returns the default extras, or Empty if the owner has no default factory.
        return if (kind % 2 == 0 && kind in 0..28) {
            owner.viewModelStore
        } else {
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
