/*
 * Holds the weekly statistics screen's views, including two nested ListItemBinding summaries, all
 * supplied by the maker. The class looks nothing up. Its root is kept in a field named root, not
 * rootView, and getRoot returns that field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;

// The binding of layout/fragment_weekly_statistic (app.weekly.WeeklyStatisticFragment), made by
// app.weekly.BindingInflater: the goals' button, the week's days, minutes and verses, their summaries and what is left.
public final class FragmentWeeklyStatisticBinding implements ViewBinding {

    public final FrameLayout root;

    public final MaterialButton button;

    public final ConstraintLayout clMain;

    /**
     * Nested bindings, not views, so the summaries' own views are reached through them.
     */
    public final ListItemBinding minutesSummary, versesSummary;

    /**
     * The three containers, like the three tvLeft texts, come in the order days, minutes, verses.
     * Only their position ties each container to its text.
     */
    public final LinearLayout daysContainer, minutesContainer, versesContainer;

    public final ProgressBar pbLoading;

    public final TextView tvLeftDays, tvLeftMinutes, tvLeftVerses;


    /**
     * Twelve arguments, several of one type in runs of two and three, assigned in the declared
     * order. The maker must match that order, as a swap still compiles.
     */
    public FragmentWeeklyStatisticBinding(FrameLayout root, MaterialButton button, ConstraintLayout clMain,
                                          ListItemBinding minutesSummary, ListItemBinding versesSummary,
                                          LinearLayout daysContainer, LinearLayout minutesContainer,
                                          LinearLayout versesContainer, ProgressBar pbLoading,
                                          TextView tvLeftDays, TextView tvLeftMinutes, TextView tvLeftVerses) {
        this.root = root;
        this.button = button;
        this.clMain = clMain;
        this.minutesSummary = minutesSummary;
        this.versesSummary = versesSummary;
        this.daysContainer = daysContainer;
        this.minutesContainer = minutesContainer;
        this.versesContainer = versesContainer;
        this.pbLoading = pbLoading;
        this.tvLeftDays = tvLeftDays;
        this.tvLeftMinutes = tvLeftMinutes;
        this.tvLeftVerses = tvLeftVerses;
    }

    /**
     * Returns the FrameLayout held in root, widened to View.
     */
    @Override
    public View getRoot() {
        return root;
    }

}
