/*
 * User identity where name, email and uid may each be null.
 */
package app.quran.model

data class User(
    val name: String?,
    val email: String?,
    val uid: String?)
