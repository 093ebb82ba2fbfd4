/*
 * Resolves a reference inside the repository's withLookup wrapper. It tries the cached result
 * first, then the cached fallback, and fetches remotely only when both are null.
 */
package app.verse.lookup

internal class FetchLambda(
    private val repository: ScreenEventClear,
    private val reference: String
) {
    suspend operator fun invoke(): Any {
        return repository.withLookup(
            reference = reference,
            block = {
                val cached = repository.cachedResult(reference)
                if (cached != null) {
                    cached
                } else {
                    val fallback = repository.cachedFallback(reference)
                    fallback ?: repository.fetchRemote(reference)
                }
            }
        )
    }
}
