/*
 * Maps an API option to an intent-builder function: Full uses the library's builder and Lite the
 * local lightweight one. The when has no else, so a new option needs a branch here.
 */
package app.holder

import android.content.Context
import app.util2.financialConnectionsIntentBuilderLite
import com.stripe.android.financialconnections.intentBuilder
import kotlin.jvm.functions.Function1

object FinancialConnectionsIntents {

    fun createIntentBuilder(
        apiOptions: ApiOptions,
        context: Context
    ): Function1<*, *> =
        when (apiOptions) {
            ApiOptions.Full -> intentBuilder(context)
            ApiOptions.Lite -> financialConnectionsIntentBuilderLite(context)
        }
}
