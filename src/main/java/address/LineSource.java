/*
 * Contract for any source that can hand out its lines as a raw List.
 */
package address;

import java.util.List;

public interface LineSource {
    List getLines();
}
