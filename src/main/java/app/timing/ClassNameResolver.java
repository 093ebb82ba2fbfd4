/*
 * Picks, once at class initialization, the value of the first LayoutIds entry whose named class
 * can be loaded, and exposes it as a constant. An entry whose class is absent at runtime is logged
 * and skipped. If no class loads, the constant is null.
 */
package app.timing;

import android.util.Log;

import app.entries.EntryList;
import app.iterators.ElementIterator;

public final class ClassNameResolver {

    public static final String RESOLVED_VALUE;

    static {
        EntryList entries = LayoutIds.entries;
        ElementIterator iterator = new ElementIterator(entries, 4);
        Object entry;
        // Takes the first entry whose class is present at runtime
        while(true) {
            if(!iterator.hasNext()) {
                entry = null;
                break;
            }
            entry = iterator.next();
            String className = ((LayoutIds)entry).className;
            try {
                // Class.forName also initializes the class it finds, so that class's static code
                // runs here.
                Class.forName(className);
            }
            catch(ClassNotFoundException e) {
                Log.d("h", className + " not found: " + e);
                continue;
            }
            break;
        }

        LayoutIds found = (LayoutIds)entry;
        RESOLVED_VALUE = found != null ? found.value : null;
    }
}
