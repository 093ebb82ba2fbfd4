/*
 * An IOException that carries the HTTP status code and an optional error message, separate from
 * its own message.
 */
package network

import java.io.IOException

data class NetworkHttpException (
    val code:Int,
    val errorMessage:String?
): IOException()
