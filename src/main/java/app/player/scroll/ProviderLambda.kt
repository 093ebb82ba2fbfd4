/*
 * Packs many unrelated zero-argument callbacks into one class, where the integer kind picks a
 * branch of invoke and each branch casts target to the type it expects. Some kinds unwrap a nested
 * Function0 or ProviderLambda and return its result as a ViewModelStoreOwner. Others return the
 * target itself as a specific fragment, and the rest run side effects and return true or Unit. A
 * target of the wrong type for its kind fails with ClassCastException, and kinds above 28 fall
 * into the else branch.
 */
package app.player.scroll

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.melvanex.quran.presentation.screens.quran_settings.QuranSettingsFragment
import com.melvanex.quran.presentation.screens.quran_settings.font.FontSettingsFragment
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment
import com.melvanex.quran.presentation.screens.your_statistic.YourStatisticFragment
import com.melvanex.quran.presentation.screens.your_statistic.set_weekly_goals.SetWeeklyGoalsFragment

/**
 * Shared zero-argument lambda; [kind] selects which body runs on [target].
 */
class ProviderLambda(private val target: Any, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val target = this.target
        return when (kind) {
            // Kinds 0, 3, 6, 7, 11 and 12 run this same body: the target is a callback whose
            // result must be a ViewModelStoreOwner.
            0 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            1 -> {
                // The service is looked up by the name "input_method" and cast to
                // InputMethodManager.
                val systemService = ((target as R.r_2).a as View).context.getSystemService("input_method")
                systemService as InputMethodManager
            }
            2 -> BaseInputConnection((target as R.x_2).a, false)
            3 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            4 -> {
                val node = target as S.h_2
                // Kinds 4 and 5 follow one pattern: clear a field on the node, make three M0.g_2
                // calls in this order, then return true.
                node.R = null
                M0.g_2.l(node)
                M0.g_2.k(node)
                M0.g_2.j(node)
                true
            }
            5 -> {
                val node = target as S.k_2
                node.N = null
                M0.g_2.l(node)
                M0.g_2.k(node)
                M0.g_2.j(node)
                true
            }
            6 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            7 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            8 -> {
                T.G_2.a
                val packed = ((target as b0.a1_2).value as t0.b_2).a
                t0.b_2(packed)
            }
            9 -> target as QuranSettingsFragment
            // Kinds 10, 17, 20, 22, 27 and any unlisted kind delegate to a nested ProviderLambda.
            // If that nested lambda has kind 9, 16, 19, 21, 26 or 28, its fragment becomes the
            // owner.
            10 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            11 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            12 -> (target as Function0<*>).invoke() as ViewModelStoreOwner
            13 -> U.Q0_2.a(target as U.Q0_2).X(U.P0_2.c)
            14 -> (target as j1.c_2).X(androidx.compose.material.a_2.b)
            15 -> {
                val holder = target as U.W0_2
                // No work happens when holder.a is null, and parent.c runs only if holder.c and
                // its b are both non-null.
                if (holder.a != null) {
                    Ee.d_2.Y(holder.b, U.U_2(1, 5))
                    val scope = holder.c
                    if (scope != null) {
                        val parent = scope.b
                        parent?.c(scope, null)
                    }
                }
                Unit
            }
            16 -> target as YourStatisticFragment
            17 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            18 -> {
                val dispatcher = target as V0.a_2
                // The try/finally keeps the trace section closed even if dispatcher.a throws.
                dispatcher.g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    dispatcher.a()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            19 -> target as FontSettingsFragment
            20 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            21 -> target as Fragment
            22 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            23 -> {
                val toggle = target as W.a_2
                // Flips the Boolean held in toggle.x.
                toggle.x.value = !(toggle.x.value as Boolean)
                Unit
            }
            24 -> {
                M0.g_2.j(target as W.b_2)
                Unit
            }
            25 -> {
                val executorOwner = target as W1.d_2
                executorOwner.d().execute(A2.x_2(executorOwner, 20))
                Unit
            }
            26 -> target as ReciterFragment
            27 -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
            28 -> target as SetWeeklyGoalsFragment
            else -> (target as ProviderLambda).invoke() as ViewModelStoreOwner
        }
    }
}
