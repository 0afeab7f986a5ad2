package unnamed;

/**
 * Tells a banner whether it is enabled (shown) right now.
 */
public interface ActivityEvent {
    boolean isEnabled(VisibilityCheckAware banner);
}
