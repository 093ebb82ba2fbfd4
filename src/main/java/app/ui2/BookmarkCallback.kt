package app.ui2

import app.bookmarks.BookmarkUIModel
import androidx.compose.runtime.MutableState
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException
import kotlin.Unit
import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function1

/**
 * Shared callback for bookmark actions and for awaiting an OkHttp [Call] in a coroutine.
 *
 * [invoke] behavior is selected by [kind]:
 * - **kinds 0–3**: [target] is a `(BookmarkUIModel) -> Unit`, [sink] the selection [MutableState].
 *   On invoke: call [target] with the bookmark and set [sink].value to null.
 * - **other kinds**: [target] is the [Call]; on invoke it is cancelled, ignoring any error.
 *
 * As an OkHttp [Callback], [sink] is the [Continuation] awaiting the [Response]:
 * onResponse resumes it with the response, onFailure resumes it with the error unless the call was cancelled.
 *
 * @param kind Behavior selector for [invoke].
 * @param target Bookmark action or [Call], depending on [kind].
 * @param sink Selection state or continuation, depending on usage.
 */
class BookmarkCallback(
  private val kind: Int,
  private val target: Any?,
  private val sink: Any?,
) : Function1<Any?, Unit>, Callback {
  override fun invoke(p1: Any?) {
    when (kind) {
      // Kinds 0 to 3 take the same path. The action runs before the selection is cleared, so it
      // receives the bookmark while the selection still holds it.
      0, 1, 2, 3 -> {
        @Suppress("UNCHECKED_CAST")
        (target as (BookmarkUIModel) -> Unit).invoke(p1 as BookmarkUIModel)
        @Suppress("UNCHECKED_CAST")
        (sink as MutableState<BookmarkUIModel?>).value = null
      }
      else -> {
        try {
          (target as Call).cancel()
        } catch (e: Throwable) {
        }
      }
    }
  }

  override fun onResponse(call: Call, response: Response) {
    // Each callback resumes the continuation once, either with the response or with the error.
    @Suppress("UNCHECKED_CAST")
    (sink as Continuation<Response>).resumeWith(Result.success(response))
  }

  override fun onFailure(call: Call, e: IOException) {
    // OkHttp also reports a cancelled call through onFailure; in that case the continuation is not
    // resumed here.
    if (!call.isCanceled()) {
      @Suppress("UNCHECKED_CAST")
      (sink as Continuation<Response>).resumeWith(Result.failure(e))
    }
  }
}
