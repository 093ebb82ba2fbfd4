package app.callbacks

import app.database.migrations.DatabaseMigration
import app.network.ApiClientFactory
import app.network.AuthInterceptor
import dagger.internal.Provider

// Supplies a value chosen by id: 13 to 18 the database migrations from version 26 up to 32; 22 the object
// graph's API client, of which the graph's scoped providers make the APIs.
class FieldType(val id: Int) : Provider<Any> {
    override fun get(): Any = when (id) {
        in 13..18 -> DatabaseMigration(id + 13, id + 14, id - 13)
        22 -> ApiClientFactory(AuthInterceptor())
        else -> throw IllegalArgumentException("Unknown id $id")
    }
}
