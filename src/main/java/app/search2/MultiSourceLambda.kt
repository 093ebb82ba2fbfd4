/*
 * One Function0 that dispatches on the integer kind fixed at construction. It casts source to the
 * type that kind expects and returns that branch's result. Several kinds only return the cast
 * fragment or forward to a nested MultiSourceLambda or plain function. Others do work: grouping
 * entries by key, resuming a frame awaiter, visiting invalidated scope elements, removing a cached
 * path, or building input objects. A source of the wrong type fails with ClassCastException at the
 * first cast, and any kind without its own branch calls source as a function.
 */
package app.search2

import D3.f0_2
import Xe.K_2
import android.content.Context
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.weekly.WeeklyStatisticFragment
import b0.S_2
import b0.T_2
import b0.o0_2
import b0.v0_2
import c1.A_2
import app.counter.U_2
import com.melvanex.quran.presentation.screens.search.SearchFragment
import com.melvanex.quran.presentation.screens.sign_in.SignInFragment
import com.melvanex.quran.presentation.screens.tabs.discover.dictionary.DictionaryFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discover_prayers.DiscoverPrayersFragment
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import com.melvanex.quran.presentation.screens.tabs.discover.islamic_calendar.IslamicCalendarFragment
import java.io.File
import kotlin.jvm.functions.Function0
import x.J_2
import x.O_2

