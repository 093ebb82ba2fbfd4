/*
 * The Result2 case that carries a PreferenceKeys value as its error.
 */
package result

import payment.PreferenceKeys

data class Failure(val error: PreferenceKeys): Result2<Nothing>()
