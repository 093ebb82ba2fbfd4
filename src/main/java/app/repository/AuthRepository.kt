package app.repository

// The signed-in account: its id, or null when nobody is signed in.
interface AuthRepository {
    fun getCurrentUserId(): String?
}
