/*
 * Static map, shared across the process, from SliceHost to its host list, with no eviction.
 * Lookups depend on SliceHost's equals and hashCode. containsHost can tell a missing key from a
 * key stored with a null list, which getHostList alone cannot.
 */
package com.meldelix.livepoker.application;

import java.util.HashMap;
import java.util.List;

public class SliceHostListCache {
	
	private static HashMap<SliceHost, List<String>> hostLists = new HashMap<SliceHost, List<String>>();
	
	public static boolean containsHost(SliceHost slice) {
		return hostLists.containsKey(slice);
	}
	
	public static List<String> getHostList(SliceHost slice) {
		return hostLists.get(slice);
	}
	
	public static void putHostList(SliceHost slice, List<String> hostList) {
		hostLists.put(slice, hostList);
	}

}
