/*
 * Shrinks insets by the gap between a view's content and its container's edges, with each side
 * clamped at zero. The result is the input unchanged when every gap is zero. kind picks the view:
 * with 0, f delegates to a DownloadAudioInsertAdapter's applyInsets, while g measures that
 * adapter's root node against its root. With any other kind, f and g both measure a
 * ScrollContainer's first child and skip the work once the container reports its insets handled.
 */
package ui.insets;

import layout.ViewUtils;

import K1.E0_2;
import K1.h0_2;

import M0.x_2;

import B1.c_2;

import app.bridge.Pair2;

import widget.ScrollContainer;

import payment.FlowUtils;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class InsetsListener extends h0_2 {
    /**
     * Chooses the branch in f and g and the cast applied to view: 0 needs a
     * DownloadAudioInsertAdapter, anything else a ScrollContainer.
     */
    public final int kind;
    public final ViewGroup view;

    public InsetsListener(ViewGroup viewGroup, int kind) {
        super(1);
        this.kind = kind;
        this.view = viewGroup;
    }

    @Override // K1.h0_2
    public final E0_2 f(E0_2 windowInsetsCompat, List list) {
        switch (this.kind) {
            case 0:
                return ((DownloadAudioInsertAdapter) this.view).applyInsets(windowInsetsCompat);
            default:
                ScrollContainer scrollContainer = (ScrollContainer) this.view;
                if (!scrollContainer.insetsHandled) {
                    // Assumes the container has a first child; only that child is measured.
                    View childAt = scrollContainer.getChildAt(0);
                    // Gaps to the container's left, top, right and bottom edges. For example,
                    // width 300 with child right 280 gives a right gap of 20, and a child
                    // overhanging an edge gives 0 rather than a negative gap.
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        var impl = windowInsetsCompat.a;
                        // The four gaps go to n on the insets' a field, and its result replaces
                        // the incoming value.
                        return impl.n(max, max2, max3, max4);
                    }
                }
                return windowInsetsCompat;
        }
    }

    @Override // K1.h0_2
    public final Pair2 g(Pair2 pair2) {
        switch (this.kind) {
            case 0:
                x_2 coordinator = ((DownloadAudioInsertAdapter) this.view).root.nodes.inner;
                // Nothing is measured unless the B_3 flag on a0 is set; otherwise the pair passes
                // through untouched.
                if (coordinator.a0.B_3) {
                    // distances from the view's edges to the root's edges, clamped at zero
                    long offset = FlowUtils.round(coordinator.N(0L));
                    // The rounded position packs x in the high 32 bits and y in the low 32. For
                    // example, 0x0000000A_00000014 gives left 10 and top 20.
                    int left = (int) (offset >> 32);
                    int bottom = 0;
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (offset & 4294967295L);
                    if (top < 0) {
                        top = 0;
                    }
                    // The root size is packed the same way, with width high and height low.
                    long rootSize = ViewUtils.rootOf(coordinator).size();
                    int rootHeight = (int) (rootSize & 4294967295L);
                    long size = coordinator.c;
                    // The node size c is split into its two int halves, each widened to float and
                    // repacked as raw float bits, so N maps the node's far corner instead of 0L.
                    long corner = FlowUtils.round(coordinator.N((long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                            | Float.floatToRawIntBits((int) (size & 4294967295L)) & 4294967295L));
                    // For example, root width 1080 and corner x 1000 give 80. A corner past the
                    // root's edge gives 0.
                    int right = ((int) (rootSize >> 32)) - ((int) (corner >> 32));
                    if (right < 0) {
                        right = 0;
                    }
                    // bottom keeps its initial 0 unless the root height is at least the corner's
                    // y.
                    int remaining = rootHeight - ((int) (4294967295L & corner));
                    if (remaining >= 0) {
                        bottom = remaining;
                    }
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // Both members of the pair are shrunk by the same four gaps and rebuilt
                        // with the same leading 9 as the ScrollContainer branch.
                        c_2 lower = InsetsUtils.inset((c_2) pair2.first, left, top, right, bottom);
                        c_2 upper = InsetsUtils.inset((c_2) pair2.second, left, top, right, bottom);
                        pair2 = new Pair2(9, lower, upper);
                    }
                }
                return pair2;
            default:
                ScrollContainer scrollContainer = (ScrollContainer) this.view;
                // This uses the same gap measurement as f, but the gaps are applied to each member
                // of the pair through E0_2.e.
                if (!scrollContainer.insetsHandled) {
                    View childAt = scrollContainer.getChildAt(0);
                    int max = Math.max(0, childAt.getLeft());
                    int max2 = Math.max(0, childAt.getTop());
                    int max3 = Math.max(0, scrollContainer.getWidth() - childAt.getRight());
                    int max4 = Math.max(0, scrollContainer.getHeight() - childAt.getBottom());
                    if (max != 0 || max2 != 0 || max3 != 0 || max4 != 0) {
                        c_2 childInsets = c_2.b(max, max2, max3, max4);
                        return new Pair2(9, E0_2.e((c_2) pair2.first, childInsets.a, childInsets.b, childInsets.c, childInsets.d), E0_2.e((c_2) pair2.second, childInsets.a, childInsets.b, childInsets.c, childInsets.d));
                    }
                }
                return pair2;
        }
    }
}
