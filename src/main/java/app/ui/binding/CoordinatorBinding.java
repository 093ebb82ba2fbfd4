/*
 * Binds the juz pager screen. Its CoordinatorLayout root holds a player sheet, a content
 * ConstraintLayout, two images, a title text, a divider and a ViewPager2. Rather than checking ids
 * through a bind method, inflate finds each child by its R.id and wraps the sheet in
 * LayoutJuzPlayerBinding. getRoot then returns the coordinator.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melvanex.quran.R;
import com.melvanex.quran.databinding.LayoutJuzPlayerBinding;
import androidx.viewbinding.ViewBinding;

public final class CoordinatorBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final LayoutJuzPlayerBinding content;
    public final ConstraintLayout linearLinearLayout;
    public final ImageView firstImage;
    public final ImageView secondImage;
    public final TextView emptyState;
    public final View div;
    public final ViewPager2 pager;

    public CoordinatorBinding(CoordinatorLayout rootView, LayoutJuzPlayerBinding content, ConstraintLayout linearLinearLayout, ImageView firstImage, ImageView secondImage, TextView emptyState, View div, ViewPager2 pager) {
        this.rootView = rootView;
        this.content = content;
        this.linearLinearLayout = linearLinearLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.emptyState = emptyState;
        this.div = div;
        this.pager = pager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    // The juz pager's layout (layout/fragment_juz_pager), as a generated binding inflates it
    public static CoordinatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false and adding the view afterwards makes inflate return
        // the layout root itself rather than the parent. parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_juz_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The root is cast to CoordinatorLayout, so the layout's top element must be one. Child
        // lookups are not null-checked, so a missing id leaves that field null instead of
        // throwing.
        return new CoordinatorBinding((CoordinatorLayout) root,
                LayoutJuzPlayerBinding.bind(root.findViewById(R.id.juz_pager_sheet)),
                root.findViewById(R.id.juz_pager_content), root.findViewById(R.id.juz_pager_first_image),
                root.findViewById(R.id.juz_pager_second_image), root.findViewById(R.id.juz_pager_title),
                root.findViewById(R.id.juz_pager_divider), root.findViewById(R.id.juz_pager));
    }
}
