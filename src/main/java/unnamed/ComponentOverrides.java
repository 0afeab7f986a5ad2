package unnamed;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * A class that allows for easily overriding activities and services (components) in
 * your application without modifying the manifest file.
 * <p/>
 * Overrides are registered by calling overrideXxx(), the components declared in
 * the manifest are loaded by calling init(). You might call these statements at
 * the beginning of your main activity's onCreate().
 * <p/>
 * EXAMPLE:
 * <code>
 * ComponentOverrides.getInstance().overrideService(MyService.class, AltService.class);
 * ComponentOverrides.getInstance().init(this);
 * </code>
 *
 * Whenever you start a component, you need to resolve the class through the
 * getXxxClass methods or name variants. For example:
 *
 * <code>
 * startActivity(new Intent(this, ComponentOverrides.getInstance().getActivityClass(MyActivity.class)))
 * startService(new Intent(this, ComponentOverrides.getInstance().getServiceClass(MyService.class)))
 * </code>
 */
public class ComponentOverrides {

    /**
     * Created eagerly, so every caller of getInstance() shares the same overrides and manifest
     * names for the life of the process.
     */
    private static ComponentOverrides instance = new ComponentOverrides();

    private Context context;
    private Pattern[] managedPatterns;

    /**
     * Filled only by init() through isManaged and never cleared, so a second init() adds to the
     * names already collected.
     */
    private Set<String> activityNames = new HashSet<String>();
    private Set<String> serviceNames = new HashSet<String>();

    /**
     * Keys are original fully qualified names and values are their replacements. Registering the
     * same name again replaces the earlier override.
     */
    private Map<String, String> activityOverrides = new HashMap<String, String>();
    private Map<String, String> serviceOverrides = new HashMap<String, String>();

    /**
     * Get the singleton.
     */
    public static ComponentOverrides getInstance() {
        return instance;
    }

    /**
     * Loads the components declared in the manifest of the application package.
     *
     * @param context the application context
     */
    public void init(Context context) throws PackageManager.NameNotFoundException {
        // With no patterns, only components whose name starts with their own package name plus a
        // dot are managed.
        init(context, new Pattern[0]);
    }

    /**
     * Loads the components declared in the manifest of the application package.
     *
     * @param context the application context
     * @param managedPatterns patterns to check a class name against. Components outside
     *                       of the application package are only managed if their
     *                       name matches one of these patterns.
     */
    public void init(Context context, Pattern[] managedPatterns)
            throws PackageManager.NameNotFoundException {
        this.context = context;
        this.managedPatterns = managedPatterns;
        // Overrides work whether they are registered before or after this call, because resolution
        // reads both the sets and the maps at lookup time.
        loadComponents();
    }

    /**
     * Register an override for an activity class.
     *
     * @param activityClass the class to override
     * @param override the class to use instead of activityClass
     */
    public void overrideActivity(Class<? extends Activity> activityClass,
            Class<? extends Activity> override) {
        overrideActivityName(activityClass.getName(), override.getName());
    }

    /**
     * Register an override for an activity class.
     *
     * @param name the fully qualified name of the class to override
     * @param override the fully qualified name of the controlling class
     */
    public void overrideActivityName(String name, String override) {
        activityOverrides.put(name, override);
    }

    /**
     * Register an override for a service class.
     *
     * @param serviceClass the class to override
     * @param override the class to use instead of serviceClass
     */
    public void overrideService(Class<? extends Service> serviceClass,
            Class<? extends Service> override) {
        overrideServiceName(serviceClass.getName(), override.getName());
    }

    /**
     * Register an override for a service class.
     *
     * @param name the fully qualified name of the class to override
     * @param override the fully qualified name of the controlling class
     */
    public void overrideServiceName(String name, String override) {
        serviceOverrides.put(name, override);
    }

    /**
     * Get an activity class whether or not there is an override.
     * @param fallback the class to resolve
     * @return the actual class to use
     */
    public Class<? extends Activity> getActivityClass(
            Class<? extends Activity> fallback) {
        return getActivityClassByName(fallback.getName());
    }

