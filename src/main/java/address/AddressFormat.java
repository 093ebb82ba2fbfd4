/*
 * Contract for a named format with a flag test, a validator supplier and a key set.
 */
package address;

import java.util.Set;

import kotlin.jvm.functions.Function0;

public interface AddressFormat {
    String getName();

    boolean hasFlag(String str, boolean z);

    Function0 getValidator();

    Set getKeys();
}
