package app.player.scroll

/**
 * Lambda for activityViewModels provider.
 */
class ActivityProviderLambda(private val fragment: VersesFragment) {
    /**
     * requireActivity throws if the fragment is detached, so call this only while it is attached.
     */
    operator fun invoke() = fragment.requireActivity().viewModelStore
}