    /**
     * Get an activity class whether or not there is an override.
     *
     * @param fallbackName the fully qualified name of the class to resolve
     * @return the actual class to use
     */
    public Class<? extends Activity> getActivityClassByName(String fallbackName) {
        // Returns null when the name is neither overridden nor a managed manifest activity, or
        // when the resolved class cannot be loaded.
        String name = resolveActivityName(fallbackName);
        Class<? extends Activity> klass = null;
        if (name != null) {
            try {
                klass = (Class<? extends Activity>) Class.forName(name);
            }
            catch (ClassNotFoundException | ClassCastException e) {
            }
        }
        return klass;
    }

    /**
     * Returns the name of a controlling activity class for the given activity
     *
     * @param activityClass the activity class to resolve
     * @return the controlling name or null if not registered as a managed activity
     */
    public String getActivityOverrideName(Class<? extends Activity> activityClass) {
        return resolveActivityName(activityClass.getName());
    }

    /**
     * @param name the name of a managed activity
     * @return the controlling name or null if not registered as a managed activity
     */
    public String resolveActivityName(String name) {
        return resolveName(activityNames, activityOverrides, name);
    }

    /**
     * Get a service class whether or not there is an override.
     *
     * @param fallback the class to resolve
     * @return the actual class to use
     */
    public Class<? extends Service> getServiceClass(
            Class<? extends Service> fallback) {
        return getServiceClassByName(fallback.getName());
    }

    /**
     * Get a service class whether or not there is an override.
     *
     * @param fallbackName the fully qualified name of the class to resolve
     * @return the actual class to use
     */
    public Class<? extends Service> getServiceClassByName(String fallbackName) {
        // Returns null when the name is neither overridden nor a managed manifest service, or when
        // the resolved class cannot be loaded.
        String name = resolveServiceName(fallbackName);
        Class<? extends Service> klass = null;
        if (name != null) {
            try {
                klass = (Class<? extends Service>) Class.forName(name);
            }
            catch (ClassNotFoundException | ClassCastException e) {
            }
        }
        return klass;
    }

    /**
     * Returns the name of a controlling service class for the given service
     *
     * @param serviceClass the service class to resolve
     * @return the controlling name or null if not registered as a managed service
     */
    public String getServiceOverrideName(Class<? extends Service> serviceClass) {
        return resolveServiceName(serviceClass.getName());
    }

    /**
     * @param name the name of a managed service
     * @return the controlling name or null if not registered as a managed service
     */
    public String resolveServiceName(String name) {
        return resolveName(serviceNames, serviceOverrides, name);
    }

    private String resolveName(Set<String> components, Map<String, String> overrides,
            String name) {
        // An override always wins, even for a name that was never collected from the manifest. Its
        // target is not checked against the manifest.
        String resolved = overrides.get(name);
        if (resolved == null) {
            // With no override, a name resolves to itself only if init() collected it. Otherwise
            // the result is null.
            if (components.contains(name)) {
                resolved = name;
            }
            else {
                resolved = null;
            }
        }
        return resolved;
    }

    private void loadComponents() throws PackageManager.NameNotFoundException {
        PackageManager manager = context.getPackageManager();
        // Only activities and services are requested. A NameNotFoundException propagates out of
        // init().
        PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES);
        // These arrays are null when the manifest declares no component of that kind, and
        // collectComponents accepts null.
        collectComponents(info.activities, activityNames);
        collectComponents(info.services, serviceNames);
    }

    /**
     * Adds the name of each managed component to namesOut. A null array adds nothing.
     */
    private void collectComponents(ComponentInfo[] components,
            Set<String> namesOut) {
        if (components != null) {
            for (ComponentInfo info : components) {
                if (isManaged(info)) {
                    namesOut.add(info.name);
                }
            }
        }
    }

    private boolean isManaged(ComponentInfo info) {
        boolean managed = false;
        // The trailing dot keeps "com.appx.Foo" from counting as inside package "com.app", while
        // "com.app.Foo" is managed without consulting the patterns.
        if (info.name.startsWith(info.packageName + ".")) {
            managed = true;
        }
        else if (this.managedPatterns != null) {
            // Each pattern must match the whole class name, because matches() is used rather than
            // find(). The first pattern that matches ends the loop.
            for (Pattern p : managedPatterns) {
                 if (p.matcher(info.name).matches()) {
                     managed = true;
                     break;
                 }
            }
        }
        return managed;
    }

}
