/*
 * Holds three int view ids for one prayer row of the big widget: the name text, the time text and
 * the marker for the selected prayer. Its equals, hashCode and toString all work on those ids, so
 * two rows with the same ids compare equal even when they are different objects.
 */
package app.widget;



/**
 * View ids of one prayer row in the big widget.
 */
public final class BigWidgetPrayerViews {

    public final int nameView;

    public final int timeView;

    public final int selectedPrayerView;

    public BigWidgetPrayerViews(int nameView, int timeView, int selectedPrayerView) {
        this.nameView = nameView;
        this.timeView = timeView;
        this.selectedPrayerView = selectedPrayerView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof BigWidgetPrayerViews)) {
            return false;
        } else {
            BigWidgetPrayerViews bigWidgetPrayerViews = (BigWidgetPrayerViews) other;
            // Ids are compared in declaration order, and the first mismatch ends the check.
            if (this.nameView != bigWidgetPrayerViews.nameView) {
                return false;
            } else if (this.timeView != bigWidgetPrayerViews.timeView) {
                return false;
            } else {
                if (this.selectedPrayerView != bigWidgetPrayerViews.selectedPrayerView) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash is (name*31 + time)*31 + selected; for example, ids 1, 2 and 3 give (31+2)*31+3
        // = 1026, and large resource ids simply wrap in int arithmetic.
        int nameViewHashCode = Integer.hashCode(this.nameView) * 0x1f;
        int timeViewHashCode = (Integer.hashCode(this.timeView) + nameViewHashCode) * 0x1f;
        return Integer.hashCode(this.selectedPrayerView) + timeViewHashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder("BigWidgetPrayerViews(nameView=")).append(this.nameView).append(", timeView=").append(this.timeView).append(", selectedPrayerView=");
        // Prints, for example, BigWidgetPrayerViews(nameView=1, timeView=2, selectedPrayerView=3).
        return builder.append(this.selectedPrayerView).append(")").toString();
    }
}
