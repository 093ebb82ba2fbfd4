/*
 * Bundles several unrelated one-argument actions into one callable object: the constructor fixes
 * an integer kind and a target, and invoke picks a branch by kind to reset a captcha controller,
 * store a selected bookmark in a state holder, set a layout's enabled flag, cancel a cancellation
 * token, or close a stream, then returns Unit.
 */
package app.auth

import android.graphics.BitmapFactory
import app.bookmarks.BookmarkUIModel
import com.google.android.gms.tasks.CancellationTokenSource
import hcaptcha.HCaptchaController
import layout.LayoutState
import state.MutableState
import java.io.InputStream

// Shared callback; [kind] selects which action runs on [target].
class Callback2 : Function1<Any?, Any?> {
    val kind: Int
    var target: Any? = null

    /**
     * With this form the target stays null, so invoking kind 2 passes the null check and changes
     * nothing.
     */
    constructor() {
        kind = 2
    }

    /**
     * The options argument is not stored; kind 4 reaches the else branch, which closes the stream.
     */
    constructor(options: BitmapFactory.Options, stream: InputStream) {
        kind = 4
        target = stream
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (target as HCaptchaController).reset()
            }
            1 -> {
                val selectedBookmark = value as BookmarkUIModel
                (target as MutableState<Any?>).value = selectedBookmark
            }
            2 -> {
                val enabled = value as Boolean
                val layout = target as LayoutState?
                if (layout != null) {
                    layout.enabled = enabled
                }
            }
            3 -> {
                (target as CancellationTokenSource).cancel()
            }
            else -> {
                val stream = target as InputStream
                // Any exception thrown by close is caught by runCatching and discarded.
                runCatching { stream.close() }
            }
        }
        return Unit
    }
}
