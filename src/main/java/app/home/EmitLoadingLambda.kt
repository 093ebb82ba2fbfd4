/*
 * Emits null on the owner's location event channel each time it is invoked.
 */
package app.home

internal class EmitLoadingLambda(
    private val owner: HomeViewModel
) {
    suspend operator fun invoke() {
        owner.locationEventChannel.emit(null)
    }
}
