package util

import app.quran.model.Chapter

/** The position of the surah numbered [chapterId] in [chapters], or -1 when the list doesn't hold it. */
fun positionOfChapter(chapterId: Int, chapters: List<Chapter>): Int =
    chapters.indexOfFirst { it.id == chapterId }