class MultiSourceLambda(
    private val source: Any?,
    private val kind: Int
) : Function0<Any?> {

    /**
     * Selects kind 5, whose branch throws NullPointerException. The second argument is not stored.
     */
    constructor(holder: b0.q_2, ignored: b0.a0_2) : this(holder, 5)

    /**
     * Selects kind 15, which reads c from the holder viewed as u0.m. The Long argument is not
     * stored.
     */
    constructor(holder: u0.l, ignored: Long) : this(holder, 15)

    override operator fun invoke(): Any? = when (kind) {
        6 -> {
            val owner = source as o0_2
            val size = owner.a.size
            val grouped = O_2(size)
            val entries = owner.a
            val count = entries.size
            // Builds a key-to-value map. The key is entry a alone when b is null, and a pair of a
            // and b otherwise. A key seen once keeps the entry itself, and a repeated key keeps a
            // J_2 list, so three entries sharing key k end up as one list of three.
            for (i in 0 until count) {
                val entry = entries[i] as T_2
                var value: Any = entry
                val key: Any = if (entry.b != null) S_2(entry.a, entry.b) else entry.a
                // A negative index means the key is missing, and its bitwise inverse is the free
                // slot to fill. For example, -4 gives slot 3.
                val index = grouped.h(key)
                val absent = index < 0
                val existing = if (absent) null else grouped.c[index]
                if (existing != null) {
                    if (existing is J_2) {
                        existing.g(value)
                        value = existing
                    } else {
                        // Several entries under one key are kept in a list
                        val list = J_2(2)
                        list.g(existing)
                        list.g(value)
                        value = list
                    }
                }
                if (absent) {
                    val slot = index.inv()
                    grouped.b[slot] = key
                    grouped.c[slot] = value
                } else {
                    grouped.c[index] = value
                }
            }
            d0.a_2(grouped)
        }

        7 -> {
            val recomposer = source as b0.C0_2
            // The awaiter is taken under the recomposer's lock. The state check throws if the
            // state orders at or below ShuttingDown, so a stopped recomposer never hands one out.
            // Resuming happens after the lock is released.
            val awaiter = synchronized(recomposer.b) {
                val pending = recomposer.u()
                if ((recomposer.t.value as v0_2).compareTo(v0_2.ShuttingDown) <= 0) {
                    throw K_2.a("Recomposer shutdown; frame clock awaiter will never resume", recomposer.d)
                }
                pending
            }
            if (awaiter != null) {
                (awaiter as Xe.n_2).resumeWith(Result.success(Unit))
            }
            Unit
        }

        23 -> {
            // The c flag stops a nested pass on the same observer, and the finally block clears it
            // even if a callback throws. The outer loop repeats while l0.s_2.a(observer) returns
            // true.
            do {
                val observer = source as l0.s_2
                synchronized(observer.g) {
                    if (!observer.c) {
                        observer.c = true
                        try {
                            val changes = observer.f
                            val content = changes.a
                            val count = changes.c
                            for (i in 0 until count) {
                                val scopeMap = content[i] as l0.r_2
                                val invalidated = scopeMap.g
                                val elements = invalidated.b
                                val metadata = invalidated.a_3
                                // metadata is read as longs, each holding eight one-byte slot
                                // markers. lastIndex is the last group visited.
                                val lastIndex = metadata.size - 2
                                if (lastIndex >= 0) {
                                    var group = 0
                                    while (true) {
                                        var slot = metadata[group]
                                        // Skip groups without any occupied slot
                                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                            // This gives 8 for every group before lastIndex and 7
                                            // for the last one. At group == lastIndex the
                                            // difference is 0, its inverse is -1, and ushr 31
                                            // yields 1.
                                            val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                            for (j in 0 until slotCount) {
                                                // A byte below 128, with its high bit clear, marks a
                                                // filled slot whose element is passed to scopeMap.a.
                                                if ((slot and 0xffL) < 128L) {
                                                    val index = (group shl 3) + j
                                                    scopeMap.a.invoke(elements[index])
                                                }
                                                slot = slot shr 8
                                            }
                                            if (slotCount != 8) {
                                                break
                                            }
                                        }
                                        if (group == lastIndex) {
                                            break
                                        }
                                        group++
                                    }
                                }
                                // e() is called on invalidated once all of its elements have been
                                // visited.
                                invalidated.e()
                            }
                        } finally {
                            observer.c = false
                        }
                    }
                }
            } while (l0.s_2.a(observer))
            Unit
        }

        13 -> {
            (source as Xe.a0_2).dispose()
        }

        15 -> {
            ((source as u0.l) as u0.m).c
        }

        // Fragment kinds like this one return the source unchanged, typed as that fragment.
        18 -> {
            (source as DictionaryFragment)
        }

        20 -> {
            (source as DiscoverPrayersFragment)
        }

        10 -> {
            val context = ((source as f0_2).a as View).context
            val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
            // The cast throws if the service lookup returns null.
            inputMethodManager as InputMethodManager
        }

        11 -> {
            // With fullEditor false, the connection is not backed by a full editable text.
            BaseInputConnection((source as A_2).a, false)
        }

        17 -> {
            val holder = source as h1.b_2
            var result: Any? = null
            // Returns holder.a.c only when the stored value differs from this constant and
            // t0.e_2.e is false for it. Otherwise the result is null.
            if ((holder.c.value as t0.e_2).a != 9205357640488583168L) {
                val size = holder.c
                if (!t0.e_2.e((size.value as t0.e_2).a)) {
                    result = holder.a.c
                }
            }
            result
        }

        14 -> {
            (source as () -> Any?).invoke()
        }

        // Forwarding kinds run a nested MultiSourceLambda, so the result is whatever that lambda's
        // own kind returns.
        19 -> {
            (source as MultiSourceLambda).invoke()
        }


        12 -> {
            // The removal is synchronized on U_2.e, so it is ordered with other code locking that
            // object. The key is the file's absolute path.
            val removedItem: File = source as File
            synchronized(U_2.e) {
                U_2.d.remove(removedItem.absolutePath)
            }
            Unit
        }

        5 -> {
            throw NullPointerException()
        }

        8 -> {
            (source as SignInFragment)
        }

        27 -> {
            (source as IslamicCalendarFragment)
        }

        26 -> {
            val popup = source as n1.t
            val coordinates = n1.t.h(popup)
            // True only when coordinates exist, m() holds for them, and popupContentSize is set.
            val isNotNull = (if (coordinates != null && coordinates.m()) coordinates else null) != null &&
                popup.popupContentSize != null
            isNotNull
        }

        9 -> {
            (source as MultiSourceLambda).invoke()
        }

        16 -> {
            (source as () -> Any?).invoke()
        }

        1 -> {
            (source as MultiSourceLambda).invoke()
        }

        21 -> {
            (source as MultiSourceLambda).invoke()
        }

        22 -> {
            val flowWrapper = source as k0.b_2
            val flowState = flowWrapper.d
            // d must be set before invoking. The wrapper and its state are then passed to a.f.
            if (flowState == null) {
                throw IllegalArgumentException("Value should be initialized")
            }
            flowWrapper.a.f(flowWrapper, flowState)
        }

        24 -> {
            (source as DiscoverTabletFragment)
        }

        25 -> {
            (source as MultiSourceLambda).invoke()
        }

        28 -> {
            (source as MultiSourceLambda).invoke()
        }

        4 -> {
            // Returns the number as a Float. A value that is not a Number throws
            // ClassCastException.
            val scoreExpression = (((source as Z.r_2) as Z.t).a.d() as Number).toFloat()

            scoreExpression
        }

        3 -> {
            (source as MultiSourceLambda).invoke()
        }

        0 -> {
            (source as SearchFragment)
        }

        2 -> {
            (source as WeeklyStatisticFragment)
        }

        else -> {
            (source as () -> Any?).invoke()
        }
    }
}
