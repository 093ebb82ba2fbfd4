/*
 * Styles and expands the Material bottom sheet of a dialog fragment once its dialog is shown. The
 * mode fixes both the styling and the fragment type dlg must be, because each branch casts: 0
 * needs a LoginDialog, 1 a SelectionDialog, and any other value an OnboardingDialog. Each branch
 * finds the sheet by the library's design_bottom_sheet id, returns silently when it is absent, and
 * ends in STATE_EXPANDED rather than the peek height.
 */
package dialog

import android.content.DialogInterface
import android.graphics.drawable.InsetDrawable
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.util2.DimensionUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import onboarding.OnboardingDialog
import selection.SelectionDialog

class BottomSheetShowListener(
    private val dlg: BottomSheetDialogFragment,
    private val mode: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (mode) {
            0 -> {
                val dialog = di as BottomSheetDialog
                // di must be a BottomSheetDialog, or the cast throws.
                val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                (dlg as LoginDialog).apply {
                    // Set full height
                    val layoutParams = bottomSheet.layoutParams as android.view.ViewGroup.LayoutParams
                    // Assigning the params back applies the change, so the sheet fills the parent
                    // height rather than wrapping its content.
                    layoutParams.height = android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    bottomSheet.layoutParams = layoutParams

                    val drawable = ContextCompat.getDrawable(requireContext(), R.drawable.login_sheet_bg)
                    // The 80 dp top inset makes the background start 80 dp below the top edge of
                    // the full-height sheet.
                    bottomSheet.background = InsetDrawable(
                        drawable,
                        DimensionUtils.dpToPx(0),
                        DimensionUtils.dpToPx(80),
                        DimensionUtils.dpToPx(0),
                        DimensionUtils.dpToPx(0)
                    )
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            1 -> {
                val dialog = di as BottomSheetDialog
                val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                (dlg as SelectionDialog).apply {
                    bottomSheet.background = context?.let { ContextCompat.getDrawable(it, R.drawable.login_sheet_bg) }
                }
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                val dialog = (dlg as OnboardingDialog).dialog
                // This branch takes the sheet from the fragment's own dialog, not from di, and
                // fitToContents limits the expanded height to the content.
                val bottomSheet = dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet) ?: return
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.isFitToContents = true
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
