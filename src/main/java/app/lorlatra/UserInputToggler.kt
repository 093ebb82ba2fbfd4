package app.lorlatra

import com.melvanex.quran.presentation.screens.versespager.surah.LorlaTraFragment

// While the verse lists load (VersesViewModel.loading) the pager is not turned by the user.
class UserInputToggler(private val fragment: LorlaTraFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(locked: Boolean) {
        fragment.binding.pager.isUserInputEnabled = !locked
    }
}
