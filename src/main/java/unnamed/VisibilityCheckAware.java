package unnamed;

/**
 * A banner or listener that asks an ActivityEvent whether it may show.
 */
public interface VisibilityCheckAware {
    void setVisibilityCheck(ActivityEvent check);
}
