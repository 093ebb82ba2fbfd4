// Stand-in for sign-in (Firebase Auth with Credential Manager, app/repository/FirebaseAuthRepository.kt),
// a Google service that can't be had here: nobody is ever signed in, signing out leaves it so, and there
// is no account to delete (AuthRepository's answers for nobody signed in).
package app.repository

class SignedOutAuthRepository : AuthRepository {
    override fun getCurrentUserId(): String? = null
}
