/*
 * Event holding a single chapter id; two instances are equal exactly when their ids match.
 */
package app.verses;

import app.events.Event;

import app.text.TextUtils2;

/**
 * Verse query parameters that select a whole chapter.
 */
public final class VersesChapterParams implements Event {

    public final int chapterId;

    public VersesChapterParams(int chapterId) {
        this.chapterId = chapterId;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VersesChapterParams)) {
            return false;
        } else {
            VersesChapterParams versesParams = (VersesChapterParams) other;
            if (this.chapterId != versesParams.chapterId) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the int itself, so chapter 2 hashes to 2 and equal ids always
        // give equal hashes.
        int chapterIdHashCode = Integer.hashCode(this.chapterId);
        return chapterIdHashCode;
    }

    @Override
    public final String toString() {
        // For chapter 5 the text is VersesParams(chapterId=5).
        StringBuilder builder = new StringBuilder("VersesParams(chapterId=");
        return TextUtils2.appendIntAndString(this.chapterId, ")", builder);
    }
}
