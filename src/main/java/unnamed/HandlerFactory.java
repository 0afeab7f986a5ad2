/*
 * Makes a new update handler for a checker each time a check runs.
 */
package unnamed;

public interface HandlerFactory {
    UpdateHandler createHandler(UpdateChecker checker);
}
