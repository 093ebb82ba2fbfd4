package app.player.scroll

/**
 * Coroutine that resets the adapter on each emitted event.
 */
class StateResetCollector(
    private val fragment: VersesFragment
) {
    suspend operator fun invoke() {
        // Takes no event value, so every emission resets the adapter the same way.
        fragment.adapter.reset()
    }
}
