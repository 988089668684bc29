package au.com.lantevio.airport;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.junit.runner.notification.RunNotifier;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Map;

import standin.server.StandInServer;

/**
 * The host side of the tests: starts the stand-in server once, points the app at it through the
 * airport.server setting, and resets the JVM-wide URL stream handler factory before each test, as
 * each test starts the app anew (on a phone each start is a new process).
 */
public class AppTestRunner extends RobolectricTestRunner {

    public static final StandInServer SERVER;

    static {
        try {
            SERVER = StandInServer.start(0);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("airport.server", SERVER.getBaseUrl());
    }

    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected void runChild(FrameworkMethod method, RunNotifier notifier) {
        try {
            Field factory = URL.class.getDeclaredField("factory");
            factory.setAccessible(true);
            factory.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A test marked @ServerDown runs with the app pointed at a port where nothing listens.
        boolean down = method.getAnnotation(ServerDown.class) != null;
        System.setProperty("airport.server", down ? "http://127.0.0.1:1" : SERVER.getBaseUrl());
        super.runChild(method, notifier);
    }

    /** Tests inside the sandbox see this runner and the server as they are, not loaded again. */
    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquireClass(AppTestRunner.class)
                .doNotAcquirePackage("standin.server")
                .build();
    }

    /** On a phone the app's content providers are created as its process starts. */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        bootstrappedMethod.getDeclaringClass().getClassLoader().loadClass("au.com.lantevio.airport.App")
                .getMethod("startProviders").invoke(null);
    }

    /**
     * The sandbox keeps static fields from one test to the next; a new process starts without the
     * ones that BneApplication.onCreate sets once.
     */
    @Override
    protected void afterTest(FrameworkMethod method, Method bootstrappedMethod) {
        super.afterTest(method, bootstrappedMethod);
        ClassLoader sandbox = bootstrappedMethod.getDeclaringClass().getClassLoader();
        try {
            for (String[] name : new String[][]{{"au.com.lantevio.airport.util.wire.WireParcelable", "sWire"},
                    {"au.com.lantevio.airport.view.ManagedSwitchableCoordinator", "application"},
                    {"android.support.v4.content.FileProvider", "sCache"}}) {
                Field field = sandbox.loadClass(name[0]).getDeclaredField(name[1]);
                field.setAccessible(true);
                if (field.get(null) instanceof Map) {
                    ((Map<?, ?>) field.get(null)).clear();
                } else {
                    field.set(null, null);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    public @interface ServerDown {
    }
}
