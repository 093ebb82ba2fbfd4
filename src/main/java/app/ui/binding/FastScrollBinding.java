/*
 * Wraps a layout whose root is itself a FastScrollView; getRoot returns that view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.l4digital.fastscroll.FastScrollView;

public final class FastScrollBinding implements ViewBinding {

    public final FastScrollView scrollView;

    public final FastScrollView scrollRoot;

    /**
     * The rootView argument is stored as scrollView and the scrollView argument as scrollRoot;
     * inflate passes the same view for both.
     */
    public FastScrollBinding(FastScrollView rootView, FastScrollView scrollView) {
        this.scrollView = rootView;
        this.scrollRoot = scrollView;
    }

    @Override
    public View getRoot() {
        return scrollView;
    }

    public static FastScrollBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating detached and adding afterwards keeps root as the inflated view, because
        // inflate with attach true returns the parent instead. The cast below throws
        // ClassCastException if the layout's root is not a FastScrollView.
        View root = inflater.inflate(2131624062, parent, false);
        if(attachToParent) {
            parent.addView(root);
        }
        if(root == null) {
            throw new NullPointerException("rootView");
        }
        FastScrollView scroller = (FastScrollView)root;
        return new FastScrollBinding(scroller, scroller);
    }

}
