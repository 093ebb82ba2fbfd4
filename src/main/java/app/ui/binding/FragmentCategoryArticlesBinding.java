/*
 * Wraps a category-articles view that is already inflated. The caller inflates the layout and
 * hands its root to bind, which finds the six child views by id and passes them to the private
 * constructor. bind is therefore the only way to get an instance, and the class never inflates
 * anything itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of CategoryArticlesFragment (layout/fragment_category_articles): the back button, the category's title, the progress, the error and the articles. */
public final class FragmentCategoryArticlesBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final ImageView imageView;
    public final TextView titleView;
    public final ProgressBar progressBar;
    public final View errorLayout;
    public final View rootLayout;
    public final RecyclerView recyclerView;

    /**
     * Private, so every instance comes from bind, and its fields follow bind's order of lookups.
     */
    private FragmentCategoryArticlesBinding(FrameLayout rootView, ImageView imageView, TextView titleView, ProgressBar progressBar,
                                            View errorLayout, View rootLayout, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.titleView = titleView;
        this.progressBar = progressBar;
        this.errorLayout = errorLayout;
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    /**
     * Narrows the return type to FrameLayout, so callers get the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * root must be a FrameLayout or the cast throws. An id that is not found leaves its field null
     * rather than throwing. The ids go in order to imageView (back), titleView, progressBar,
     * errorLayout, rootLayout (content) and recyclerView (list).
     */
    public static FragmentCategoryArticlesBinding bind(View root) {
        return new FragmentCategoryArticlesBinding((FrameLayout) root, root.findViewById(R.id.category_articles_back),
                root.findViewById(R.id.category_articles_title), root.findViewById(R.id.category_articles_progress),
                root.findViewById(R.id.category_articles_error), root.findViewById(R.id.category_articles_content),
                root.findViewById(R.id.category_articles_list));
    }
}
