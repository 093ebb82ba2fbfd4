package app.database

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.database.migrations.TokenTable
import app.database3.AssetDatabaseLoader
import app.prefill.PrefillHolder
import app.prefill.PrefillOpenHelperFactory
import com.melvanex.quran.data.database.QuranDatabase

// The database as the object graph builds it (app/callbacks/ProviderFactory.kt, case 13).
fun openAppDatabase(context: Context): QuranDatabase {
    val loader = AssetDatabaseLoader(context)
    val migrations = arrayOf(
        TokenTable.tokenA.get() as Migration, TokenTable.tokenB.get() as Migration,
        TokenTable.tokenC.get() as Migration, TokenTable.tokenD.get() as Migration,
        TokenTable.tokenE.get() as Migration, TokenTable.tokenF.get() as Migration
    )
    val builder = Room.databaseBuilder(context, QuranDatabase::class.java, "quran_app.db")
    builder.addMigrations(*migrations)
    builder.fallbackToDestructiveMigration(false)
    builder.addCallback(PrefillDatabaseCallback(loader))
    builder.allowMainThreadQueries()
    builder.openHelperFactory(PrefillOpenHelperFactory(FrameworkSQLiteOpenHelperFactory(), PrefillHolder(loader)))
    return builder.build()
}
