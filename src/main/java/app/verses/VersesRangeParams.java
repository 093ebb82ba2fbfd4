/*
 * Immutable Event that describes a verse span from fromChapter:fromVerse to toChapter:toVerse.
 * Equality compares all four ints, and the hash folds them together with the usual multiply-by-31
 * chain, so equal ranges hash alike. The constructor accepts any four ints without checking that
 * the start comes before the end.
 */
package app.verses;

import app.events.Event;

import app.text.TextUtils2;

public final class VersesRangeParams implements Event {

    public final int fromChapter;

    public final int fromVerse;

    public final int toChapter;

    public final int toVerse;

    public VersesRangeParams(int fromChapter, int fromVerse, int toChapter, int toVerse) {
        this.fromChapter = fromChapter;
        this.fromVerse = fromVerse;
        this.toChapter = toChapter;
        this.toVerse = toVerse;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VersesRangeParams)) {
            return false;
        } else {
            VersesRangeParams versesParams = (VersesRangeParams) other;
            // Fields are checked in declaration order, and the first difference returns false.
            if (this.fromChapter != versesParams.fromChapter) {
                return false;
            } else if (this.fromVerse != versesParams.fromVerse) {
                return false;
            } else if (this.toChapter != versesParams.toChapter) {
                return false;
            } else {
                if (this.toVerse != versesParams.toVerse) {
                    return false;
                }
                return true;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Worked example: the range 1:2 to 3:4 hashes to ((1*31+2)*31+3)*31+4 = 31810; large
        // values wrap around silently in int arithmetic.
        int fromChapterHashCode = Integer.hashCode(this.fromChapter) * 0x1f;
        int fromVerseHashCode = (Integer.hashCode(this.fromVerse) + fromChapterHashCode) * 0x1f;
        int toChapterHashCode = (Integer.hashCode(this.toChapter) + fromVerseHashCode) * 0x1f;
        return Integer.hashCode(this.toVerse) + toChapterHashCode;
    }

    @Override
    public final String toString() {
        // Produces text such as VersesParams(fromChapter=1, fromVerse=2, toChapter=3, toVerse=4),
        // with the last value and the closing parenthesis added through
        // TextUtils2.appendIntAndString.
        StringBuilder append = (new StringBuilder("VersesParams(fromChapter=")).append(this.fromChapter).append(", fromVerse=").append(this.fromVerse).append(", toChapter=").append(this.toChapter).append(", toVerse=");
        return TextUtils2.appendIntAndString(this.toVerse, ")", append);
    }
}
