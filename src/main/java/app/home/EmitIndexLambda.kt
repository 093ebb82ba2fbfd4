/*
 * Sends the index fixed at construction to the owner's settings state channel.
 */
package app.home

internal class EmitIndexLambda(
    private val owner: HomeViewModel,
    private val index: Int
) {
    suspend operator fun invoke() {
        owner.settingsStateChannel.emit(index)
    }
}
