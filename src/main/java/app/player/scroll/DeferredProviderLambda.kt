package app.player.scroll

/**
 * Lambda for activityViewModels defaultViewModelCreationExtras provider.
 */
class DeferredProviderLambda(private val fragment: VersesFragment) {
    /**
     * This reads the activity's creation extras, not the fragment's, and requireActivity throws if
     * the fragment is detached.
     */
    operator fun invoke() = fragment.requireActivity().defaultViewModelCreationExtras
}
