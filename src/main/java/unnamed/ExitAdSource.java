package unnamed;

/**
 * A factory of an {@link ExitAd} object.
 * 
 * @see BeadExitAd
 * @see ExitGuard
 *
 */
public interface ExitAdSource {
    /**
     * May return null. ExitGuard then leaves that ad slot empty.
     */
    ExitAd createAd();
}
