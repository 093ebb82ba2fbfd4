/*
 * Runs a ranged lookup for one reference through the repository's withLookup wrapper. The work is
 * delegated to a RangeLookupLambda built with the same reference and ayah bounds.
 */
package app.verse.lookup

internal class LoadPageLambda(
    private val repository: ScreenEventClear,
    private val reference: String,
    private val startAyah: Int,
    private val endAyah: Int
) {
    suspend operator fun invoke(): Any {
        return repository.withLookup(
            reference = reference,
            block = RangeLookupLambda(
                repository = repository,
                reference = reference,
                startAyah = startAyah,
                endAyah = endAyah
            )
        )
    }
}
