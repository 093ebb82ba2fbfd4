/*
 * Inflates the settings layout and builds a FragmentSettingsBinding from it, failing fast if any
 * expected view is absent. Lookups run in a fixed order, each nested inside the previous one. The
 * first ID not found ends the search and goes to missing, which throws. The binding is built only
 * if all fifteen IDs resolve. Eight of the found views, plus the root, are passed to the binding
 * constructor.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import app.util2.ViewUtils
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import com.melvanex.quran.databinding.FragmentSettingsBinding
import com.melvanex.quran.presentation.views.MaterialControlledSwitch

/**
 * Implementing Function3 lets this object be passed anywhere a (LayoutInflater, ViewGroup?,
 * Boolean) -> FragmentSettingsBinding function is expected.
 */
internal object SettingsBindingInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentSettingsBinding> {
    override fun invoke(inflater: LayoutInflater, group: ViewGroup?, flag: Boolean): FragmentSettingsBinding {
        // Inflating with attachToRoot set to false lets the parent supply layout params without
        // adding the view to it. Whether to attach is decided by flag below.
        val root = inflater.inflate(R.layout.fragment_settings, group, false)
        if (flag) {
            // When flag is true, the group must be non-null; a null group here throws
            // NullPointerException from the !! operator.
            group!!.addView(root)
        }

        // Some required views are only checked for presence; the binding keeps no reference to them.
        val overviewText = ViewUtils.findChildViewById<TextView>(root, R.id.overview_text)
        // For example, if overview_text is found but btn_remove_user is not, the search stops
        // there and throws naming btn_remove_user. No later IDs are checked.
        if (overviewText != null) {
            val btnRemoveUser = ViewUtils.findChildViewById<MaterialButton>(root, R.id.btn_remove_user)
            if (btnRemoveUser != null) {
                val removeUserSwitch = ViewUtils.findChildViewById<MaterialControlledSwitch>(root, R.id.remove_user_switch)
                if (removeUserSwitch != null) {
                    val signOutSwitch = ViewUtils.findChildViewById<MaterialControlledSwitch>(root, R.id.sign_out_switch)
                    if (signOutSwitch != null) {
                        // This view and several others below are never assigned; reaching the next
                        // step only needs them to exist.
                        if (ViewUtils.findChildViewById<TextView>(root, R.id.sign_out_text_view) != null) {
                            val tvUserSystemFont = ViewUtils.findChildViewById<TextView>(root, R.id.tv_user_system_font)
                            if (tvUserSystemFont != null) {
                                val tvVersion = ViewUtils.findChildViewById<TextView>(root, R.id.tv_version)
                                if (tvVersion != null) {
                                    if (ViewUtils.findChildViewById<TextView>(root, R.id.tv_notification_toggle) != null) {
                                        val accountText = ViewUtils.findChildViewById<TextView>(root, R.id.account_text)
                                        if (accountText != null) {
                                            if (ViewUtils.findChildViewById<TextView>(root, R.id.subscription_text) != null) {
                                                if (ViewUtils.findChildViewById<TextView>(root, R.id.version_text) != null) {
                                                    if (ViewUtils.findChildViewById<TextView>(root, R.id.tv_privacy_policy) != null) {
                                                        if (ViewUtils.findChildViewById<TextView>(root, R.id.tv_rate_app) != null) {
                                                            if (ViewUtils.findChildViewById<TextView>(root, R.id.tv_share_app) != null) {
                                                                val tvTerms = ViewUtils.findChildViewById<TextView>(root, R.id.tv_terms)
                                                                if (tvTerms != null) {
                                                                    // The root must be a ScrollView; any other root type
                                                                    // throws ClassCastException at this cast.
                                                                    return FragmentSettingsBinding(
                                                                        root as ScrollView,
                                                                        overviewText, btnRemoveUser, removeUserSwitch,
                                                                        signOutSwitch, tvUserSystemFont, tvVersion,
                                                                        accountText, tvTerms
                                                                    )
                                                                }
                                                                // Each fallback return names the ID whose lookup
                                                                // just failed, so the error points to the first
                                                                // missing view.
                                                                return this@SettingsBindingInflater.missing(root, R.id.tv_terms)
                                                            }
                                                            return this@SettingsBindingInflater.missing(root, R.id.tv_share_app)
                                                        }
                                                        return this@SettingsBindingInflater.missing(root, R.id.tv_rate_app)
                                                    }
                                                    return this@SettingsBindingInflater.missing(root, R.id.tv_privacy_policy)
                                                }
                                                return this@SettingsBindingInflater.missing(root, R.id.version_text)
                                            }
                                            return this@SettingsBindingInflater.missing(root, R.id.subscription_text)
                                        }
                                        return this@SettingsBindingInflater.missing(root, R.id.account_text)
                                    }
                                    return this@SettingsBindingInflater.missing(root, R.id.tv_notification_toggle)
                                }
                                return this@SettingsBindingInflater.missing(root, R.id.tv_version)
                            }
                            return this@SettingsBindingInflater.missing(root, R.id.tv_user_system_font)
                        }
                        return this@SettingsBindingInflater.missing(root, R.id.sign_out_text_view)
                    }
                    return this@SettingsBindingInflater.missing(root, R.id.sign_out_switch)
                }
                return this@SettingsBindingInflater.missing(root, R.id.remove_user_switch)
            }
            return this@SettingsBindingInflater.missing(root, R.id.btn_remove_user)
        }
        // Reached when the very first lookup fails, before any other ID is tried.
        return this@SettingsBindingInflater.missing(root, R.id.overview_text)
    }

    /**
     * Returning Nothing lets each call site be written as a return in a function that otherwise
     * returns a binding.
     */
    private fun missing(root: View, viewId: Int): Nothing {
        // getResourceName yields the full package:type/entry name, so the message identifies the
        // view. An ID unknown to the resources would throw Resources.NotFoundException instead.
        throw NullPointerException("Missing required view with ID: ".plus(root.resources.getResourceName(viewId)))
    }
}
