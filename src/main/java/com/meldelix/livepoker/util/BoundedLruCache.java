package com.meldelix.livepoker.util;

import java.util.LinkedHashMap;

/**
 * Implements a limited-size hash table of objects, with LRU behavior. Once the maximum capacity is
 * reached, the least recently accessed objects will get dropped to make room for new objects.
 */
public class BoundedLruCache<K,V> {

	private static final float LOAD_FACTOR = 0.75f;
	
	int capacity;

	LinkedHashMap<K, V> cache;
	
	public BoundedLruCache(int capacity) {
		this.capacity = capacity;
		// Sized so the map never rehashes before holding capacity entries; e.g. capacity 100 gives
		// 1 + ceil(133.33) = 135, and 135 * 0.75 = 101.25.
		int mapCapacity = 1 + (int)Math.ceil(this.capacity / LOAD_FACTOR);
		// Access order makes get() move an entry to the most recent end, so eviction drops the
		// least recently used entry.
		cache = new CacheMap<K, V>(this, mapCapacity, LOAD_FACTOR, true);
	}

	public synchronized V put(K key, V value) {
		return cache.put(key, value);
	}
	
	public synchronized V get(K key) {
		return cache.get(key);
	}
}
