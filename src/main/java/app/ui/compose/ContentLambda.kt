/*
 * Builds one of four composable bodies behind a single three-argument function, picked by the kind
 * value fixed at construction. The owner and extra fields hold values captured for each kind and
 * are cast to a different type in each branch, so pairing a kind with the wrong values fails at
 * the cast. Branches 0 to 2 share one guard on the flags argument: when it matches and x() returns
 * true, only N() is called. Branch 1 keeps its two row callbacks in the composer through H and e0
 * and builds new ones only when a check reports true.
 */
package app.ui.compose

import app.bridge.Strings
import app.dialog.SetSealer
import app.rows.ActionRows
import app.theme.Dimensions
import app.ui.util.ComposeHelpers
import app.ui2.ToggleCallback
import b0.q_2
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import n0.n_2
import signup.NavState
import signup.SignUpComposables

/**
 * Any kind other than 0, 1 or 2 falls to the else branch, so the constructor puts no limit on its
 * value.
 */
internal class ContentLambda(
        private val kind: Int,    // selects which content body runs
    private val owner: Any,
    private val extra: Any,
) : Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(arg0: Any?, arg1: Any?, arg2: Any?) {
        when (kind) {
            0 -> {
                val context = arg1 as b0.m
                val flags = arg2 as Int
                // With flags 0x10 the test holds, since 0x10 and 0x11 is 16; with 0x11 or 0x00 it
                // fails. Because && short-circuits, x() is called only when the bit test passes.
                if ((flags and 0x11) == 16 && (context as q_2).x()) {
                    context.N()
                } else {
                    val form = extra as MenuEntry
                    val text = Strings.load(context, form.labelRes)
                    val icon = owner as z0.c_2
                    SetSealer.Item(icon, text, null, null, null, 0f, form.onClick, context, 0, 60)
                }
            }

            1 -> {
                val localContext = arg1 as b0.m
                val flags = arg2 as Int
                if ((flags and 0x11) == 16 && (localContext as q_2).x()) {
                    localContext.N()
                } else {
                    val observer = androidx.compose.foundation.layout.c_2.c(n_2.a, 1.0f)
                    val modifier = H.y_2.a(H.k_2.c, n0.c_2.m, localContext, 0)
                    val context = localContext as q_2
                    val layout = context.P
                    val d_left = context.m()
                    val measure = n0.a_2.d(localContext, observer)
                    val applier = M0.k_2.b
                    context.X()
                    if (context.O) {
                        context.l(applier)
                    } else {
                        context.h0()
                    }
                    b0.b_2.n(localContext, modifier, M0.k_2.f)
                    b0.b_2.n(localContext, d_left, M0.k_2.e)
                    val updater = M0.k_2.g
                    // The updater call runs when O is true or when H() no longer returns the
                    // layout value read from P earlier, so an unchanged value skips it.
                    if (context.O || context.H() != layout) {
                        z.a_2.f(layout, context, layout, updater)
                    }
                    b0.b_2.n(localContext, measure, M0.k_2.d)
                    val s1 = Strings.load(localContext, 2132083006)
                    context.T(1641861083)
                    val changeMode = owner as Function1<Any, Unit>
                    val accentColor = context.g(changeMode)
                    val valueChangeMode = extra as Function0<Unit>
                    // Kotlin's infix or on Booleans evaluates both sides, unlike ||, so g runs on
                    // both captured functions every time.
                    val lineThickness = accentColor or context.g(valueChangeMode)
                    var currentValue = context.H()
                    val defaultFactory = b0.l.a

                    // A ToggleCallback is created and stored with e0 only when the check is true
                    // or H() returns b0.l.a itself; otherwise the instance returned by H() is
                    // reused as the row action.
                    if (lineThickness || currentValue === defaultFactory) {
                        currentValue = ToggleCallback(0, valueChangeMode, changeMode)
                        context.e0(currentValue)
                    }
                    val restore = currentValue as Function0<Unit>
                    context.p(false)

                    ActionRows.Row(2131231102, s1, restore, true, null, localContext, 3078)
                    val backupConfirm = Strings.load(localContext, 2132083119)
                    // Each row's cached lookup sits between its own T call, with a distinct key,
                    // and a p(false) call, and the whole body closes with p(true), so these calls
                    // must stay paired in this order.
                    context.T(1641874780)
                    val confirmChanged = context.g(changeMode) or context.g(valueChangeMode)
                    var restoreConfirm = context.H()
                    if (confirmChanged || restoreConfirm === defaultFactory) {
                        restoreConfirm = ToggleCallback(1, valueChangeMode, changeMode)
                        context.e0(restoreConfirm)
                    }
                    val confirmAction = restoreConfirm as Function0<Unit>
                    context.p(false)

                    ActionRows.Row(2131231249, backupConfirm, confirmAction, false, null, localContext, 3078)
                    context.p(true)
                }
            }

            2 -> {
                val columnContext = arg1 as b0.m
                val flags = arg2 as Int
                if ((flags and 0x11) == 16 && (columnContext as q_2).x()) {
                    columnContext.N()
                } else {
                    val fill = n_2.a
                    // Only the bottom padding comes from the Dimensions held in owner; the other
                    // three padding values are zero and the width fraction is 1.0f.
                    val observer = n0.a_2.b(androidx.compose.foundation.layout.a_2.p(androidx.compose.foundation.layout.c_2.c(fill, 1.0f), 0.0f, 0.0f, 0.0f, (owner as Dimensions).bottomPadding, 7), N0.q_2.f, H.w0_2(3, 2))
                    ComposeHelpers.FooterButton(0, columnContext, extra as Function0<Unit>, observer)
                    val appName = androidx.compose.foundation.layout.c_2.d(fill, 8f)
                    H.c_2.b(columnContext, appName)
                }
            }

            else -> {
                val localContext = arg1 as b0.m
                val route = (owner as NavState).route
                // A null route reaches Field as an empty string, and extra is passed as the
                // field's String callback.
                SignUpComposables.Field(route ?: "", extra as Function1<String, Unit>, localContext, 0)
            }
        }
    }
}
