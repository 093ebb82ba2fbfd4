/*
 * Room callback that seeds a newly created database by running the scripts named in
 * AssetScripts.scriptNames through the asset loader.
 */
package app.database

import android.util.Log
import app.database3.AssetDatabaseLoader
import app.database3.AssetScripts
import androidx.room.RoomDatabase.Callback as DatabaseCallback
import androidx.sqlite.db.SupportSQLiteDatabase as SqlDatabase

class PrefillDatabaseCallback(val prefillDatabaseHelper: AssetDatabaseLoader) : DatabaseCallback() {
    override fun onCreate(db: SqlDatabase) {
        prefillDatabaseHelper.runAssetScripts(db, *AssetScripts.scriptNames)
        Log.e("PrefillDatabaseCallback", "onCreate")
    }
}
