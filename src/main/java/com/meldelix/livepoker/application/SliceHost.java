package com.meldelix.livepoker.application;

/**
 * An admin server host with slices: where its slice list is, and the mobile API base URL of a
 * slice (the pattern's %s is the slice name).
 */
public class SliceHost {
	private final String name;
	private final String sliceListUrl;
	private final String mobileUrlPattern;

	public SliceHost(String name, String sliceListUrl, String mobileUrlPattern) {
		this.name = name;
		this.sliceListUrl = sliceListUrl;
		this.mobileUrlPattern = mobileUrlPattern;
	}

	public String getSliceListUrl() {
		return sliceListUrl;
	}

	public String getMobileUrl(String slice) {
		return String.format(mobileUrlPattern, slice);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof SliceHost && name.equals(((SliceHost) o).name);
	}

	@Override
	public int hashCode() {
		return name.hashCode();
	}
}
