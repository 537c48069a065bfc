/*
 * Default methods route class-based and key-based requests to three abstract TypeKey lookups;
 * resolve returns null when findBinding has none, and getAll casts findProvider's result to a Set.
 */
package unnamed;

import java.util.Set;

public interface ServiceLocator {
    default Object getService(Class serviceType) {
        return resolve(TypeKey.of(serviceType));
    }

    default Set getAll(TypeKey key) {
        return (Set) findProvider(key).get();
    }

    default Provider2 getProvider(Class serviceType) {
        return findBinding(TypeKey.of(serviceType));
    }

    default Object resolve(TypeKey typeKey) {
        Provider2 binding = findBinding(typeKey);
        return binding != null ? binding.get() : null;
    }

    Provider2 findProvider(TypeKey typeKey);

    Factory findFactory(TypeKey typeKey);

    Provider2 findBinding(TypeKey typeKey);
}
