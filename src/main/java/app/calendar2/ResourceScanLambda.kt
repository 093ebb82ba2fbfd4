/*
 * Acts as one shared no-argument callback whose integer kind picks the work. The kinds cast or
 * unwrap the target into a fragment or view model store owner, prepare graphics state, run a
 * refresh or a wrapped function, size an array, or scan a class loader. The scan collects
 * file-protocol resource locations. For each jar that holds a manifest, it reads the zip end
 * record, an optional Zip64 record and the central directory into a storage object. It returns the
 * jar results joined with the directory results.
 */
package app.calendar2

import androidx.lifecycle.ViewModelStoreOwner
import classpath.ArchiveEntry
import classpath.ClassLoaderScan
import classpath.ZipEntries
import collections.ListUtils2
import com.melvanex.quran.presentation.screens.tabs.discover.quran_names.QuranNamesFragment
import components.ContinuationTarget
import app.flow.transform.DataFlow
import node.PrayerTimeEntry
import paths.BookmarkSyncHelper
import platform.FocusableView
import storage.Buffers
import storage.ZipStorage
import v4.EventPayload
import zipformat.EndRecord
import java.io.File
import java.io.IOException
import java.net.URI
import java.util.Collections

/**
 * Shared no-argument callback; [kind] selects what is produced from [target].
 */
