/*
 * Calling the instance gets a starter for savedFilm from the flow's starterFactory and starts it
 * with ErrorArgs, which carry the wrapped throwable and errorResId.
 */
package app.quran.flow

import cardform.CardFormHost
import exceptions.ExceptionFactory

class ErrorReportingLambda(val disposable:PaymentFlow,val savedFilm:CardFormHost,
    val throwable: Throwable,
    val errorResId:Int){
    operator fun invoke() {
        disposable.starterFactory.invoke(savedFilm).start(ErrorArgs(ExceptionFactory.create(throwable), errorResId))
    }
}
