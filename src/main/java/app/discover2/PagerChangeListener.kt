/*
 * Serves as the page-change callback for two pagers, picked by constructor: the onboarding
 * dialog's own pager, or the pager in a reader binding for the tablet Discover fragment. Both
 * paths block swiping while the pager settles; a selected page either retitles the dialog and
 * sends the index to the home view model, or sets the Discover view model's selected index.
 */
package app.discover2

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.home.EmitIndexLambda
import app.ui.binding.ReaderBinding
import com.melvanex.quran.presentation.screens.tabs.discover.discovertablet.DiscoverTabletFragment
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import kotlinx.coroutines.launch
import onboarding.OnboardingDialog

class PagerChangeListener : ViewPager2.OnPageChangeCallback {
    /**
     * Set to 1 by the onboarding constructor and 0 by the Discover one; it decides how owner and
     * target are cast in every callback.
     */
    val _compatIntValue: Int
    val owner: Fragment
    val target: Any

    constructor(onboardingDialog: OnboardingDialog, viewPager: ViewPager2) {
        this._compatIntValue = 1
        this.owner = onboardingDialog
        this.target = viewPager
    }

    constructor(discoverTabletFragment: DiscoverTabletFragment, mediaBinding: ReaderBinding) {
        this._compatIntValue = 0
        this.owner = discoverTabletFragment
        this.target = mediaBinding
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (this._compatIntValue != 0) {
            val viewPager = target as ViewPager2
            // State 2 is ViewPager2's settling state, so swiping is blocked only while the pager
            // settles.
            viewPager.setUserInputEnabled(state != 2)
            return
        }
        val mediaBinding = target as ReaderBinding
        val viewPager2 = mediaBinding.pager
        viewPager2.setUserInputEnabled(state != 2)
    }

    override fun onPageSelected(position: Int) {
        if (this._compatIntValue != 0) {
            val onboardingDialog = owner as OnboardingDialog
            onboardingDialog.binding.titleText.text =
                onboardingDialog.getString(onboardingDialog.pages[position].titleRes)
            // Without a callback the title still changes but no index is emitted.
            val callback =
                onboardingDialog.callback ?: return
            val homeFragment = callback.fragment as HomeFragment
            val viewModel = homeFragment.viewModel
            val viewModelScope = viewModel.viewModelScope
            viewModelScope.launch(block = EmitIndexLambda(viewModel, position))
            return
        }
        val discoverTabletFragment = owner as DiscoverTabletFragment
        val viewModel = discoverTabletFragment.viewModel
        viewModel.setSelectedIndex(position)
    }
}
