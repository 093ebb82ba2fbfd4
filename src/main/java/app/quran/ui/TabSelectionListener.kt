/*
 * Handles tab selection for one target, with kind choosing how the target is cast and updated. The
 * Quran screen hides its divider, shows the activity's bottom navigation and logs a screen view.
 * The payment screen sets the payment type and refreshes the list it shows. The reciter screen
 * selects a language, and any other kind scrolls a ViewPager2. In the payment, reciter and pager
 * branches, the tab position indexes directly into an enum or pager page.
 */
package app.quran.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.payment.PaymentType
import app.quran.audio.LanguageCode
import app.ui.binding.FrameContentBinding
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.melvanex.quran.presentation.MainActivity
import com.melvanex.quran.presentation.screens.payment.PaymentFragment
import com.melvanex.quran.presentation.screens.reciter.ReciterFragment
import com.melvanex.quran.presentation.screens.tabs.quran.QuranFragment
import v6.Tab
import v6.TabListener

class TabSelectionListener(
    private val target: Any,
    private val kind: Int  // 0=QuranFragment, 1=PaymentFragment, 2=ReciterFragment, other=ViewPager2
) : TabListener {

    /**
     * Only the reciter kind clears the tab's custom view; every other kind ignores unselection.
     */
    override fun onTabUnselected(tab: Tab) {
        when (kind) {
            2 -> tab.setCustomView(null)  // ReciterFragment: clear tab contents
            else -> {}
        }
    }

    override fun onTabReselected(tab: Tab) {}

    /**
     * Every branch except the Quran one asserts tab is non-null and throws on null.
     */
    override fun onTabSelected(tab: Tab?) {
        when (kind) {
            // ──────────────────────────────────
            // QuranFragment
            // ──────────────────────────────────
            0 -> {
                val fragment = target as QuranFragment

                // Both casts throw if the binding or the divider content has another type.
                val divider =
                    (fragment.binding as FrameContentBinding).divider.content as ConstraintLayout
                divider.visibility = View.GONE

                // Bottom navigation is made visible only when the host is a MainActivity; a null
                // host leaves it untouched.
                val mainActivity = fragment.navigationHost as MainActivity?
                if (mainActivity != null) {
                    mainActivity.binding.bottomNavigation.visibility = View.VISIBLE
                }

                // Only positions 0 to 2 are logged, naming the screen from the tab text, e.g. text
                // "Listen" at position 1 logs (1, "ListenFragment").
                if (tab != null) {
                    when (tab.position) {
                        0 -> fragment.viewModel.logScreenView(0, "${tab.text}Fragment")
                        1 -> fragment.viewModel.logScreenView(1, "${tab.text}Fragment")
                        2 -> fragment.viewModel.logScreenView(2, "${tab.text}Fragment")
                    }
                }
            }

            // ──────────────────────────────────
            // PaymentFragment
            // ──────────────────────────────────
            1 -> {
                val fragment = target as PaymentFragment
                // The position must be a valid index into PaymentType.entries, in declaration
                // order.
                fragment.viewModel.paymentTypeState.value = PaymentType.entries[tab!!.position]
                // The first tab shows paymentMethods; any later tab shows the tabs value.
                fragment.showPaymentMethods(
                    if (tab.position == 0) fragment.paymentMethods.value else fragment.tabs.value
                )
            }

            // ──────────────────────────────────
            // ReciterFragment
            // ──────────────────────────────────
            2 -> {
                val fragment = target as ReciterFragment
                // The tab order must match LanguageCode.entries, since the position is used as an
                // index into it.
                fragment.viewModel.selectLanguage(LanguageCode.entries[tab!!.position])
            }

            // ──────────────────────────────────
            // ViewPager2 (default)
            // ──────────────────────────────────
            else -> {
                val viewPager = target as ViewPager2
                // The page switch is animated because smoothScroll is true.
                viewPager.setCurrentItem(tab!!.position, true)
            }
        }
    }
}
