package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

// The binding of layout/fragment_sign_in (SignInFragment), as app.signin.SignInBindingInflater makes it: the
// cancel button, the Google account's button, the container of the Apple sign-in, the status and the title.
public final class FragmentSignInBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final MaterialButton btnCancel;

    public final MaterialButton btnGoogleLogin;

    public final FrameLayout flContainer;

    public final TextView tvStatus;

    public final TextView tvTitle;

    public FragmentSignInBinding(ConstraintLayout rootView, MaterialButton btnCancel, MaterialButton btnGoogleLogin,
                                 FrameLayout flContainer, TextView tvStatus, TextView tvTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnGoogleLogin = btnGoogleLogin;
        this.flContainer = flContainer;
        this.tvStatus = tvStatus;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
