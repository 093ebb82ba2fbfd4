/*
 * Holds the weekly-goals screen's views without inflating or looking anything up: the caller
 * passes each view to the public constructor, and getRoot returns the root it was given. The
 * nested binding pairs a text input layout with its edit text, so the verses goal and the time
 * goal each expose both through one field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

// The binding of layout/fragment_set_weekly_goals (SetWeeklyGoalsFragment): the days' bar, the verses' and
// minutes' fields (each an included input with its editText), save and back.
public final class SetWeeklyGoalsFragmentBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final SeekBar sbWeeklyActivity;

    /**
     * These are two separate instances of the nested binding, one per goal field; their getRoot
     * gives the input layout, not the screen's root.
     */
    public final GoalInputBinding etVerses, etTime;

    public final MaterialButton btnSave;

    public final ImageView btnBack;


    public SetWeeklyGoalsFragmentBinding(ConstraintLayout root, SeekBar sbWeeklyActivity,
                                         GoalInputBinding etVerses, GoalInputBinding etTime,
                                         MaterialButton btnSave, ImageView btnBack) {
        this.root = root;
        this.sbWeeklyActivity = sbWeeklyActivity;
        this.etVerses = etVerses;
        this.etTime = etTime;
        this.btnSave = btnSave;
        this.btnBack = btnBack;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // A goal's field: the input layout and its editText.
    public static final class GoalInputBinding implements ViewBinding {

        public final TextInputLayout root;

        public final EditText editText;

        /**
         * Like the outer binding, this is built by the caller from views it has already found.
         */
        public GoalInputBinding(TextInputLayout root, EditText editText) {
            this.root = root;
            this.editText = editText;
        }

        @Override
        public View getRoot() {
            return root;
        }
    }

}
