/*
 * Looks up the tablet discover layout's views once, when the binding is built, and keeps them in
 * public final fields. Each page's views are grouped into a small nested binding over that page's
 * LinearLayout. inflate inflates the layout unattached, adds it to the parent only when asked,
 * then goes through bind, which casts the root and runs every lookup. A nested page binding
 * searches only inside its own page root, so its ids must lie under that page.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.melvanex.quran.R;

/**
 * The binding of DiscoverTabletFragment (layout/fragment_discover_tablet): the categories' pane (its title and list)
 * and, beside it, one page at a time: a category's sub-categories, the 99 names, the dictionary, the prayers, the
 * calendar's months and holidays; and the article pane. The detail page's back button and header are only in some
 * layout variants: null in this one.
 */
public final class FragmentDiscoverTabletBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout listContainer;
    public final TextView titleView;
    public final RecyclerView reader;
    /**
     * Each page binding gets its page root from a lookup on the whole layout. If the layout lacks
     * that page's id, the nested constructor is handed null and throws on its first lookup, so
     * every page id must be present.
     */
    public final DetailPage detailPage;
    public final Panel panel;
    public final ListPage listPage;
    public final ProgressPage progressPage;
    public final CalendarPage calendarPage;
    public final Page page;

    private FragmentDiscoverTabletBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under the root and returns null for an id that is
        // not in it. The field then keeps that null.
        this.listContainer = rootView.findViewById(R.id.discover_tablet_list_container);
        this.titleView = rootView.findViewById(R.id.discover_tablet_title);
        this.reader = rootView.findViewById(R.id.discover_tablet_categories);
        this.detailPage = new DetailPage(rootView.findViewById(R.id.discover_tablet_detail_page));
        this.panel = new Panel(rootView.findViewById(R.id.discover_tablet_names_page));
        this.listPage = new ListPage(rootView.findViewById(R.id.discover_tablet_dictionary_page));
        this.progressPage = new ProgressPage(rootView.findViewById(R.id.discover_tablet_prayers_page));
        this.calendarPage = new CalendarPage(rootView.findViewById(R.id.discover_tablet_calendar_page));
        this.page = new Page(rootView.findViewById(R.id.discover_tablet_article_page));
    }

    /**
     * The return type is narrowed from ViewBinding's View, so callers get the LinearLayout without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscoverTabletBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, inflate returns the inflated root itself rather than the
        // parent, so bind always receives the layout's own LinearLayout. The parent is still
        // passed so that the root's layout params are made for it.
        View root = inflater.inflate(R.layout.fragment_discover_tablet, parent, false);
        // Attaching here, after inflating, calls addView on parent, so parent must not be null
        // when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The cast assumes the view is this layout's root; any view that is not a LinearLayout throws
     * ClassCastException.
     */
    public static FragmentDiscoverTabletBinding bind(View root) {
        return new FragmentDiscoverTabletBinding((LinearLayout) root);
    }

    /** A category's sub-categories, with the button that closes the page. */
    public static final class DetailPage implements ViewBinding {
        public final LinearLayout rootView;
        public final RecyclerView recyclerView;
        public final ImageView closeButton;
        /**
         * backButton and header are fixed at null and never assigned, so code that reads them must
         * check for null first.
         */
        public final View backButton = null;
        public final View header = null;

        /**
         * Package-private: only the outer binding builds page bindings, passing the page root it
         * has already looked up.
         */
        DetailPage(LinearLayout root) {
            this.rootView = root;
            this.recyclerView = root.findViewById(R.id.discover_tablet_sub_categories);
            this.closeButton = root.findViewById(R.id.discover_tablet_close);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The 99 names. */
    public static final class Panel implements ViewBinding {
        public final LinearLayout rootView;
        public final RecyclerView recyclerView;

        Panel(LinearLayout root) {
            this.rootView = root;
            this.recyclerView = root.findViewById(R.id.discover_tablet_names);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The dictionary: its letters (header) and its entries. */
    public static final class ListPage implements ViewBinding {
        public final LinearLayout rootView;
        public final RecyclerView header;
        public final RecyclerView recyclerView;

        ListPage(LinearLayout root) {
            this.rootView = root;
            // Both lists are found within this page's root only, so a matching id elsewhere in the
            // layout is never picked up.
            this.header = root.findViewById(R.id.discover_tablet_letters);
            this.recyclerView = root.findViewById(R.id.discover_tablet_entries);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The prayers. */
    public static final class ProgressPage implements ViewBinding {
        public final LinearLayout rootView;
        public final RecyclerView recyclerView;

        ProgressPage(LinearLayout root) {
            this.rootView = root;
            this.recyclerView = root.findViewById(R.id.discover_tablet_prayers);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The Islamic calendar: its months' pager and the month's holidays (header). */
    public static final class CalendarPage implements ViewBinding {
        public final LinearLayout rootView;
        public final ViewPager2 pager;
        public final RecyclerView header;

        CalendarPage(LinearLayout root) {
            this.rootView = root;
            // The months' pager and the holidays' list are looked up independently. A missing id
            // leaves just that field null.
            this.pager = root.findViewById(R.id.discover_tablet_months);
            this.header = root.findViewById(R.id.discover_tablet_holidays);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }

    /** The article pane: its text in a web view, in a scroll view (header). */
    public static final class Page implements ViewBinding {
        public final LinearLayout rootView;
        public final NestedScrollView header;
        public final WebView webView;

        Page(LinearLayout root) {
            this.rootView = root;
            // findViewById searches the page's whole subtree, so the web view is found whether it
            // sits directly in the page or inside the scroll view.
            this.header = root.findViewById(R.id.discover_tablet_article_scroll);
            this.webView = root.findViewById(R.id.discover_tablet_article);
        }

        @Override
        public LinearLayout getRoot() {
            return rootView;
        }
    }
}
