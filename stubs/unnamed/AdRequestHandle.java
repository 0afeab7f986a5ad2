// Stand-in for the vendor ad network's request handle (its SDK is not available).
package unnamed;

public class AdRequestHandle {
    boolean finished;
    boolean cancelled;
}
