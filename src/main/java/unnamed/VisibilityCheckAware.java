package unnamed;

/**
 * A banner or listener that asks a VisibilityCheck whether it may show.
 */
public interface VisibilityCheckAware {
    void setVisibilityCheck(VisibilityCheck check);
}
