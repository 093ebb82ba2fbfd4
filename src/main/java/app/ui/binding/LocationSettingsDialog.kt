package app.ui.binding

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import model.ButtonClickListener

// The qibla's instructions: its pages' texts, each with its picture; [onDone] runs when the user has read them.
class LocationSettingsDialog(
    private val onDone: () -> Unit = {},
    private val pages: List<ButtonClickListener> = emptyList(),
) : DialogFragment() {

    // Brought back with a recreated activity (the phone turned), without its pages or [onDone]: it goes, and the
    // qibla tab's check on its resume shows the instructions anew
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        return AlertDialog.Builder(context)
            .setItems(pages.sortedBy { it.id }.map { context.getString(it.title) }.toTypedArray(), null)
            .setPositiveButton(android.R.string.ok) { _, _ -> onDone() }
            .create()
    }

    companion object {
        private const val TAG = "LocationSettingsDialog"

        fun show(fragmentManager: FragmentManager, onDone: () -> Unit, pages: List<ButtonClickListener>) {
            LocationSettingsDialog(onDone, pages).show(fragmentManager, TAG)
        }
    }
}
