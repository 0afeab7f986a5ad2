/*
 * Receives the value a script evaluated in the page returned.
 */
package unnamed;

public interface ScriptResultCallback {
    void onResult(Object result);
}
