package au.com.lantevio.airport.inject;

/**
 * Any {@link android.app.Activity} that has an associated component with
 * which it can inject members should implement this interface.
 *
 * @param <T> The type of component with which members can be injected.
 */
public interface HasComponent<T> {
    /**
     * T fixes the component type per implementer, so callers need no cast.
     */
    T getComponent();
}
