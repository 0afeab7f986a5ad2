package unnamed;

/**
 * A factory of an {@link ExitAd} object.
 * 
 * @see BeadAdStrategy
 * @see ExitGuard
 *
 */
public interface ExitAdSource {
    /**
     * May return null. ExitGuard then leaves that ad slot empty.
     */
    ExitAd createAd();
}
