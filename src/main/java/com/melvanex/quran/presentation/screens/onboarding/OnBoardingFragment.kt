/*
 * Runs three onboarding pages in a ViewPager2 and reports each page change to the view model. The
 * back arrow's visibility follows the view model's pageFlow. Finishing, whether by next on the
 * last page, skip or the login button, starts loadOnboarding. The view model's step and result
 * observers then navigate to sign-in or home and pop this screen.
 */
package com.melvanex.quran.presentation.screens.onboarding

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.flow3.observe
import app.onboarding.ObserverAdapter
import app.onboarding.OnboardingBindingInflater
import app.onboarding.OnboardingLazy
import app.onboarding.OnboardingViewModel
import app.onboarding.adapter.OnboardingAdapter
import app.onboarding.emitPage
import app.onboarding.loadOnboarding
import app.reminders.BaseFragment
import app.ui.binding.FragmentOnboardingBinding
import com.melvanex.quran.R
import javax.inject.Inject
import kotlinx.coroutines.launch
import onboarding.TabItem

// The onboarding's pages; finishing them (the last page's next, skip or sign-in) marks the onboarding passed
// and goes on to the sign-in, or, for a signed-in user, to the home tab. Written from its callers: the object
// graph's injector of its factory, OnboardingLazy (its view model's factory, its pages' adapter),
// OnboardingBindingInflater and OnboardingViewModel with loadOnboarding / emitPage.
@Suppress("UNCHECKED_CAST")
class OnBoardingFragment : BaseFragment<FragmentOnboardingBinding>(OnboardingBindingInflater) {

    @Inject
    lateinit var factory: ViewModelProvider.Factory

    /**
     * The page count comes from this list: with three items lastIndex is 2, which is what the next
     * button checks against.
     */
    val items = listOf(
        TabItem(1, R.drawable.onboarding_page, R.string.onboarding_page_1),
        TabItem(2, R.drawable.onboarding_page, R.string.onboarding_page_2),
        TabItem(3, R.drawable.onboarding_page, R.string.onboarding_page_3),
    )

    /**
     * The factory producer is OnboardingLazy with selector 0, cast to the function type viewModels
     * expects, which is why the class suppresses unchecked casts.
     */
    private val viewModel by viewModels<OnboardingViewModel>(factoryProducer = OnboardingLazy(this, 0) as () -> ViewModelProvider.Factory)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            viewPager.adapter = OnboardingLazy(this@OnBoardingFragment, 1)() as OnboardingAdapter
            circleIndicator.setViewPager(viewPager)
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // The page change runs as a suspend call in the view model's scope, so it is
                    // not tied to the view's lifecycle.
                    viewModel.viewModelScope.launch { emitPage(viewModel, position) }
                }
            })
            // The arrow is hidden while the page is 0, so this step down is only offered from page
            // 1 or later.
            backArrow.setOnClickListener { viewPager.currentItem = viewPager.currentItem - 1 }
            fabNext.setOnClickListener {
                // On pages 0 and 1 this advances one page. On page 2, the last, it calls finish
                // instead.
                if (viewPager.currentItem < items.lastIndex) viewPager.currentItem = viewPager.currentItem + 1 else finish()
            }
            fabSkip.setOnClickListener { finish() }
            btnLogin.setOnClickListener { finish() }
        }
        // A null page counts as 0, so the arrow stays hidden before any page is emitted.
        observe(viewModel.pageFlow) { page -> binding.backArrow.isVisible = (page ?: 0) > 0 }
        // Both observers use the view's lifecycle: the step leads to sign-in and the result leads
        // to home.
        viewModel.step.observe(viewLifecycleOwner, ObserverAdapter(0) { leaveFor(R.id.signInFragment) })
        viewModel.result.observe(viewLifecycleOwner, ObserverAdapter(1) { leaveFor(R.id.homeFragment) })
    }

    /**
     * Runs in the view model's scope, so leaving the view does not cancel it.
     */
    private fun finish() {
        viewModel.viewModelScope.launch { loadOnboarding(viewModel) }
    }

    private fun leaveFor(destination: Int) {
        // Popping up to onBoardingFragment inclusively takes this screen off the back stack, so
        // back from sign-in or home does not return to onboarding.
        findNavController().navigate(destination, null, NavOptions.Builder().setPopUpTo(R.id.onBoardingFragment, true).build())
    }
}
