/*
 * When the UI model asks for it, shows a confirmation dialog naming the user's current location.
 * The code inflates a custom layout, fails fast if any of its six views is missing, and installs
 * the layout as content. It then gives the window a full-width, inset background and wires the
 * close, primary and secondary views to fragment handlers. The dialog cannot be cancelled by back
 * press or outside tap.
 */
package app.home

import android.graphics.drawable.InsetDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.dialog2.ConfirmClickListener
import app.language.DismissOnClickListener
import app.util2.DimensionUtils
import com.google.android.material.button.MaterialButton
import com.melvanex.quran.R
import com.melvanex.quran.presentation.screens.tabs.home.HomeFragment
import dialog.ConfirmDialog
import dialog.DismissAction

class ShowLocationDialog(
    private val state: LocationConfirmationUIModel,
    private val fragment: HomeFragment
) {
    operator fun invoke() {
        if (state.shouldShowConfirmation) {
            val context = fragment.requireContext()
            val onConfirm = HomeFragmentActionHandler(fragment, 1)
            val onKeep = HomeFragmentActionHandler(fragment, 2)
            // Dismissal goes through HomeFragmentActionProvider rather than a handler, and is
            // wrapped in DismissAction below.
            val onDismiss = HomeFragmentActionProvider(fragment, 0)
            val location = state.currentUserLocationName

            val dialog = ConfirmDialog(context)
            val layoutInflater = dialog.layoutInflater
            // With a null parent, the root's own layout_ attributes are not applied, so the window
            // size is set explicitly below.
            val view = layoutInflater.inflate(R.layout.home_fr_dialog_confirm_view, null, false)

            val primaryButton = view.findViewById<MaterialButton>(R.id.home_confirm_btn_primary)
            val secondaryButton = view.findViewById<TextView>(R.id.home_confirm_btn_secondary)
            val closeButton = view.findViewById<ImageView>(R.id.home_confirm_iv_close)
            val topBarView = view.findViewById<ImageView>(R.id.home_confirm_iv_topbar)
            val messageView = view.findViewById<TextView>(R.id.home_confirm_tv_message)
            val titleView = view.findViewById<TextView>(R.id.home_confirm_tv_title)

            // Every view of the layout is required; report the first one that is missing
            val missingViewId = when {
                primaryButton == null -> R.id.home_confirm_btn_primary
                secondaryButton == null -> R.id.home_confirm_btn_secondary
                closeButton == null -> R.id.home_confirm_iv_close
                topBarView == null -> R.id.home_confirm_iv_topbar
                messageView == null -> R.id.home_confirm_tv_message
                titleView == null -> R.id.home_confirm_tv_title
                else -> null
            }
            if (missingViewId != null) {
                // getResourceName returns the full package:type/entry name, so the message names
                // the missing view rather than a bare int ID.
                throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(missingViewId)
                )
            }

            // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
            dialog.setContentView(view as ConstraintLayout)

            val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.home_confirm_dialog_bg)
            val padHorizontal = DimensionUtils.dpToPx(24)
            val padTop = DimensionUtils.dpToPx(8)
            val padBottom = DimensionUtils.dpToPx(24)
            val padExtra = DimensionUtils.dpToPx(8)

            // InsetDrawable takes left, top, right and bottom in that order. The background is
            // therefore inset 24dp left, 8dp top, 24dp right (padBottom) and 8dp bottom
            // (padExtra).
            val insetDrawable =
                InsetDrawable(backgroundDrawable, padHorizontal, padTop, padBottom, padExtra)

            dialog.window?.apply {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the full width and
                // its height fits the content.
                setLayout(-1, -2)
                setBackgroundDrawable(insetDrawable)
            }

            // The location name fills the placeholder in the dr_location_update format string.
            messageView?.text = context.getString(R.string.dr_location_update, location)

            // Each listener receives the dialog and an integer code. The two buttons also receive
            // their fragment handler.
            closeButton?.setOnClickListener(DismissOnClickListener(dialog, 29))
            primaryButton?.setOnClickListener(ConfirmClickListener(onConfirm, dialog, 23))
            secondaryButton?.setOnClickListener(ConfirmClickListener(onKeep, dialog, 24))

            dialog.setOnDismissListener(DismissAction(5, onDismiss))
            // With both cancel routes off, the dialog closes only through its views' listeners or
            // code that dismisses it.
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)
            dialog.show()
        }
    }
}
