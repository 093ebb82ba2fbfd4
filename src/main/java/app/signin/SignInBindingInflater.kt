/*
 * Inflates the sign-in screen layout and wraps its child views in a FragmentSignInBinding, exposed
 * as a three-argument function reference through one shared instance. invoke casts its untyped
 * arguments to an inflater, an optional parent and an attach flag. It inflates without attaching
 * and adds the view to the parent by hand when asked. It then looks up every required child in a
 * fixed order and either builds the binding or throws naming the first id it could not find.
 */
package app.signin

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.FragmentSignInBinding
import app.util2.ViewBindings
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The values passed to FunctionReferenceImpl only describe the reference (arity, owner, name,
 * signature); the actual work happens in invoke.
 */
class SignInBindingInflater(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function3<Any?, Any?, Any?, Any?> {

    companion object {
        /**
         * Shared reference with arity 3, matching the three parameters invoke casts.
         */
        val instance = SignInBindingInflater(
            3,
            FragmentSignInBinding::class.java,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/melvanex/quran/databinding/FragmentSignInBinding;",
            0
        )
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val inflater = p1 as LayoutInflater
        val parent = p2 as ViewGroup?
        val attachToParent = p3 as Boolean

        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view; adding it is left to the next step.
        val view = inflater.inflate(R.layout.fragment_sign_in, parent, false)
        if (attachToParent) {
            // Precondition: a caller passing true must also pass a non-null parent, or this throws
            // a NullPointerException.
            parent!!.addView(view)
        }

        // Id of the first required view that is missing, reported in the exception below
        var missingId = R.id.btnCancel
        // Each lookup is preceded by setting missingId to the id about to be searched, so if the
        // lookup returns null, missingId already holds that id.
        val cancelButton = ViewBindings.findChildViewById(view, R.id.btnCancel) as MaterialButton?
        if (cancelButton != null) {
            missingId = R.id.btnGoogleLogin
            val googleLoginButton = ViewBindings.findChildViewById(view, R.id.btnGoogleLogin) as MaterialButton?
            if (googleLoginButton != null) {
                missingId = R.id.flContainer
                val frameLayout = ViewBindings.findChildViewById(view, R.id.flContainer) as FrameLayout?
                if (frameLayout != null) {
                    missingId = R.id.ivLogo
                    val imageView = ViewBindings.findChildViewById(view, R.id.ivLogo) as ImageView?
                    if (imageView != null) {
                        missingId = R.id.tvStatus
                        val statusTextView = ViewBindings.findChildViewById(view, R.id.tvStatus) as TextView?
                        if (statusTextView != null) {
                            missingId = R.id.tvTitle
                            val titleTextView = ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                            if (titleTextView != null) {
                                missingId = R.id.tvPrivacy
                                val privacyTextView = ViewBindings.findChildViewById(view, R.id.tvPrivacy) as TextView?
                                if (privacyTextView != null) {
                                    missingId = R.id.tvTerms
                                    val termsTextView = ViewBindings.findChildViewById(view, R.id.tvTerms) as TextView?
                                    if (termsTextView != null) {
                                        // Reaching this line requires all eight views, including
                                        // ivLogo, tvPrivacy and tvTerms, but only six go into the
                                        // binding. The root cast throws ClassCastException if the
                                        // layout root is not a ConstraintLayout.
                                        return FragmentSignInBinding(view as ConstraintLayout, cancelButton, googleLoginButton, frameLayout, statusTextView, titleTextView)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if tvStatus is absent, missingId was last set to tvStatus, so its full resource
        // name appears in the message.
        val resName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resName")
    }
}
