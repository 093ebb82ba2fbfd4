/*
 * Holds the token string of a successful auth attempt as an AuthResult.
 */
package app.auth

data class Success(val token: String) : AuthResult
