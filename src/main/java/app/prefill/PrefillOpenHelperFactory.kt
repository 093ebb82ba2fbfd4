/*
 * Wraps another SQLite open-helper factory so that each helper it builds gets a PrefillCallback,
 * which is given both the original callback and the PrefillHolder.
 */
package app.prefill

import androidx.sqlite.db.SupportSQLiteOpenHelper

// Opens the database through the delegate factory with its callback wrapped in PrefillCallback.
class PrefillOpenHelperFactory(
    private val delegate: SupportSQLiteOpenHelper.Factory,
    private val prefill: PrefillHolder
) : SupportSQLiteOpenHelper.Factory {
    /**
     * A fresh configuration is built with only the callback changed; the name, no-backup and
     * data-loss flags are copied so the delegate opens the same file with the same recovery
     * behaviour.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        delegate.create(
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(PrefillCallback(configuration.callback, prefill))
                .noBackupDirectory(configuration.useNoBackupDirectory)
                .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery)
                .build()
        )
}
