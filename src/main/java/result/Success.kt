/*
 * The Result2 case that holds the successful value of type T.
 */
package result

data class Success<out T>(val data: T): Result2<T>()