internal class ResourceScanLambda(
    private val target: Any?,
    private val kind: Int
) : () -> Any {

    /**
     * The secondary constructor fixes kind at 8 and stores the function as target.
     */
    constructor(function: () -> Any?) : this(function, 8)

    /**
     * Each branch casts target to the type its kind expects; a target of another type fails with
     * ClassCastException when invoked.
     */
    override fun invoke(): Any = when (kind) {
        0 -> target as CalendarMonthFragment
        // Kinds 1 and 5 expect another ResourceScanLambda and cast its result, so they can chain
        // onto a kind 0 instance that yields the fragment.
        1 -> (target as ResourceScanLambda)() as ViewModelStoreOwner
        3 ->
            run {
                val host = target as draw.GraphicsHost
                // The state is created lazily and stored back on the host, so later calls reuse
                // the same object.
                val s = host.graphicsState
                    ?: draw.GraphicsState().also { host.graphicsState = it }
                // The context is attached only once: the owner is looked up and cast to
                // FocusableView, and reset runs before the context is assigned.
                if (s.context == null) {
                    val graphicsContext = (PrayerTimeEntry.requireOwner(host) as FocusableView).graphicsContext
                    s.reset()
                    s.context = graphicsContext
                }
                s
            }
        5 -> (target as ResourceScanLambda)() as ViewModelStoreOwner
        // Chains a FragmentSource, whose kinds 1 and 3 return the parent fragment, which fits this
        // cast.
        2 -> (target as FragmentSource)() as ViewModelStoreOwner
        4 -> target as QuranNamesFragment
        6 -> {
            (target as ContinuationTarget).refresh()
            Unit
        }
        7 -> {
            // The loader and file system taken here are used by both passes below.
            val lam = target as ClassLoaderScan
            val cl = lam.loader
            val fs = lam.fileSystem

            val results: MutableList<Pair<Any?, Any?>> = mutableListOf()
            // Takes the resources found for the empty name; only file-protocol URLs become (file
            // system, path) pairs, and all others are dropped here.
            Collections.list(cl.getResources(""))!!.forEach { url ->
                val res = if (url!!.protocol == "file") {
                    val p = File(url.toURI())
                    Pair(fs, BookmarkSyncHelper.toPath(p))
                } else null
                if (res != null) results!!.add(res)
            }

            // Jars are reached through their manifest entry, so a jar without one is not scanned.
            val list2 = Collections.list(cl.getResources("META-INF/MANIFEST.MF"))!!
            val filtered = ArrayList<Pair<Any?, Any?>>()
            list2.forEach { url ->
                val res: Pair<Any?, Any?>? = run {
                    val urlString = url!!.toString()
                    // Only jar URLs that point at a local file qualify; the '!' separates the jar
                    // location from the entry inside it.
                    if (!urlString.startsWith("jar:file:")) return@run null
                    val indexOf = urlString.indexOf("!")
                    if (indexOf == -1) return@run null
                    // Example: jar:file:/libs/a.jar!/META-INF/MANIFEST.MF gives file:/libs/a.jar,
                    // dropping the four-character jar: prefix and everything from the '!' on.
                    val uri = URI.create(urlString.substring(4, indexOf))
                    val zipPath = BookmarkSyncHelper.toPath(File(uri))
                    val fileSystem = fs
                    val zip = fileSystem.openReadOnly(zipPath).use { handle ->
                        var scanOffset = handle.size() - 22
                        if (scanOffset < 0L) {
                            throw IOException("not a zip: size=" + handle.size())
                        }
                        // The trailing comment is at most 65535 bytes, so the search looks back at
                        // most 65536 bytes and never below 0; a 100-byte file scans from 78 down
                        // to 0.
                        val stopOffset = maxOf(scanOffset - 65536L, 0L)
                        lateinit var record: EndRecord
                        var commentLength = 0
                        // Scan backwards for the end of central directory record
                        while (true) {
                            // A new buffered source is opened at every candidate offset and closed
                            // in finally, even when an exception leaves the loop.
                            val source = Buffers.buffer(handle.source(scanOffset))
                            try {
                                // On a signature match the 16-bit fields are masked with 0xffff,
                                // so values above 32767 do not become negative.
                                if (source.readIntLe() == 101010256) {
                                    val diskNumber = source.readShortLe().toInt() and 0xffff
                                    val centralDirDisk = source.readShortLe().toInt() and 0xffff
                                    val diskEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    val totalEntryCount = (source.readShortLe().toInt() and 0xffff).toLong()
                                    // Multi-disk archives are rejected: both disk numbers must be
                                    // 0, and this disk's entry count must equal the total.
                                    if (diskEntryCount != totalEntryCount || diskNumber != 0 || centralDirDisk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The four skipped bytes are the central directory size, which
                                    // is not needed.
                                    source.skip(4L)
                                    // The unsigned 32-bit offset is widened and masked, so offsets
                                    // above 2 GiB stay positive.
                                    val directoryOffset = source.readIntLe().toLong() and 0xffffffffL
                                    commentLength = source.readShortLe().toInt() and 0xffff
                                    record = EndRecord(commentLength, diskEntryCount, directoryOffset)
                                    // The comment is read only to consume it, and its text is
                                    // discarded.
                                    source.readUtf8(commentLength.toLong())
                                    break
                                }
                            } finally {
                                source.close()
                            }
                            // The search moves back one byte at a time; going below stopOffset
                            // without a match means the file is not a zip.
                            scanOffset--
                            if (scanOffset < stopOffset) {
                                throw IOException("not a zip: end of central directory signature not found")
                            }
                        }

                        // A Zip64 locator right before the end record replaces the record's values
                        val locatorOffset = scanOffset - 20
                        // The 20-byte locator would sit right before the end record; when that
                        // position is 0 or lower, no locator is read and the 32-bit values stand.
                        if (locatorOffset > 0L) {
                            Buffers.buffer(handle.source(locatorOffset)).use { locator ->
                                if (locator.readIntLe() == 117853008) {
                                    val zip64Disk = locator.readIntLe()
                                    val zip64RecordOffset = locator.readLongLe()
                                    // The total disk count must be 1, which again rejects spanned
                                    // archives.
                                    if (locator.readIntLe() != 1 || zip64Disk != 0) {
                                        throw IOException("unsupported zip: spanned")
                                    }
                                    // The Zip64 end record is read at the 64-bit offset from the
                                    // locator, and its signature is checked before any field is
                                    // used.
                                    Buffers.buffer(handle.source(zip64RecordOffset)).use { zip64 ->
                                        val signature = zip64.readIntLe()
                                        if (signature != 101075792) {
                                            throw IOException(
                                                "bad zip: expected " + ZipEntries.hex(101075792) +
                                                    " but was " + ZipEntries.hex(signature)
                                            )
                                        }
                                        // Skips the 12 bytes of record size and version fields to
                                        // reach the disk numbers.
                                        zip64.skip(12L)
                                        val diskNumber = zip64.readIntLe()
                                        val centralDirDisk = zip64.readIntLe()
                                        val zip64EntryCount = zip64.readLongLe()
                                        // The second long is the total entry count, and it must
                                        // equal this disk's count.
                                        if (zip64EntryCount != zip64.readLongLe() || diskNumber != 0 || centralDirDisk != 0) {
                                            throw IOException("unsupported zip: spanned")
                                        }
                                        // Skips the 8-byte directory size; the 64-bit offset that
                                        // follows replaces the end record's offset, while the
                                        // earlier comment length is kept.
                                        zip64.skip(8L)
                                        val zip64DirectoryOffset = zip64.readLongLe()
                                        record = EndRecord(commentLength, zip64EntryCount, zip64DirectoryOffset)
                                    }
                                }
                            }
                        }

                        val centralDirOffset = record.centralDirectoryOffset
                        val entries = ArrayList<ArchiveEntry>()
                        Buffers.buffer(handle.source(centralDirOffset)).use { directory ->
                            val entryCount = record.entryCount
                            for (index in 0L until entryCount) {
                                val entry = ZipEntries.readEntry(directory)
                                // Each entry's local header must come before the central
                                // directory; any larger offset aborts this jar with an
                                // IOException.
                                if (entry.offset >= centralDirOffset) {
                                    throw IOException("bad zip: local file header offset >= central directory offset")
                                }
                                // Entries that fail keepPath are read but left out of the index.
                                if (BookmarkSyncHelper.keepPath(entry.path)) {
                                    entries.add(entry)
                                }
                            }
                        }
                        // use closes the handle when this block ends; the storage is given the
                        // path and file system, not the open handle.
                        ZipStorage(zipPath, fileSystem, ZipEntries.buildIndex(entries))
                    }
                    // Each jar pairs its storage with ClassLoaderScan.root.
                    Pair(zip, ClassLoaderScan.root)
                }
                if (res != null) filtered!!.add(res)
            }

            // Joins the jar pairs with the directory pairs into the returned list.
            ListUtils2.concat(filtered, results)
        }
        8 -> {
            (target as () -> Any?).invoke()
            Unit
        }
        else -> arrayOfNulls<EventPayload>((target as Array<DataFlow>).size)
    }
}
