/*
 * A shared zero-argument function object that returns true whenever invoked.
 */
package app.search

import kotlin.jvm.internal.Lambda

object AlwaysTrueFunction : Lambda<Boolean>(0), Function0<Boolean> {
    override fun invoke(): Boolean = true
}
