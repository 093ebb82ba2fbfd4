/*
 * Gives typed access to the settings screen's views. inflate creates the layout detached from
 * parent, attaches it when asked, then finds each control by id under that root and passes them to
 * the public constructor; getRoot returns the scroll view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;
import com.melvanex.quran.R;
import com.melvanex.quran.presentation.views.MaterialControlledSwitch;

// The binding of layout/fragment_settings (SettingsFragment): the account's buttons, the verse of the day's
// and the notifications' switches, and the rows of the theme, the app's language and the translation's.
public final class SettingsFragmentBinding implements androidx.viewbinding.ViewBinding {

    public final ScrollView rootView;

    public final MaterialButton btnUserLogin;

    public final MaterialButton btnUserLogout;

    public final MaterialButton btnUserSettings;

    public final MaterialControlledSwitch btnVoiceActivation;

    public final MaterialControlledSwitch btnPreventDimming;

    public final MaterialButton btnTheme;

    public final MaterialButton btnLanguage;

    public final MaterialButton btnTranslationLanguage;

    /**
     * Public, so callers can also build the binding from views they found themselves.
     */
    public SettingsFragmentBinding(ScrollView rootView, MaterialButton btnUserLogin, MaterialButton btnUserLogout,
                                   MaterialButton btnUserSettings, MaterialControlledSwitch btnVoiceActivation,
                                   MaterialControlledSwitch btnPreventDimming, MaterialButton btnTheme,
                                   MaterialButton btnLanguage, MaterialButton btnTranslationLanguage) {
        this.rootView = rootView;
        this.btnUserLogin = btnUserLogin;
        this.btnUserLogout = btnUserLogout;
        this.btnUserSettings = btnUserSettings;
        this.btnVoiceActivation = btnVoiceActivation;
        this.btnPreventDimming = btnPreventDimming;
        this.btnTheme = btnTheme;
        this.btnLanguage = btnLanguage;
        this.btnTranslationLanguage = btnTranslationLanguage;
    }

    public static SettingsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach stays false here so the call returns the layout's root, which must be a
        // ScrollView for the cast below. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each generic findViewById call takes its type from the matching constructor parameter,
        // so a view of another class under one of these ids raises ClassCastException here. The
        // order of the calls must match the parameter order.
        return new SettingsFragmentBinding((ScrollView) root,
                root.findViewById(R.id.btn_user_login), root.findViewById(R.id.btn_user_logout),
                root.findViewById(R.id.btn_user_settings), root.findViewById(R.id.btn_voice_activation),
                root.findViewById(R.id.btn_prevent_dimming), root.findViewById(R.id.btn_theme),
                root.findViewById(R.id.btn_language), root.findViewById(R.id.btn_translation_language));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
