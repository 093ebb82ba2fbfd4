/*
 * Lists the assets under comments/ and keeps names whose first three characters form a number in
 * from..to. Each kept name is repeated once for every number its remaining digits cover.
 */
package app.prayer

internal class CommentListLoader(
    private val store: CommentStore,
    private val from: Int,
    private val to: Int,
) {
    suspend fun load(): List<String> {
        val fileList = mutableListOf<String>()
        val listFiles = try {
            store.assetManager.list("comments")
        } catch (error: NullPointerException) {
            error.printStackTrace()
            // A null result from list() also gives an empty list.
            return fileList
        } ?: return fileList
        listFiles
            .filter {
                // Names without a leading three-digit number are skipped
                try {
                    // Names shorter than three characters throw here and are dropped by the catch.
                    it.substring(0, 3).toIntOrNull()?.let { number -> number in from..to } ?: false
                } catch (error: Exception) {
                    false
                }
            }
            .forEach { fileName ->
                val x = fileName.replace(".htm", "").substring(3)
                // These local from/to shadow the constructor's range. For example,
                // "005012-014.htm" becomes "012-014", so from is 12 and to is 14, while
                // "005012.htm" gives 12 for both.
                val from = x.substring(0, 3).replace("\\D".toRegex(), "").toInt()
                val to = if (x.contains("-")) x.substring(x.indexOf("-") + 1, x.length).toInt() else from
                // One entry for every number the file covers
                var number = from
                // A range with to below from adds nothing.
                while (number <= to) {
                    fileList.add(fileName)
                    number++
                }
            }
        return fileList
    }
}
