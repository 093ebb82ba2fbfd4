/*
 * Gives typed access to the views of the tablet Quran layout. inflate creates the layout detached,
 * attaches it when asked, and hands the root to bind. bind finds each required view by id, fails
 * on the first one absent, and casts the results into the fields, wrapping the included search
 * panel in its own binding. The order of the id array and the order of the casts in the
 * constructor call must stay in step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.melvanex.quran.R;
import com.melvanex.quran.databinding.LayoutTabletSearchPanelBinding;

/** The binding of the tablet Quran tab (layout/fragment_quran_tablet), QuranTabletFragment's. */
public final class QuranTabletBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LayoutTabletSearchPanelBinding searchPanel;
    public final Button clearSearchButton;
    public final FrameLayout quranPageHeader;
    public final TextView quranPageTitle;
    public final ImageView quranPageMenu;
    public final ImageView quranPageArrow;
    public final FragmentContainerView navTabletFragment;
    public final ImageButton previousButton;
    public final ImageButton playPauseButton;
    public final ImageButton nextButton;
    public final ImageButton speedButton;
    public final TextView speedLabel;

    /**
     * Private, so instances come only from bind, which passes in only views it actually found.
     */
    private QuranTabletBinding(LinearLayout rootView, LayoutTabletSearchPanelBinding searchPanel,
                               Button clearSearchButton, FrameLayout quranPageHeader, TextView quranPageTitle,
                               ImageView quranPageMenu, ImageView quranPageArrow,
                               FragmentContainerView navTabletFragment, ImageButton previousButton,
                               ImageButton playPauseButton, ImageButton nextButton, ImageButton speedButton,
                               TextView speedLabel) {
        this.rootView = rootView;
        this.searchPanel = searchPanel;
        this.clearSearchButton = clearSearchButton;
        this.quranPageHeader = quranPageHeader;
        this.quranPageTitle = quranPageTitle;
        this.quranPageMenu = quranPageMenu;
        this.quranPageArrow = quranPageArrow;
        this.navTabletFragment = navTabletFragment;
        this.previousButton = previousButton;
        this.playPauseButton = playPauseButton;
        this.nextButton = nextButton;
        this.speedButton = speedButton;
        this.speedLabel = speedLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static QuranTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the call returns the layout's own root rather than
        // the parent, which bind casts to LinearLayout; adding it to the parent afterwards covers
        // the attached case. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_quran_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuranTabletBinding bind(View rootView) {
        // The index here fixes the cast below: search_panel is views[0] and goes to the search
        // panel's binding, and speed_label is views[11] and is cast to TextView, so inserting an
        // id means shifting every later cast.
        int[] ids = {R.id.search_panel, R.id.clear_search_button, R.id.quran_page_header, R.id.quran_page_title,
                R.id.quran_page_menu, R.id.quran_page_arrow, R.id.nav_tablet_fragment, R.id.previous_button,
                R.id.play_pause_button, R.id.next_button, R.id.speed_button, R.id.speed_label};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // Stops at the first id absent from the layout and names its resource entry, so a
                // layout that no longer matches this class fails when it is bound, not later when
                // a field is used.
                throw new NullPointerException("Missing required view with ID: "
                        + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new QuranTabletBinding((LinearLayout) rootView, LayoutTabletSearchPanelBinding.bind(views[0]),
                (Button) views[1], (FrameLayout) views[2], (TextView) views[3], (ImageView) views[4],
                (ImageView) views[5], (FragmentContainerView) views[6], (ImageButton) views[7],
                (ImageButton) views[8], (ImageButton) views[9], (ImageButton) views[10], (TextView) views[11]);
    }
}
