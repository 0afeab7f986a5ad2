/*
 * Status and millisecond time read back from the stats store.
 */
package unnamed;

class StoredStatus {
    int status;
    long time;
}
