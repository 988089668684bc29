package au.com.lantevio.airport;

/**
 * The JVM's system class loader for the tests. RxJava asks it for android.os.Build$VERSION to
 * tell whether it runs on Android; outside Robolectric's sandbox that class cannot initialize
 * (it calls native code), and the Error would stop RxJava. On the JVM host the answer is "not
 * Android", as for a plain JVM; inside the sandbox the app sees the real Build.
 */
public class HostClassLoader extends ClassLoader {

    public HostClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (name.startsWith("android.os.Build")) {
            throw new ClassNotFoundException(name);
        }
        return super.loadClass(name, resolve);
    }
}
