/*
 * Defers building an UpdateChecker until runCheck has its callback.
 */
package unnamed;

interface UpdateTaskFactory {
  UpdateChecker createTask(UpdateTaskCallback callback);
}
