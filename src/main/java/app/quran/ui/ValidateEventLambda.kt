// SuspendLambda is internal to the Kotlin runtime.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.quran.ui

import app.bookmarks.BookmarksEvent
import app.bookmarks.BookmarksRefreshedEvent
import app.bookmarks.SelectedBookmarksEvent
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

/**
 * Checks each bookmarks event it receives and accepts only the selected and refreshed kinds.
 * invoke uses create to build a copy holding the event and runs invokeSuspend at once. That
 * returns Unit for those two kinds and throws NoWhenBranchMatchedException for any other
 * BookmarksEvent.
 */
internal class ValidateEventLambda(val fragment: QuranFragment, completion: Continuation<Any?>?) :
    SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var event: Any? = null

    override fun create(event: Any?, completion: Continuation<*>): Continuation<Unit> {
        val validateEventLambda = ValidateEventLambda(fragment, completion as Continuation<Any?>)
        validateEventLambda.event = event
        return validateEventLambda
    }

    override fun invoke(bookmarksEvent: Any?, continuation: Any?): Any? {
        // A null value, or one that is not a BookmarksEvent, fails this cast before any check
        // runs.
        return (create(bookmarksEvent as BookmarksEvent, continuation as Continuation<*>) as ValidateEventLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(`$result`: Result<Any?>): Any? {
        `$result`.getOrThrow()
        val event = this.event as BookmarksEvent
        // The two accepted kinds need no further work, because this check exists only to reject
        // any other kind.
        if (event !is SelectedBookmarksEvent && event !is BookmarksRefreshedEvent) {
            throw NoWhenBranchMatchedException()
        }
        return Unit
    }
}
