/*
 * Inflates the onboarding fragment layout and builds its FragmentOnboardingBinding by finding its
 * six required child views by id in a fixed order. Because it is a function object, it can be
 * passed wherever a three-argument inflate function is expected. A missing view stops construction
 * with an exception that names that view.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2

import app.ui.binding.FragmentOnboardingBinding
import app.util2.ViewBindings

import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.melvanex.quran.R

import me.relex.circleindicator.CircleIndicator3

object OnboardingBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentOnboardingBinding {
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentOnboardingBinding {
        // Inflating with attachToParent set to false, then adding the view by hand, makes inflate
        // return the layout root itself rather than the parent.
        val view = inflater.inflate(R.layout.fragment_onboarding, parent, false)
        if (attachToParent) {
            // A non-null parent is required whenever attachToParent is true, or this throws
            // NullPointerException.
            parent!!.addView(view)
        }
        // id is reassigned before each lookup, so it always names the view that was searched for
        // last.
        var id = R.id.backArrow
        val backArrow = ViewBindings.findChildViewById(view, id) as MaterialButton?
        if (backArrow != null) {
            id = R.id.btnLogin
            val btnLogin = ViewBindings.findChildViewById(view, id) as MaterialButton?
            if (btnLogin != null) {
                id = R.id.circleIndicator
                val circleIndicator = ViewBindings.findChildViewById(view, id) as CircleIndicator3?
                if (circleIndicator != null) {
                    id = R.id.fabNext
                    val fabNext = ViewBindings.findChildViewById(view, id) as FloatingActionButton?
                    if (fabNext != null) {
                        id = R.id.fabSkip
                        val fabSkip = ViewBindings.findChildViewById(view, id) as FloatingActionButton?
                        if (fabSkip != null) {
                            id = R.id.viewPager
                            val viewPager = ViewBindings.findChildViewById(view, id) as ViewPager2?
                            if (viewPager != null) {
                                // The root is cast to ConstraintLayout, so the layout's top
                                // element must be one.
                                return FragmentOnboardingBinding(
                                    view as ConstraintLayout,
                                    backArrow,
                                    btnLogin,
                                    circleIndicator,
                                    fabNext,
                                    fabSkip,
                                    viewPager
                                )
                            }
                        }
                    }
                }
            }
        }
        // For example, if fabNext is absent, id still equals R.id.fabNext here, and its resource
        // name goes into the message.
        val name: String = view.getResources().getResourceName(id)
        throw NullPointerException("Missing required view with ID: ".plus(name))
    }
}
