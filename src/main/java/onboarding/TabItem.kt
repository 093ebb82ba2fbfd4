package onboarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

// A page of the onboarding (OnboardingDialog's pager, OnBoardingFragment's): its number, its picture and its
// title. Written from its callers (OnboardingDialog, ImageAdapter, PagerChangeListener, DiffCallback).
data class TabItem(
    val primary: Int,
    @DrawableRes val secondary: Int,
    @StringRes val titleRes: Int,
) {
    val id: Int get() = primary
}
