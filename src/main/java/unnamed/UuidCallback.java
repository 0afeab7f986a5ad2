package unnamed;

/**
 * Receives the uuid that AdSettings hands out.
 */
public interface UuidCallback {
    void onUuid(String uuid);
}
