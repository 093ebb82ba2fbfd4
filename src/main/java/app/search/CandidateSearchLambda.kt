package app.search

import app.input.SearchPhase
import app.input.SearchSource
import app.input.SearchSourceImpl
import app.input.isValid
import app.input.matches
import kotlin.jvm.internal.Ref

/**
 * Writes exactly one outcome into result, then returns. It keeps searching until one applies.
 */
class CandidateSearchLambda(
    private val phase: SearchPhase,
    private val result: Ref.ObjectRef<Any?>,
) {
    suspend operator fun SearchSource.invoke() {
        // The receiver is always the concrete source; the calls below rely on it.
        this as SearchSourceImpl
        while (true) {
            val event = search(phase)
            val allValid = event.candidates.all { it.isValid() }
            // Validity is checked before the terminal test, so a terminal event whose candidates
            // are all valid still gives CandidateSet.
            if (allValid) {
                result.element = CandidateSet(event.candidates[0])
                return
            }
            if (event.isTerminal()) {
                result.element = Completion
                return
            }

            val matchedOrResolved = event.candidates.any {
                it.isResolved() || it.matches(flow.target, currentLabel())
            }
            if (matchedOrResolved) {
                result.element = BoxBounds
                return
            }

            // Look at the same event again in the final phase to see whether it got resolved meanwhile.
            val finalEvent = search(SearchPhase.Final)
            if (finalEvent.candidates.any { it.isResolved() }) {
                result.element = BoxBounds
                return
            }
        }
    }
}
