package unnamed;

/**
 * Last ad state reported to the scheduler; Unknown until the first report.
 */
enum AdState2 {
    Unknown,
    Absent,
    Requested,
    ProbablyPrepared,
    Presented,
    Dismissed
}
