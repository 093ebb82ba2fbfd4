// Stand-in for Cloud Firestore's DocumentSnapshot (the statistics' remote backup, which can't be had here;
// see FirebaseFirestore.kt): a document's id and its fields.
package com.google.firebase.firestore

/**
 * Dotted field paths are not followed here, unlike Firestore.
 */
class DocumentSnapshot(val id: String, private val fields: Map<String, Any?>) {
    fun get(field: String): Any? = fields[field]

    internal fun fields() = fields
}
