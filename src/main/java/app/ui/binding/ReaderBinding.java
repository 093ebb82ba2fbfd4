/*
 * Binds the reader layout: a content ConstraintLayout, a card bar, an optional included view and
 * image, two further images, a LinearLayout, a RecyclerView, three text views and a ViewPager2.
 * bind makes eighteen lookups in a fixed nesting. Sixteen of them are required, each id is
 * recorded before its test, and the first required view not found causes a throw with its resource
 * name. The constructor keeps twelve fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import androidx.viewbinding.ViewBinding;

public final class ReaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout content;
    public final View includedView;
    public final ImageView imageView;
    public final ImageView imageView2;
    public final ImageView imageView3;
    public final LinearLayout linearLinearLayout;
    public final RecyclerView recyclerView;
    public final TextView textView;
    public final TextView textView2;
    public final TextView textView3;
    public final ViewPager2 viewPager;
    public static ReaderBinding bind(View view) {
        // id is set to each required view's id just before it is tested, so at the throw it names
        // the failing view. If content is missing, id is still 2131427622.
        int id = 2131427622;
        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131427622);
        if (content != null) {
            id = 2131427675;
            // The card bar must exist, but after this check it is not kept; it only decides
            // whether binding continues.
            MaterialCardView bar = (MaterialCardView) ViewBindings.findChildViewById(view, 2131427675);
            if (bar != null) {
                // includedView and imageView are optional: they are looked up without recording id
                // or checking for null, so either can be null in a returned binding.
                View includedView = ViewBindings.findChildViewById(view, 2131427718);
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131427968);
                id = 2131427998;
                // This image, like the first two LinearLayouts and two of the text views below, is
                // required but not stored. The cast to ImageView also means that a view of another
                // type under this id throws ClassCastException.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131427998)) != null) {
                    id = 2131428004;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131428004);
                    if (imageView2 != null) {
                        id = 2131428012;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131428012);
                        if (imageView3 != null) {
                            id = 2131428077;
                            // Two LinearLayouts must both be present; only the third, checked
                            // next, is kept as linearLinearLayout.
                            if (((LinearLayout) ViewBindings.findChildViewById(view, 2131428077)) != null) {
                                id = 2131428078;
                                if (((LinearLayout) ViewBindings.findChildViewById(view, 2131428078)) != null) {
                                    id = 2131428081;
                                    LinearLayout linearLinearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131428081);
                                    if (linearLinearLayout != null) {
                                        id = 2131428355;
                                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131428355);
                                        if (recyclerView != null) {
                                            id = 2131428629;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131428629);
                                            if (textView != null) {
                                                id = 2131428631;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131428631);
                                                if (textView2 != null) {
                                                    id = 2131428634;
                                                    if (((TextView) ViewBindings.findChildViewById(view, 2131428634)) != null) {
                                                        id = 2131428656;
                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131428656);
                                                        if (textView3 != null) {
                                                            id = 2131428703;
                                                            if (((TextView) ViewBindings.findChildViewById(view, 2131428703)) != null) {
                                                                id = 2131428719;
                                                                if (((TextView) ViewBindings.findChildViewById(view, 2131428719)) != null) {
                                                                    id = 2131428771;
                                                                    // The ViewPager2 is the last check. Reaching the
                                                                    // constructor means all sixteen required views were
                                                                    // found, and the root view is then cast to
                                                                    // ConstraintLayout.
                                                                    ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(view, 2131428771);
                                                                    if (viewPager != null) {
                                                                        return new ReaderBinding((ConstraintLayout) view, content, includedView, imageView, imageView2, imageView3, linearLinearLayout, recyclerView, textView, textView2, textView3, viewPager);
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed check falls through all the enclosing ifs to here. getResourceName converts
        // the recorded numeric id into the name shown in the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * The bound views are taken by position. Several parameters share the ImageView or TextView
     * type, so passing them in a different order swaps fields without a compile error.
     */
    public ReaderBinding(ConstraintLayout rootView, ConstraintLayout content, View includedView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLinearLayout, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.content = content;
        this.includedView = includedView;
        this.imageView = imageView;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.linearLinearLayout = linearLinearLayout;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
