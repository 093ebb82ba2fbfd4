/*
 * Inflates the weekly goal screen's layout and gathers its views into a
 * SetWeeklyGoalsFragmentBinding, with the same parameters as a view-binding inflate function. The
 * views are looked up one at a time, and the first one that is missing stops the lookup. The
 * exception then names that view's resource.
 */
package app.weeklygoals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.ui.binding.SetWeeklyGoalsFragmentBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.melvanex.quran.R

// Inflates layout/fragment_set_weekly_goals into its binding.
object SetWeeklyGoalsInflater : (LayoutInflater, ViewGroup?, Boolean) -> SetWeeklyGoalsFragmentBinding {
    override fun invoke(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SetWeeklyGoalsFragmentBinding {
        // The root is inflated unattached so that the root view itself is returned. Attaching is
        // done by hand on the next line, and when attachToParent is true, parent must be non-null
        // or `!!` throws.
        val view = inflater.inflate(R.layout.fragment_set_weekly_goals, parent, false)
        if (attachToParent) parent!!.addView(view)
        // id always holds the view being looked up, so a break out of the do-while(false) leaves
        // the missing view's id for the message. For example, a missing et_time reports
        // R.id.et_time.
        var id = R.id.sb_weekly_activity
        do {
            val seekBar = ViewBindings.findChildViewById<SeekBar>(view, id) ?: break
            id = R.id.et_verses
            val verses = goalInput(view, id) ?: break
            id = R.id.et_time
            val time = goalInput(view, id) ?: break
            id = R.id.btn_save
            val save = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: break
            id = R.id.btn_back
            val back = ViewBindings.findChildViewById<ImageView>(view, id) ?: break
            return SetWeeklyGoalsFragmentBinding(view as ConstraintLayout, seekBar, verses, time, save, back)
        } while (false)
        // Reached only through a break above, since a full lookup returns inside the loop.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    /**
     * A goal field is a TextInputLayout whose inner EditText has the id editText. Null comes back
     * when either view is missing, and the caller then reports the outer layout's id.
     */
    private fun goalInput(root: View, id: Int): SetWeeklyGoalsFragmentBinding.GoalInputBinding? {
        val layout = ViewBindings.findChildViewById<TextInputLayout>(root, id) ?: return null
        val editText = ViewBindings.findChildViewById<EditText>(layout, R.id.editText) ?: return null
        return SetWeeklyGoalsFragmentBinding.GoalInputBinding(layout, editText)
    }
}
