/*
 * Builds media3 MediaItems for the playback session: playable tracks with full metadata, and
 * browsable, non-playable placeholder nodes. createMediaItem stores the LanguageSlot name in the
 * compilation field, and SessionCallback compares that field to "SECOND_LANGUAGE" to skip items.
 */
package app.mediaplayer.session

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.util.UnstableApi
import app.audio.Reciter

@OptIn(UnstableApi::class)
object MediaItemFactory {

    fun createMediaItem(
        title: String,
        artist: String?,
        reciter: Reciter?,
        isPlayable: Boolean,
        isBrowsable: Boolean,
        mediaType: Int,
        mediaId: String,
        discNumber: Int?,
        trackNumber: Int?,
        artworkUri: Uri?,
        uri: Uri?,
        trackQueue: LanguageSlot
    ): MediaItem {
        // artist fills both the subtitle and the artist fields, and the reciter's name goes into
        // the composer field; a null reciter leaves the composer unset.
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setSubtitle(artist)
            .setIsPlayable(isPlayable)
            .setIsBrowsable(isBrowsable)
            .setMediaType(mediaType)
            .setArtist(artist)
            .setComposer(reciter?.name)
            .setDiscNumber(discNumber)
            .setTrackNumber(trackNumber)
            .setArtworkUri(artworkUri)
            // The queue slot is read back from the compilation field by the session callback
            .setCompilation(trackQueue.name)
            .build()

        // The URI is set only when it is non-null; otherwise the builder passes through unchanged,
        // and the item carries only an id and metadata.
        return MediaItem.Builder()
            .setMediaId(mediaId)
            .run { uri?.let { setUri(it) } ?: this }
            .setMediaMetadata(metadata)
            .build()
    }


    /**
     * Has no URI and is browsable but not playable, so it can serve as a folder-like entry with a
     * title and optional artwork.
     */
    fun createPlaceholderItem(
        mediaId: String, title: String,
        artworkUri: Uri?
    ): MediaItem {
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setIsPlayable(false)
            .setIsBrowsable(true)
            .setArtworkUri(artworkUri)
            .build()

        return MediaItem.Builder()
            .setMediaId(mediaId)
            .setMediaMetadata(metadata)
            .build()
    }
}
