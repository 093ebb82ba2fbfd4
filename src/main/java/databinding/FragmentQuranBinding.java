/*
 * Finds the Quran tab's views once, when the binding is built, and groups them into nested holders
 * by part of the screen. Every holder searches from the same CoordinatorLayout root, so the
 * grouping only helps readers: a holder's ids need not lie under its own container view.
 * PlayerSheet builds MiniPlayer and FullPlayer from that same root. inflate inflates unattached,
 * optionally adds the view to the parent, then bind casts it and runs the lookups.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.melvanex.quran.R;

// The view binding of layout/fragment_quran (the Quran tab, QuranFragment), with the parts that the fragment
// reads: toolbar, promo card, the pager's content and the player sheet with its two players. Written from the
// fragment's use.
public final class FragmentQuranBinding implements ViewBinding {

    /**
     * Unlike the page bindings elsewhere, these holders do not implement ViewBinding and have no
     * getRoot. Their root field is just one more view found by id.
     */
    public static final class Toolbar {
        public final LinearLayout root;
        public final TextView titleText;
        public final ImageButton menuButton;

        Toolbar(View view) {
            // Each lookup returns null when its id is missing, and the field keeps that null;
            // nothing here checks for it.
            root = view.findViewById(R.id.quran_tab_toolbar);
            titleText = view.findViewById(R.id.quran_tab_title);
            menuButton = view.findViewById(R.id.quran_tab_menu_button);
        }
    }

    public static final class PromoCard {
        public final LinearLayout root;
        public final Button primaryButton;
        public final Button secondaryButton;

        PromoCard(View view) {
            root = view.findViewById(R.id.quran_tab_promo_card);
            primaryButton = view.findViewById(R.id.quran_tab_promo_primary);
            secondaryButton = view.findViewById(R.id.quran_tab_promo_secondary);
        }
    }

    public static final class Content {
        public final LinearLayout pagerContainer;
        public final TabLayout tabLayout;
        public final ViewPager2 viewPager;
        // the last places read and listened to (QuranPagerAdapter's contents / listenableState)
        public final TextView lastRead;
        public final TextView lastListened;

        Content(View view) {
            pagerContainer = view.findViewById(R.id.quran_tab_pager_container);
            tabLayout = view.findViewById(R.id.quran_tab_tabs);
            viewPager = view.findViewById(R.id.quran_tab_pager);
            lastRead = view.findViewById(R.id.quran_tab_last_read);
            lastListened = view.findViewById(R.id.quran_tab_last_listened);
        }
    }

    public static final class MiniPlayer {
        public final LinearLayout container;
        public final ImageButton playPauseButton;

        MiniPlayer(View view) {
            container = view.findViewById(R.id.quran_tab_mini_player);
            playPauseButton = view.findViewById(R.id.quran_tab_mini_play_pause);
        }
    }

    public static final class FullPlayer {
        public final LinearLayout container;
        public final SeekBar seekBar;
        /**
         * Six buttons are declared in one statement; the constructor looks each one up by its own
         * id.
         */
        public final ImageButton moreButton, previousButton, nextButton, playPauseButton, repeatButton, playlistButton;

        FullPlayer(View view) {
            container = view.findViewById(R.id.quran_tab_full_player);
            seekBar = view.findViewById(R.id.quran_tab_seek_bar);
            moreButton = view.findViewById(R.id.quran_tab_more);
            previousButton = view.findViewById(R.id.quran_tab_previous);
            nextButton = view.findViewById(R.id.quran_tab_next);
            playPauseButton = view.findViewById(R.id.quran_tab_play_pause);
            repeatButton = view.findViewById(R.id.quran_tab_repeat);
            playlistButton = view.findViewById(R.id.quran_tab_playlist);
        }
    }

    public static final class PlayerSheet {
        public final FrameLayout bottomSheet;
        public final MiniPlayer miniPlayer;
        public final FullPlayer fullPlayer;

        /**
         * The mini and full players are given the CoordinatorLayout root rather than bottomSheet,
         * so their ids are found wherever they sit in the layout.
         */
        PlayerSheet(View view) {
            bottomSheet = view.findViewById(R.id.quran_tab_player_sheet);
            miniPlayer = new MiniPlayer(view);
            fullPlayer = new FullPlayer(view);
        }
    }

    public final CoordinatorLayout rootView;
    public final Toolbar toolbar;
    /**
     * These two buttons are looked up directly on the root and belong to no holder.
     */
    public final ImageButton leadingButton, trailingButton;
    public final PromoCard promoCard;
    public final Content content;
    /**
     * The binding only finds this view; nothing in it gives the ComposeView any content.
     */
    public final ComposeView composeView;
    public final PlayerSheet playerSheet;

    private FragmentQuranBinding(CoordinatorLayout root) {
        rootView = root;
        // Each holder is built from the same root, so the order of these lines does not matter: no
        // lookup depends on another.
        toolbar = new Toolbar(root);
        leadingButton = root.findViewById(R.id.quran_tab_leading_button);
        trailingButton = root.findViewById(R.id.quran_tab_trailing_button);
        promoCard = new PromoCard(root);
        content = new Content(root);
        composeView = root.findViewById(R.id.quran_tab_compose);
        playerSheet = new PlayerSheet(root);
    }

    /**
     * Returns plain View even though rootView is a CoordinatorLayout. Callers that need the
     * CoordinatorLayout read rootView instead.
     */
    @Override
    public View getRoot() {
        return rootView;
    }

    public static FragmentQuranBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false returns the layout's own root; passing parent still gives that root
        // layout params made for it.
        View root = inflater.inflate(R.layout.fragment_quran, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast throws ClassCastException unless the view is a CoordinatorLayout, which is this
     * layout's root.
     */
    public static FragmentQuranBinding bind(View root) {
        return new FragmentQuranBinding((CoordinatorLayout) root);
    }
}
