package unnamed;

/**
 * A banner or listener that asks an ActivityEvent whether it may show.
 */
public interface AdListenerAware {
    void setAdListener(ActivityEvent event);
}
