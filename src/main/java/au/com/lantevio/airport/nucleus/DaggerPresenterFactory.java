package au.com.lantevio.airport.nucleus;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

import nucleus.factory.PresenterFactory;
import nucleus.factory.RequiresPresenter;
import nucleus.presenter.Presenter;

/**
 * Presenter factory that obtains presenters from dagger
 *
 * @param <P> Presenter type
 */
public class DaggerPresenterFactory<P extends Presenter> implements PresenterFactory<P> {

    /**
     * Cache of dagger component -> presenter class -> method used to create which presenter.
     * The method used to create a presenter is worked out the first time and cached statically.
     */
    private static final Map<Class<?>, Map<Class<?>, Method>> sMethodLookupCache = new HashMap<>();

    private final Object daggerComponent;
    private final Method presenterMethod;

    /**
     * Build a new factory for the specified view class, using the specified dagger component
     *
     * @param daggerComponent Dagger component from which dependencies are obtained
     * @param viewClass       View class with {@link RequiresPresenter} annotation
     * @param <P>             Presenter type
     * @return Dagger presenter factory
     */
    public synchronized static <P extends Presenter> DaggerPresenterFactory<P> fromViewClass(Object daggerComponent, Class<?> viewClass) {
        RequiresPresenter annotation = viewClass.getAnnotation(RequiresPresenter.class);
        if (annotation == null) {
            throw new IllegalArgumentException("View missing RequiresPresenter annotation: " + viewClass);
        }

        // The annotation value is cast unchecked. The match below compares return types exactly,
        // so the component must declare a method returning this very class, not a supertype of it.
        Class<P> presenterClass = (Class<P>)annotation.value();

        Class<?> daggerComponentClass = daggerComponent.getClass();
        // See if there is a cache for this class
        Map<Class<?>, Method> cachedComponentMethods;
        // Lookups are keyed by the component's runtime class, so all instances of one component
        // class share cached methods. The cache is a plain HashMap and is only touched inside this
        // synchronized method.
        if (!sMethodLookupCache.containsKey(daggerComponentClass)) {
            // No cache for class - create a new one
            cachedComponentMethods = new HashMap<Class<?>, Method>();
            sMethodLookupCache.put(daggerComponentClass, cachedComponentMethods);
        } else {
            // Use existing cache
            cachedComponentMethods = sMethodLookupCache.get(daggerComponentClass);
        }

        Method method = null;
        // Try to find method in cache
        if (!cachedComponentMethods.containsKey(presenterClass)) {
            // No cache entry - figure out how to create the presenter
            for (Method m : daggerComponentClass.getMethods()) {
                // Only no-argument methods qualify, because createPresenter invokes with no
                // arguments. If several match, the first returned by getMethods wins, and that
                // order is not specified.
                if (m.getReturnType().equals(presenterClass) && m.getParameterTypes().length == 0) {
                    method = m;
                    break;
                }
            }
            if (method == null) {
                throw new IllegalArgumentException("No method on component " + daggerComponentClass + " to create presenter " + presenterClass);
            }

            // The component class may be non-public (a Dagger subcomponent); the JVM checks that too.
            method.setAccessible(true);
            // Populate the cache for future creations
            cachedComponentMethods.put(presenterClass, method);
        } else {
            // Use existing cache
            method = cachedComponentMethods.get(presenterClass);
        }

        // Only the Method is shared between calls. Each factory is bound to the component instance
        // passed in.
        return new DaggerPresenterFactory<P>(daggerComponent, method);
    }

    private DaggerPresenterFactory(Object daggerComponent, Method presenterMethod) {
        this.daggerComponent = daggerComponent;
        this.presenterMethod = presenterMethod;
    }

    @Override
    public P createPresenter() {
        try {
            // Any failure, including an exception thrown by the component method itself, is
            // rethrown unchecked and names the method and component.
            return (P)presenterMethod.invoke(daggerComponent);
        } catch (Exception e) {
            throw new RuntimeException("Unable to invoke method " + presenterMethod + " on " + daggerComponent, e);
        }
    }
}
