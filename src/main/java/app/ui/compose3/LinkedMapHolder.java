/*
 * Wraps one insertion-ordered map, created empty, with raw key and value types.
 */
package app.ui.compose3;

import java.util.LinkedHashMap;

public final class LinkedMapHolder {

    public final LinkedHashMap entries;

    public LinkedMapHolder() {
        this.entries = new LinkedHashMap();
    }
}
