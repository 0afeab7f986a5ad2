/*
 * Long-keyed cache whose new keys come from a counter and whose lookup keys are read from long
 * intent extras.
 */
package unnamed;

import android.content.Intent;

public final class IdCache extends KeyedCache<Long> {
	/**
	 * Pre-incremented, so the first generated key is 129.
	 */
	private long nextId = 128l;

	@Override
	protected Long readKey(Intent intent, String extraKey) {
		return readIdExtra(intent, extraKey);
	}

	@Override
	public Long put(Long id, Object obj) {
		// Reserved: readIdExtra returns this value when the extra is missing.
		if (id == Long.MIN_VALUE) {
			throw new IllegalArgumentException(id
					+ " cannot be used as a key");
		}
		return super.put(id, obj);

	}

	@Override
	public Long nextKey() {
		return incrementId();
	}

	public IdCache() {
		initEntries();
	}

	public Long incrementId() {
		return ++nextId;
	}

	protected Long readIdExtra(Intent intent, String extraKey) {
		return intent.getLongExtra(extraKey, Long.MIN_VALUE);
	}
}
