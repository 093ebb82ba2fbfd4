/*
 * Plain holder of the onboarding screen's root and six views. It looks nothing up itself, so each
 * reference, null or not, is exactly what its maker passes in. The fields are final and public,
 * set once in the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import me.relex.circleindicator.CircleIndicator3;

// The binding of layout/fragment_onboarding (OnBoardingFragment), as app.onboarding.OnboardingBindingInflater
// makes it: the back arrow, the sign-in button, the pages' indicator, the next and skip buttons and the pager.
public final class FragmentOnboardingBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton backArrow;

    public final MaterialButton btnLogin;

    public final CircleIndicator3 circleIndicator;

    public final FloatingActionButton fabNext;

    public final FloatingActionButton fabSkip;

    public final ViewPager2 viewPager;

    /**
     * Arguments are stored unchecked, in the same order as the fields. Swapping two of one type
     * compiles and wires the wrong view, as with fabNext and fabSkip, or backArrow and btnLogin.
     */
    public FragmentOnboardingBinding(ConstraintLayout rootView, MaterialButton backArrow, MaterialButton btnLogin,
                                     CircleIndicator3 circleIndicator, FloatingActionButton fabNext,
                                     FloatingActionButton fabSkip, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.backArrow = backArrow;
        this.btnLogin = btnLogin;
        this.circleIndicator = circleIndicator;
        this.fabNext = fabNext;
        this.fabSkip = fabSkip;
        this.viewPager = viewPager;
    }

    /**
     * Returns the ConstraintLayout widened to View, as ViewBinding requires.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
