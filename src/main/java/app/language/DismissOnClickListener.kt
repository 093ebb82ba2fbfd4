package app.language

import android.app.Dialog
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.reminders.BaseFragment
import com.melvanex.quran.R

// The screens' close buttons, by kind: a dialog (fragment) is dismissed, a screen goes back; the weekly statistic's
// button (kind 15) opens the weekly goals.
class DismissOnClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            15 -> NavHostFragment.findNavController(target as Fragment).navigate(R.id.setWeeklyGoalsFragment)
            else -> when (target) {
                is DialogFragment -> target.dismiss()
                is Dialog -> target.dismiss()
                is BaseFragment<*> -> target.dismiss()
            }
        }
    }
}
