package app.database

import android.content.Context
import com.melvanex.quran.data.database.QuranDatabase
import com.melvanex.quran.presentation.App

// The object graph's database (AppComponent.createDatabase), the one that the app's parts use.
fun openAppDatabase(context: Context): QuranDatabase =
    (context.applicationContext as App).component.databaseProvider.get() as QuranDatabase
