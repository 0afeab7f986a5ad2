package unnamed;

/**
 * Handle of one started log request.
 */
public interface RequestTask {
}
