/*
 * Gives variant-selected behaviour behind five interfaces. The constructor's variant picks the
 * empty collection a() creates, the array b() returns and the function c() applies. Each method
 * branches on variant on its own, so a value meaningful to one method falls to the default in the
 * others. i() ignores variant and turns window insets into view padding.
 */
package app.sheet

import A2.I_2
import H6.B0_2
import H6.X_2
import H6.a0_2
import K1.E0_2
import K1.t
import android.view.View
import com.stripe.android.financialconnections.lite.FinancialConnectionsSheetLiteActivity
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
import app.sheet.k_2
import w6.v_2
import z3.B_2
import z3.y_2

class SwitchableProvider(@JvmField val variant: Int) : k_2, t, v0.i_2, v_2, S2.q_2 {

    /**
     * Variants 0 to 5 map to the listed types. Any other variant, including the 8 to 19 used by
     * b() and c(), yields a TreeSet, whose elements must be mutually comparable.
     */
    override fun a(): Any = when (variant) {
        0 -> LinkedHashMap<Any?, Any?>()
        1 -> TreeMap<Any, Any?>()
        2 -> ConcurrentHashMap<Any, Any>()
        3 -> ConcurrentSkipListMap<Any, Any>()
        4 -> ArrayList<Any?>()
        5 -> LinkedHashSet<Any?>()
        else -> TreeSet<Any>()
    }

    /**
     * Variants 16 to 19 each return a single fresh instance. Any other value builds one B_2 from
     * p3.j_2.t, an I_2 at 0L and a v1.a_2 over B0_2.e with 8.
     */
    override fun b(): Array<S2.n_2> = when (variant) {
        16 -> arrayOf<S2.n_2>(z3.a_2())
        17 -> arrayOf<S2.n_2>(z3.c_2())
        18 -> arrayOf<S2.n_2>(z3.d_2())
        19 -> arrayOf<S2.n_2>(y_2())
        else -> {
            val parserFactory: i3.f_2 = p3.j_2.t
            val timestampAdjuster = I_2(0L)
            val listDefault: X_2 = a0_2.b
            val emptyList: B0_2 = B0_2.e
            val readerFactory = v1.a_2(emptyList, 8)
            arrayOf<S2.n_2>(B_2(1, parserFactory, timestampAdjuster, readerFactory))
        }
    }

    override fun c(x: Double): Double {
        when (variant) {
            // Linear to gamma-encoded
            8 -> {
                // Below the threshold the curve is linear: x = 0.001 gives 0.001 / 0.0774 ≈
                // 0.0129. copySign restores the sign of x, so negative inputs mirror positive
                // ones.
                val absolute = if (x < 0.0) -x else x
                return Math.copySign(
                    if (absolute >= 0.0031308049535603718)
                        (Math.pow(absolute, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                    else
                        absolute / 0.07739938080495357,
                    x,
                )
            }
            // Gamma-encoded to linear
            9 -> {
                // For example, 0.5 is above 0.04045, so the result is (0.9479 × 0.5 + 0.0521)^2.4
                // = 0.5261^2.4 ≈ 0.214.
                val absolute = if (x < 0.0) -x else x
                return Math.copySign(
                    if (absolute >= 0.04045) Math.pow(0.9478672985781991 * absolute + 0.05213270142180095, 2.4)
                    else 0.07739938080495357 * absolute,
                    x,
                )
            }
            // Variants 10 to 13 delegate to v0.d_2 functions with v0.d_2.c or v0.d_2.d, and any
            // variant not listed returns x unchanged.
            10 -> {
                val table: FloatArray = v0.d_2.a
                return v0.d_2.b(v0.d_2.c, x)
            }
            11 -> {
                val table: FloatArray = v0.d_2.a
                return v0.d_2.a(v0.d_2.c, x)
            }
            12 -> {
                val table: FloatArray = v0.d_2.a
                return v0.d_2.d(v0.d_2.d, x)
            }
            13 -> {
                val table: FloatArray = v0.d_2.a
                return v0.d_2.c(v0.d_2.d, x)
            }
            else -> return x
        }
    }

    // Pads the view by the insets of type mask 647.
    override fun i(view: View, insets: E0_2): E0_2 {
        // The view's existing padding is overwritten on all four sides. The insets are returned
        // unchanged rather than consumed, so later handlers still see them.
        val activityValue = FinancialConnectionsSheetLiteActivity.d
        val systemInsets: B1.c_2 = insets.a.g(647)
        view.setPadding(systemInsets.a, systemInsets.b, systemInsets.c, systemInsets.d)
        return insets
    }
}
