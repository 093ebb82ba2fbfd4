/*
 * Holds the JuzRepository given at construction in a read-only property that is set once in init.
 */
package app.juz

import app.repository.JuzRepository

class JuzRepositoryHolder(juzRepository: JuzRepository) {
    val juzRepository: JuzRepository

    init {
        this.juzRepository = juzRepository
    }
}
