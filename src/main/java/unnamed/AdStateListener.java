/*
 * Steps an ad presenter reports while an ad is fetched, shown and closed.
 */
package unnamed;

public interface AdStateListener {
    void onAdAbsent();

    void onAdRequested();

    void onAdProbablyPrepared();

    void onAdPresented();

    void onAdDismissed();
}
