package app.onboarding

import app.onboarding.adapter.OnboardingAdapter
import app.onboarding.adapter.OnboardingDiffCallback

import com.melvanex.quran.presentation.screens.onboarding.OnBoardingFragment

class OnboardingLazy(private val fragment: OnBoardingFragment, private val kind: Int) : () -> Any {

    /**
     * Kind 0 yields the factory. Any other kind builds a new adapter on each call, loaded with the
     * current items.
     */
    override fun invoke(): Any = when (kind) {
        // Factory used to create the fragment's view model
        0 -> fragment.factory
        // Pager adapter filled with the fragment's onboarding pages
        else -> OnboardingAdapter(OnboardingDiffCallback).apply {
            submitList(fragment.items)
        }
    }
}
