/*
 * Runs SQL scripts stored as app assets against a SupportSQLiteDatabase. Each named asset is read
 * whole as UTF-8, trimmed, stripped of carriage returns and cut into statements, which run in
 * order with execSQL. Assets are handled in the order given, and the asset manager is created on
 * the first open.
 */
package app.database3

import androidx.sqlite.db.SupportSQLiteDatabase
import android.content.Context
import android.content.res.AssetManager
import android.util.Log
import app.ui.cardform.AssetManagerFactory
import java.io.BufferedReader
import java.io.InputStreamReader

class AssetDatabaseLoader(context: Context) {

    private val assetManager: Lazy<AssetManager> = lazy(AssetManagerFactory(context, 17))

    fun runAssetScripts(
        db: SupportSQLiteDatabase,
        vararg assetNames: String
    ) {
        // Removing '\r' turns CRLF endings into '\n' so the split below also finds statement ends
        // in CRLF scripts; for example "a;\r\nb;" becomes "a;\nb;" and yields "a" and "b;", since
        // the trimmed last statement keeps its ';'.
        val regex = Regex("\\r")

        for (assetName in assetNames) {
            val inputStream = assetManager.value.open(assetName)
            val reader = InputStreamReader(inputStream, Charsets.UTF_8)
            val content = regex
                .replace(BufferedReader(reader, 8192).readText().trim(), "")

            // Statements in a script end with ';' followed by a line break.
            for (statement in content.split(";\n")) {
                if (statement.isBlank()) {
                    continue
                }

                try {
                    db.execSQL(statement)
                } catch (e: Exception) {
                    Log.e("Sa.a", "Failed executing the query: $statement", e)
                    // The first failing statement ends the whole call, so later statements and
                    // every later asset are skipped.
                    return
                }
            }
        }
    }
}
