// Stand-in for Cloud Firestore (the signed-in user's remote backup: user_backups/{uid}/statistics), which
// can't be had here: the documents are kept by this process, each a map of fields under its path; a batch's
// merge-sets are applied on commit; a collection is read whole or by a field's lower bound.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseFirestore private constructor() {
    internal val documents = sortedMapOf<String, MutableMap<String, Any?>>()

    fun collection(path: String) = CollectionReference(this, path)

    fun batch() = WriteBatch(this)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance() = instance
    }
}

class CollectionReference internal constructor(private val store: FirebaseFirestore, val path: String) {
    fun document(id: String) = DocumentReference(store, "$path/$id")

    fun whereGreaterThanOrEqualTo(field: String, value: Long) = Query(this) { (it[field] as Long) >= value }

    fun get(): Task<QuerySnapshot> = Query(this) { true }.get()

    internal fun snapshots(): List<DocumentSnapshot> = synchronized(store) {
        store.documents.filterKeys { it.substringBeforeLast('/') == path }
            .map { (key, fields) -> DocumentSnapshot(key.substringAfterLast('/'), fields.toMap()) }
    }
}

class DocumentReference internal constructor(internal val store: FirebaseFirestore, val path: String) {
    fun collection(id: String) = CollectionReference(store, "$path/$id")

    // Deletes the document (its fields; the documents of its collections stay, as in Firestore).
    fun delete(): Task<Void> {
        synchronized(store) { store.documents.remove(path) }
        return Tasks.forResult(null)
    }
}

class Query internal constructor(private val collection: CollectionReference, private val filter: (Map<String, Any?>) -> Boolean) {
    fun get(): Task<QuerySnapshot> = Tasks.forResult(
        QuerySnapshot(collection.snapshots().filter { snapshot -> filter(snapshot.fields()) })
    )
}

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>)

class SetOptions private constructor() {
    companion object {
        @JvmStatic
        fun merge() = SetOptions()
    }
}

class WriteBatch internal constructor(private val store: FirebaseFirestore) {
    private val writes = mutableListOf<Pair<String, Map<String, Any?>>>()

    fun set(document: DocumentReference, fields: Map<String, Any?>, options: SetOptions): WriteBatch {
        // numbers are kept as Firestore keeps them, as longs
        writes += document.path to fields.mapValues { (_, value) -> if (value is Int) value.toLong() else value }
        return this
    }

    fun commit(): Task<Void> {
        synchronized(store) {
            writes.forEach { (path, fields) -> store.documents.getOrPut(path) { mutableMapOf() }.putAll(fields) }
        }
        return Tasks.forResult(null)
    }
}
