/*
 * Static helpers that build Android Credential Manager requests and options, including a
 * credential option typed for Google ID tokens, and that set an activity's close transition. Three
 * of the methods have empty bodies.
 */
package app.flow2;

import android.app.Activity;
import android.credentials.ClearCredentialStateRequest;
import android.credentials.CredentialOption;
import android.credentials.GetCredentialRequest;
import android.os.Bundle;

public abstract class CredentialRequestUtils {
    public static void noOp() {}

    public static ClearCredentialStateRequest createClearCredentialStateRequest(Bundle data) {
        return new ClearCredentialStateRequest(data);
    }

    /**
     * Returns the same builder it was given, so the call can sit inside a builder chain.
     */
    public static CredentialOption.Builder setSystemProviderRequired(CredentialOption.Builder builder) {
        return builder.setIsSystemProviderRequired(true);
    }

    /**
     * Following the platform constructor's order, options becomes the credential retrieval data
     * and credential becomes the candidate query data.
     */
    public static CredentialOption.Builder createGoogleIdOption(Bundle options, Bundle credential) {
        return new CredentialOption.Builder(
                "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL",
                options,
                credential
        );
    }

    public static GetCredentialRequest.Builder createGetCredentialRequestBuilder(Bundle data) {
        return new GetCredentialRequest.Builder(data);
    }

    // --- Activity transition animations ---

    public static void overrideTransitionAnimations(Activity activity) {
        // enter and exit animation resources
        activity.overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                2130772022,
                2130772023
        );
    }

    /**
     * Mutates the builder in place, so call it before build() for the option to be part of the
     * request.
     */
    public static void addCredentialOption(GetCredentialRequest.Builder builder, CredentialOption option) {
        builder.addCredentialOption(option);
    }


    public static void pass() {}

    public static void skip() {}
}
