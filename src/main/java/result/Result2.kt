package result

/** The outcome of a repository or use-case call: a [Success] with its data or a [Failure] with its error. */
sealed class Result2<out T>
