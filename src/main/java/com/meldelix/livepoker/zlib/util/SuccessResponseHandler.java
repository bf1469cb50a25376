/*
 * SAX handler that reads the result and zid attributes from a "success" element. If several
 * appear, the last one's values win, and a missing attribute leaves its field null.
 */
package com.meldelix.livepoker.zlib.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class SuccessResponseHandler extends DefaultHandler {
    private static final String SUCCESS_TAG = "success";
	private static final String RESULT_ATTR = "result";
	private static final String ZID_ATTR = "zid";
	
	private String result;
	private String zid;

	public String getResult() {
		return result;
	}
	
	public String getZid() {
		return zid;
	}
	
	@Override
	public void startElement(
			String namespaceURI,
			String localName,
			String qName,
			Attributes atts) {
		
		if(localName.equals(SUCCESS_TAG)) {
			result = atts.getValue(RESULT_ATTR);
			zid = atts.getValue(ZID_ATTR);
		}
	}
}
