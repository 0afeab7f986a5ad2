package unnamed;

/**
 * Tells a banner whether it is enabled (shown) right now.
 */
public interface VisibilityCheck {
    boolean isEnabled(VisibilityCheckAware banner);
}
