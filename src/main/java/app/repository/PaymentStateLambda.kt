/*
 * Suspending invokable that maps a VerseEntity to its verse model.
 */
package app.repository

import app.database.entity.VerseEntity
import app.util2.toVerseModel

class PaymentStateLambda {

    suspend operator fun invoke(verse: VerseEntity) = verse.toVerseModel()

}
