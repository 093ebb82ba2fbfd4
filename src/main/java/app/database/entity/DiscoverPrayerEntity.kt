/*
 * A prayer text tied to one chapter and verse, read by DiscoverQuery kind 23.
 */
package app.database.entity

data class DiscoverPrayerEntity(
    val chapter: Int,
    val verse: Int,
    val text: String,
)
