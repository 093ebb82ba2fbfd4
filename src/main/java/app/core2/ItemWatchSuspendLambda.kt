package app.core2

import app.scoped.ScopedCollector
import app.search.CandidateChecks
import app.search.SearchSource

// LAMBDA: waits for the first candidate and marks the start, then keeps waiting while an active
// candidate with the same id is still present, and marks the end
class ItemWatchSuspendLambda(
    private val input: SearchSource,
    private val owner: ServiceHost,
) {
    suspend fun run() {
        val item = ScopedCollector.awaitFirst(input, 2)
        owner.markStarted()
        while (true) {
            val list = SearchSource.awaitNext(input).items
            // Stops at the first list with no active item sharing the first item's id, an empty
            // list included.
            if (list.none { CandidateChecks.sameId(it.id, item.id) && it.active }) {
                break
            }
        }
        // Reached only through the break; an exception from awaitNext skips it.
        owner.markFinished()
    }
}
