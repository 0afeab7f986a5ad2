/*
 * Maps keys to objects in a WeakHashMap, so an entry can vanish once nothing else holds its key;
 * subclasses supply new keys and read keys from intent extras.
 */
package unnamed;

import android.content.Intent;

import java.util.Set;
import java.util.WeakHashMap;

public abstract class KeyedCache<T> {
	private WeakHashMap<T, Object> entries;

	/**
	 * Subclasses must call this before any other method, as IdCache's constructor does; until then
	 * entries is null.
	 */
	protected void initEntries() {
		entries = new WeakHashMap<T, Object>();
	}

	public Object get(T id) {
		return entries.get(id);
	}

	public Object getFromIntent(Intent intent, String extraKey) {
		return get(readKey(intent, extraKey));
	}

	public T put(T id, Object obj) {
		entries.put(id, obj);
		return id;
	}

	public T putNew(Object obj) {
		return put(nextKey(), obj);
	}

	public boolean containsKey(T key) {
		return entries.containsKey(key);
	}

	public Set<T> keys() {
		return entries.keySet();
	}

	private static KeyedCache<Long> shared = new IdCache();

	public static KeyedCache<Long> getShared() {
		return shared;
	}

	protected abstract T readKey(Intent intent, String extraKey);

	public abstract T nextKey();
}
