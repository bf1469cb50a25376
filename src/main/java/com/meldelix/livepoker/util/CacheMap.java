/*
 * Access-ordered LinkedHashMap behind BoundedLruCache: after an insertion that pushes size past
 * the owner's capacity, it drops the least recently used entry.
 */
package com.meldelix.livepoker.util;

import java.util.LinkedHashMap;
import java.util.Map;

class CacheMap<K,V> extends LinkedHashMap<K,V> {

	private static final long serialVersionUID = 1L;

	final BoundedLruCache<K,V> owner;
	
	CacheMap(BoundedLruCache<K,V> owner, int capacity, float loadFactor, boolean accessOrder) {
		super(capacity, loadFactor, accessOrder);
		this.owner = owner;
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
		return owner.cache.size() > owner.capacity;
	}
}
