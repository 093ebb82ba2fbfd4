package app.network

// Makes the Retrofit implementation of an API interface for a base URL (ApiClientFactory).
interface ApiProvider {
    fun <T> create(clazz: Class<T>, string: String): T
}
