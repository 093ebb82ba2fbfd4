/*
 * Builds Firebase components on request: each instance carries a fixed kind number, and create
 * hands the container to the one static registrar method that number selects, returning whatever
 * that method returns. Kinds 0 to 11 each map to their own method, and every other value falls to
 * the default branch.
 */
package registrar;

import com.google.firebase.abt.component.AbtRegistrar;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.datatransport.TransportRegistrar;
import com.google.firebase.firestore.FirestoreRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

public final class RegistrarComponentFactory implements ComponentFactory
{
	/**
	 * Final and set only in the constructor, so one instance builds the same component on every
	 * create call.
	 */
	public final int kind;
	
	public RegistrarComponentFactory(int kind)
	{
		this.kind = kind;
	}
	
	@Override public final Object create(ComponentContainer container)
	{
		switch(kind)
		{
			case 0: return AbtRegistrar.a(container);
			case 1: return TransportRegistrar.c(container);
			case 2: return TransportRegistrar.b(container);
			case 3: return TransportRegistrar.a(container);
			case 4: return ExecutorsRegistrar.g(container);
			case 5: return ExecutorsRegistrar.e(container);
			case 6: return ExecutorsRegistrar.a(container);
			case 7: return ExecutorsRegistrar.d(container);
			case 8: return FirestoreRegistrar.a(container);
			case 9: return FirebaseInstallationsRegistrar.a(container);
			case 10: return DefaultUserAgentPublisher.a(container);
			case 11: return FirebaseSessionsRegistrar.b(container);
			// Negative numbers and anything above 11 land here as well.
			default: return FirebaseSessionsRegistrar.a(container);
		}
	}
}
