/*
 * Four fixed instances with no fields and no equality override, so two modes match only when they
 * are the same object.
 */
package app.download2;

public final class DownloadModes extends DownloadMode {
    public static final DownloadModes CHAPTER = new DownloadModes();
    public static final DownloadModes SURAH = new DownloadModes();
    public static final DownloadModes RECITER = new DownloadModes();
    public static final DownloadModes ALL = new DownloadModes();
}
