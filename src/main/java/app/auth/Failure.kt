/*
 * Holds the throwable of a failed auth attempt as an AuthResult.
 */
package app.auth

data class Failure(val error: Throwable) : AuthResult
