/*
 * A Firebase ComponentFactory whose create call is routed by kind. Kind 0 passes the tag, the
 * payload cast to Component and the container to ComponentMonitor.a. Any other kind casts the
 * payload to LibraryVersionComponent.VersionExtractor and passes it to LibraryVersionComponent.a.
 */
package app.registry;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

@SuppressWarnings({"unchecked", "JavadocBlankLines", "ClassCanBeRecord"})
public final class ComponentDispatcher implements ComponentFactory {
    public final int          kind;
    public final String       tag;
    public final Object       payload;

    public ComponentDispatcher( String tag, int kind, Object payload ){
        this.kind = kind; this.tag = tag; this.payload = payload;
    }

    @Override
    public final Object create( ComponentContainer container ){
        // The payload's type must suit the kind. A mismatch is not caught in the constructor; it
        // throws ClassCastException when create runs.
        return switch( kind ){
            case 0 -> ComponentMonitor.a( tag, (Component<?>) payload, container );
            default -> LibraryVersionComponent.a( tag, (LibraryVersionComponent.VersionExtractor) payload, container );
        };
    }
}
