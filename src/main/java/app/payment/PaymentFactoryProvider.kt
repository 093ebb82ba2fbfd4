/*
 * Lazily supplies one of two objects for the fragment, chosen by kind: 0 builds weighted
 * wrap-content LinearLayout params with equal start and end margins, and any other value returns
 * the fragment's factory. The result is typed Any, so callers must cast it.
 */
package app.payment

import android.widget.LinearLayout
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.payment.PaymentFragment

class PaymentFactoryProvider(
    private val fragment: PaymentFragment,
    private val kind: Int
) : Function0<Any> {
    override fun invoke(): Any {
        val fragment = fragment
        return when (kind) {
            0 -> LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1.0f
            ).apply {
                // getDimension gives pixels as a float and toInt truncates, so 10.5 becomes 10.
                marginEnd = fragment.resources.getDimension(R.dimen.dimen_8dp).toInt()
                marginStart = fragment.resources.getDimension(R.dimen.dimen_8dp).toInt()
            }
            else -> fragment.factory
        }
    }
}
