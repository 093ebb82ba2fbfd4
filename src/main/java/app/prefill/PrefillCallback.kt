/*
 * Wraps another SQLite open-helper callback and passes every lifecycle event straight to it. On
 * upgrade it also reloads the prefilled content. After the delegate's upgrade, the chapters,
 * verses, parts, portions and names tables are emptied and refilled from the bundled asset
 * scripts, so their rows always come from the shipped scripts.
 */
package app.prefill

import android.util.Log
import app.database3.PrefillScripts
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

class PrefillCallback(
    private val delegate: SupportSQLiteOpenHelper.Callback,
    private val prefill: PrefillHolder
) : SupportSQLiteOpenHelper.Callback(delegate.version) {

    override fun onConfigure(db: SupportSQLiteDatabase) {
        delegate.onConfigure(db)
    }

    override fun onCorruption(db: SupportSQLiteDatabase) {
        delegate.onCorruption(db)
    }

    override fun onCreate(db: SupportSQLiteDatabase) {
        Log.d("Pa.a", "onCreate: ")
        delegate.onCreate(db)

    }

    override fun onDowngrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        delegate.onDowngrade(db, oldVersion, newVersion)
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        delegate.onOpen(db)
    }

    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        delegate.onUpgrade(db, oldVersion, newVersion)
        // On every upgrade the prefilled tables are emptied and loaded again from the bundled scripts
        Log.d("Pa.a", "onUpgrade: Updating all the prefilled data")
        // The deletes run after the delegate's upgrade, so they act on the upgraded schema before
        // the scripts refill it.
        db.execSQL("DELETE FROM chapters")
        db.execSQL("DELETE FROM verses")
        db.execSQL("DELETE FROM parts")
        db.execSQL("DELETE FROM portions")
        db.execSQL("DELETE FROM names")
        prefill.prefillDatabaseHelper.runAssetScripts(
            db,
            *PrefillScripts.SCRIPT_FILES
        )

    }
}
