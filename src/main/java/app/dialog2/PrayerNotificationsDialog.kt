/*
 * Shows a full-screen DialogFragment that inflates its layout and wires the enable, settings and
 * cancel buttons to PrayerDialogClickListener with action codes 0, 1 and 2. It exposes the host as
 * listener for those handlers. The host is resolved in onAttach, so the listener is set before any
 * button can be clicked.
 */
package app.dialog2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.ui.binding.LayoutVariantBinding

/**
 * Dialog for enabling prayer notifications.
 */
class PrayerNotificationsDialog : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LayoutVariantBinding

    var listener: PrayerNotificationsCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The Activity context is checked before the parent fragment, so an Activity that
        // implements the callback wins. With neither, attaching fails at once.
        listener = when {
            context is PrayerNotificationsCallback -> context
            parentFragment is PrayerNotificationsCallback -> parentFragment as PrayerNotificationsCallback
            else -> throw IllegalStateException(
                "parent fragment or Activity must implement " +
                "${PrayerNotificationsCallback::class.java.name}"
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutVariantBinding.inflate(layoutInflater, container, false)

        binding.notificationDialogEnableButton
            .setOnClickListener(PrayerDialogClickListener(this, 0))

        binding.notificationDialogSettingsLink
            .setOnClickListener(PrayerDialogClickListener(this, 1))

        binding.notificationDialogCancelButton
            .setOnClickListener(PrayerDialogClickListener(this, 2))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and reapplies the full-screen size and background each time the
        // dialog returns to the foreground. When the fragment has no dialog, nothing is set.
        dialog?.window?.apply {
            setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
            )
            // Background drawable is taken from a theme attribute
            val value = TypedValue()
            context.theme.resolveAttribute(2130968876, value, true)
            setBackgroundDrawable(
                this@PrayerNotificationsDialog.resources.getDrawable(
                    value.resourceId,
                    null
                )
            )
        }
    }

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
