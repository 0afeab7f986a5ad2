package unnamed;

/**
 * A factory of an {@link Ad2} object.
 * 
 * @see BeadAdStrategy
 * @see ExitGuard
 *
 */
public interface AdSource {
    /**
     * May return null. ExitGuard then leaves that ad slot empty.
     */
    Ad2 createAd();
}
