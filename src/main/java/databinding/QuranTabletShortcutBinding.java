/*
 * Wraps the shortcut layout's FrameLayout root and finds no child views. inflate inflates it
 * unattached, adds it to the parent only when asked, and wraps the root directly; there is no
 * separate bind method.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.melvanex.quran.R;

/** The binding of QuranTabletShortcutFragment (layout/fragment_quran_tablet_shortcut): its root only. */
public final class QuranTabletShortcutBinding implements ViewBinding {
    public final FrameLayout rootView;

    private QuranTabletShortcutBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static QuranTabletShortcutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_quran_tablet_shortcut, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a FrameLayout.
        return new QuranTabletShortcutBinding((FrameLayout) root);
    }
}
