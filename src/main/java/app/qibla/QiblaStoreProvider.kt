/*
 * Supplies either the host activity's view model store or its creation extras, chosen by kind, so
 * view models are scoped to the activity.
 */
package app.qibla

import com.melvanex.quran.presentation.screens.tabs.qibla.QiblaFragment

class QiblaStoreProvider(val fragment: QiblaFragment, val kind: Int) : kotlin.jvm.functions.Function0<Any> {
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelCreationExtras
    }
}
