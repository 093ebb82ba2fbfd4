/*
 * Handles clicks for several controls of the juz pager fragment, and the kind given at
 * construction picks the action. Some branches act at once: navigation, pausing or playing the
 * player, toggling audio. Others launch helpers on the scope of the verses or juz view model and
 * return without waiting for them. Kinds 8 and 9 run the same steps, and any kind above 9 or below
 * 0 falls to the last branch.
 */
package app.juz.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import com.melvanex.quran.R
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.versespager.juz.BookmarkToggle
import com.melvanex.quran.presentation.screens.versespager.juz.JuzPagerFragment
import kotlinx.coroutines.launch

class JuzPagerClickListener(private val fragment: JuzPagerFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val vm = fragment.versesViewModel
                vm.viewModelScope.launch {
                    vm.selectedVerseFlow.value = null
                }
            }
            // requireActivity throws if the fragment is detached, and the cast fails if the host
            // is not MainActivity.
            1 -> (fragment.requireActivity() as MainActivity).navController.navigate(R.id.versesSearchFragment, Bundle(), null)
            2 -> {
                // If there is no player view model yet, the click does nothing.
                fragment.versesViewModel.playerViewModel.value?.pause()
            }
            3 -> {
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    PlayerPageRequest(vm)()
                }
            }
            4 -> {
                fragment.versesViewModel.playerViewModel.value?.play()
            }
            5 -> {
                val versesVm = fragment.versesViewModel
                versesVm.viewModelScope.launch {
                    BookmarkToggle(versesVm)()
                }
            }
            6 -> E0.c_2.G(fragment).u()
            7 -> {
                // Only in tablet landscape does the click toggle the audio controller, and
                // navigation follows either way.
                if (fragment.resources.getBoolean(R.bool.isTabletLandscape)) {
                    fragment.juzViewModel.audioController.toggle()
                }
                (fragment.requireActivity() as MainActivity).navController.navigate(R.id.nav_pager_host, Bundle(), null)
            }
            8 -> {
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    PlayerReload(vm)()
                }
                // The launched job is not joined, so refresh is called without waiting for
                // PlayerReload.
                fragment.versesViewModel.refresh()
            }
            9 -> {
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    PlayerReload(vm)()
                }
                fragment.versesViewModel.refresh()
            }
            else -> {
                val vm = fragment.juzViewModel
                vm.viewModelScope.launch {
                    PlayerPageRequest(vm)()
                }
                fragment.versesViewModel.refresh()
            }
        }
    }
}
