/*
 * Deferred factory that, on each invoke, builds a new SearchPagingSource for the stored query text
 * and language.
 */
package app.repository;

import app.quran.model.Language;
import app.search3.SearchPagingSource;

import kotlin.jvm.functions.Function0;

/**
 * Creates a {@link SearchPagingSource} for the query and language; the index selects its mode.
 */
public final class SwitchingSupplier implements Function0 {
    public final VersesRepository owner;
    public final String name;
    public final Language type;
    public final int index;

    public SwitchingSupplier(VersesRepository owner, String name, Language type, int index) {
        this.index = index;
        this.owner = owner;
        this.name = name;
        this.type = type;
    }

    @Override
    public final Object invoke() {
        // Index 0 passes mode 1 to the paging source and every other index passes 0, so two
        // suppliers with the same query differ only in that last argument.
        switch(this.index) {
            case 0:
                // The DAO is fetched from the owner at each invoke, not when the supplier is
                // created.
                return new SearchPagingSource(owner.getVersesDao(), this.name, this.type,1);
            default:
                return new SearchPagingSource(owner.getVersesDao(), this.name, this.type,0);
        }
    }

}
