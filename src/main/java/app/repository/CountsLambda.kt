/*
 * Function object that builds a StatisticCounts from three Ints in argument order.
 */
package app.repository

import app.statistics.StatisticCounts

class CountsLambda : suspend (Int, Int, Int) -> StatisticCounts {
    override suspend fun invoke(p1: Int, p2: Int, p3: Int): StatisticCounts {
        return StatisticCounts(p1, p2, p3)
    }
}
