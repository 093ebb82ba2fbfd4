/*
 * Collects the owner's player settings flow and, for each settings value, emits the title the
 * owner derives from it into the owner's title state.
 */
package app.support

import app.flow.transform.FlowUtils

internal class CollectFlowLambda(
    private val owner: PlaybackController
) {
    suspend operator fun invoke() {
        val dataManager = owner.playerDataManager
        FlowUtils.collect(
            dataManager.playerSettings,
            {
                owner.titleState.emit(
                    value = owner.title(it)
                )
            }
        )
    }
}
