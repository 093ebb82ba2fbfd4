/*
 * Empty abstract base type that DownloadModes extends.
 */
package app.download2;

public abstract class DownloadMode {}
