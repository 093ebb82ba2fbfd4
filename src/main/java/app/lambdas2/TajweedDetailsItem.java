/*
 * Immutable value holding three ints and a long color, with equality, hashing and text output all
 * built from the four fields.
 */
package app.lambdas2;

public final class TajweedDetailsItem {
    public final int title;
    public final int description;
    public final int meaning;
    public final long color;

    public TajweedDetailsItem(int title, int description, int meaning, long color) {
        this.title = title;
        this.description = description;
        this.meaning = meaning;
        this.color = color;
    }

    /**
     * Compares the ints first and the long color last. The class is final, so instanceof matches
     * only this exact type.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TajweedDetailsItem)) {
            return false;
        }
        TajweedDetailsItem tajweedDetailsItem = (TajweedDetailsItem) obj;
        if (this.title != tajweedDetailsItem.title) {
            return false;
        }
        if (this.description != tajweedDetailsItem.description) {
            return false;
        }
        if (this.meaning != tajweedDetailsItem.meaning) {
            return false;
        }
        return this.color == tajweedDetailsItem.color;
    }

    /**
     * Folds title, description and meaning with factor 31, then adds the color hash. For example,
     * title 1, description 2, meaning 3 and color 0 give ((1*31+2)*31+3)*31 = 31806. Large values
     * wrap silently in int.
     */
    public final int hashCode() {
        return Long.hashCode(this.color) + hashInt(this.meaning, hashInt(this.description, Integer.hashCode(this.title) * 31, 31), 31);
    }

    // Kotlin's data-class hash step: (hash + value's hash) * factor.
    private static int hashInt(int value, int hash, int factor) {
        return (hash + Integer.hashCode(value)) * factor;
    }

    public final String toString() {
        // The color is printed through this helper rather than as its raw long.
        String colorText = app.resources.AppResources.colorText(this.color);
        StringBuilder sb = new StringBuilder();
        sb.append("TajweedDetailsItem(title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", meaning=");
        sb.append(this.meaning);
        sb.append(", color=");
        sb.append(colorText);
        sb.append(")");
        return sb.toString();
    }
}
