/*
 * Holds the same four view ids as MediumWidgetPrayerViews (name, sound, time and selected marker)
 * as a separate type, with equals, hashCode and toString based only on those ids. It has no
 * conversion to or from the widget-specific classes, so such values must be copied field by field.
 */
package app.widget;



/**
 * Prayer views contract is used to abstract different view ids.
 */
public final class PrayerViews {

    public final int nameView;

    public final int soundView;

    public final int timeView;

    public final int selectedPrayerView;

    public PrayerViews(int nameView, int soundView, int timeView, int selectedPrayerView) {
        this.nameView = nameView;
        this.soundView = soundView;
        this.timeView = timeView;
        this.selectedPrayerView = selectedPrayerView;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PrayerViews)) {
            return false;
        } else {
            PrayerViews prayerViews = (PrayerViews) other;
            // Ids are compared in field order, and the first mismatch returns false.
            if (this.nameView != prayerViews.nameView) {
                return false;
            } else if (this.soundView != prayerViews.soundView) {
                return false;
            } else if (this.timeView != prayerViews.timeView) {
                return false;
            } else {
                if (this.selectedPrayerView != prayerViews.selectedPrayerView) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Same 31-based chain as the other row types; for example, ids 1, 2, 3 and 4 hash to
        // 31810, and equal ids always give equal hashes.
        int nameViewHashCode = Integer.hashCode(this.nameView) * 0x1f;
        int soundViewHashCode = (Integer.hashCode(this.soundView) + nameViewHashCode) * 0x1f;
        int timeViewHashCode = (Integer.hashCode(this.timeView) + soundViewHashCode) * 0x1f;
        return Integer.hashCode(this.selectedPrayerView) + timeViewHashCode;
    }

    @Override
    public final String toString() {
        // Prints, for example, PrayerViews(nameView=1, soundView=2, timeView=3,
        // selectedPrayerView=4).
        StringBuilder builder = (new StringBuilder("PrayerViews(nameView=")).append(this.nameView).append(", soundView=").append(this.soundView).append(", timeView=").append(this.timeView).append(", selectedPrayerView=");
        return builder.append(this.selectedPrayerView).append(")").toString();
    }
}
