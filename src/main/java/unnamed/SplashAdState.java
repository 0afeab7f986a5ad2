/*
 * Ad progress reported to the scheduler; Absent, Presented and Dismissed stop further presentation
 * requests.
 */
package unnamed;

enum SplashAdState {
    Unknown,
    Absent,
    Requested,
    ProbablyPrepared,
    Presented,
    Dismissed
}
