package unnamed;

import android.app.Activity;
import android.app.Service;

/**
 * A component registrar populates the component overrides class via its bindXxx() methods.
 * Each instance is tied to a specific namespace.
 * A namespace must be a valid package name (root class). This can be an application
 * package name or a library root package. It must exist in the ambient classPath.
 */
class ComponentRegistrar implements ComponentBinder {

    private ComponentOverrides manager;
    private String packagePrefix;

    private ComponentRegistrar() {
    }

    /**
     * Creates a new registrar.
     */
    ComponentRegistrar(ComponentOverrides manager, String packagePrefix) {
        this.manager = manager;
        // Normalizes the prefix to end in exactly one dot, so "com.app" and "com.app." both become
        // "com.app.".
        this.packagePrefix = packagePrefix.endsWith(".") ? packagePrefix : packagePrefix + ".";
    }

    @Override
    public void bindActivity(String identifier, Class<? extends Activity> fallback) {
        Class<?> klass = resolveClass(fallback, identifier);
        try {
            manager.overrideActivity(fallback, klass.asSubclass(Activity.class));
        }
        catch (ClassCastException e) {
            failWrongType("Activity", klass);
        }
    }

    @Override
    public void bindService(String identifier, Class<? extends Service> fallback) {
        Class<?> klass = resolveClass(fallback, identifier);
        try {
            manager.overrideService(fallback, klass.asSubclass(Service.class));
        }
        catch (ClassCastException e) {
            failWrongType("Service", klass);
        }
    }

    private Class<?> resolveClass(Class<?> fallback, String identifier) {
        // With prefix "com.app." and identifier "ui.Main", this loads "com.app.ui.Main".
        String name = packagePrefix + identifier;
        try {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e) {
            // A missing class is reported as an unchecked exception that carries the full name
            // that was tried.
            throw new RuntimeException("Class not found: " + name);
        }
    }

    private void failWrongType(String componentType, Class<?> klass) {
        throw new RuntimeException("Class is not a " + componentType + ": " +
                klass.getName());
    }

}
