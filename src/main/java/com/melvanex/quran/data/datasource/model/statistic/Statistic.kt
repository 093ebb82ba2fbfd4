/*
 * Moves the same per-date reading statistics between three forms: the Statistic model, database
 * StatisticEntity rows and Firestore documents or maps. Entity mappers rename seconds and verses
 * to secondsCount and versesCount and back, and the list versions map each item in order.
 */
package com.melvanex.quran.data.datasource.model.statistic

import app.database.entity.StatisticEntity

import com.google.firebase.firestore.DocumentSnapshot

data class Statistic(
    val id: Long,
    val dateTimestamp: Long,
    val secondsCount: Int,
    val versesCount: Int
) {
    companion object {
        /**
         * This throws if the document id is not numeric or if any field is missing or is not a
         * Long, which is how Firestore returns whole numbers.
         */
        fun ofDocumentSnapshot(snapshot: DocumentSnapshot): Statistic {
            val id: Long = snapshot.id.toLong()
            val dateTimestamp: Long = snapshot.get("dateTimestamp") as Long
            val secondsCount: Long = snapshot.get("secondsCount") as Long
            val versesCount: Long = snapshot.get("versesCount") as Long

            // toInt keeps only the low 32 bits, so 3000000000 seconds would become -1294967296.
            return Statistic(
                id = id,
                dateTimestamp = dateTimestamp,
                secondsCount = secondsCount.toInt(),
                versesCount = versesCount.toInt()
            )
        }
    }
}

/**
 * Keys match the field names that ofDocumentSnapshot reads back.
 */
fun Statistic.toFirebaseMap(userId: String): Map<String, Any?> {
    return mapOf(
        "id" to id,
        "dateTimestamp" to dateTimestamp,
        "secondsCount" to secondsCount,
        "versesCount" to versesCount
    )
}

fun StatisticEntity.toStatistic() = Statistic(
    id = id,
    dateTimestamp = dateTimestamp,
    secondsCount = seconds,
    versesCount = verses
)

fun Statistic.toStatisticEntity() = StatisticEntity(
    id = id,
    dateTimestamp = dateTimestamp,
    seconds = secondsCount,
    verses = versesCount
)

fun List<StatisticEntity>.toStatistic(): List<Statistic> {
    return map {
        it.toStatistic()
    }
}

fun List<Statistic>.toStatisticEntity(): List<StatisticEntity> {
    return map {
        it.toStatisticEntity()
    }
}
