package app.util2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.quran.model.QuranName
import names.QuranNameUi

// The views' helpers of the screens: a view under a root, and a message dialog with two buttons.
object ViewBindings {

    fun findChildViewById(rootView: View, id: Int): View? =
        androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    // The same, as the view's own type (app.map.QiblaBindingInflater names this object ViewLookup)
    @JvmStatic
    fun <T : View> findChildView(rootView: View, id: Int): T? = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id)

    // The 99 names as their list shows them, each closed.
    fun toUiModels(names: List<QuranName>): List<QuranNameUi> =
        names.map { QuranNameUi(it.number, it.arabic, it.transliteration, it.english, it.description, false) }

    // Shows [title] and [message]; [positive] runs [onPositive], [negative] closes the dialog.
    fun showMessageDialog(
        fragmentManager: FragmentManager,
        title: Int,
        message: Int,
        positive: Int,
        negative: Int,
        onPositive: () -> Unit,
    ) {
        MessageDialog(title, message, positive, negative, onPositive).show(fragmentManager, MessageDialog.TAG)
    }

    class MessageDialog(
        private val title: Int = 0,
        private val message: Int = 0,
        private val positive: Int = 0,
        private val negative: Int = 0,
        private val onPositive: () -> Unit = {},
    ) : DialogFragment() {
        // Brought back with a recreated activity (the phone turned), without its texts or [onPositive]: it goes, and
        // its caller shows it anew where it checks again (the qibla tab on its resume)
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            if (savedInstanceState != null) dismissAllowingStateLoss()
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positive) { _, _ -> onPositive() }
                .setNegativeButton(negative, null)
                .create()

        companion object {
            const val TAG = "MessageDialog"
        }
    }

    // A confirmdialog.ConfirmDialog: [title], [message], its buttons' texts; [listener] hears its buttons (the prayer
    // notifications' dialogs, app.alarm.SettingsDialogListener; PrayerNotificationsFragment calls it showConfirmDialog).
    fun showDialog(
        fragmentManager: FragmentManager,
        title: Int,
        message: Int,
        positive: Int,
        negative: Int,
        listener: confirmdialog.DialogListener,
    ) {
        confirmdialog.ConfirmDialog().apply {
            titleResId = title
            messageResId = message
            positiveButtonTextResId = positive
            negativeButtonTextResId = negative
            this.listener = listener
        }.show(fragmentManager, "ConfirmDialog")
    }
}
