/*
 * Holds four int view ids for one prayer row of the medium widget: name text, sound indicator,
 * time text and selected-prayer marker, one more field than BigWidgetPrayerViews. Its equals,
 * hashCode and toString all work on those ids, so rows compare by their ids rather than by object
 * identity.
 */
package app.widget;



/**
 * View ids of one prayer row in the medium widget.
 */
public final class MediumWidgetPrayerViews {

    public final int nameView;

    public final int soundView;

    public final int timeView;

    public final int selectedPrayerView;

    public MediumWidgetPrayerViews(int nameView, int soundView, int timeView, int selectedPrayerView) {
        this.nameView = nameView;
        this.soundView = soundView;
        this.timeView = timeView;
        this.selectedPrayerView = selectedPrayerView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof MediumWidgetPrayerViews)) {
            return false;
        } else {
            MediumWidgetPrayerViews mediumWidgetPrayerViews = (MediumWidgetPrayerViews) other;
            // Ids are compared in field order (name, sound, time, selected), and the first
            // mismatch returns false.
            if (this.nameView != mediumWidgetPrayerViews.nameView) {
                return false;
            } else if (this.soundView != mediumWidgetPrayerViews.soundView) {
                return false;
            } else if (this.timeView != mediumWidgetPrayerViews.timeView) {
                return false;
            } else {
                if (this.selectedPrayerView != mediumWidgetPrayerViews.selectedPrayerView) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash chains each id with a factor of 31; for example, ids 1, 2, 3 and 4 give
        // ((1*31+2)*31+3)*31+4 = 31810, and overflow wraps silently.
        int nameViewHashCode = Integer.hashCode(this.nameView) * 0x1f;
        int soundViewHashCode = (Integer.hashCode(this.soundView) + nameViewHashCode) * 0x1f;
        int timeViewHashCode = (Integer.hashCode(this.timeView) + soundViewHashCode) * 0x1f;
        return Integer.hashCode(this.selectedPrayerView) + timeViewHashCode;
    }

    @Override
    public final String toString() {
        // Prints, for example, MediumWidgetPrayerViews(nameView=1, soundView=2, timeView=3,
        // selectedPrayerView=4).
        StringBuilder builder = (new StringBuilder("MediumWidgetPrayerViews(nameView=")).append(this.nameView).append(", soundView=").append(this.soundView).append(", timeView=").append(this.timeView).append(", selectedPrayerView=");
        return builder.append(this.selectedPrayerView).append(")").toString();
    }
}
