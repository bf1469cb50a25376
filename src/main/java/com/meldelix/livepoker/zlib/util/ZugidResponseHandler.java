/*
 * SAX handler keeping the val attribute of the last zugid element seen; getZugid stays null when
 * none appears.
 */
package com.meldelix.livepoker.zlib.util;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class ZugidResponseHandler extends DefaultHandler {
	
	private String zugid = null;
	
	@Override
	public void startElement(
			String namespaceURI,
			String localName,
			String qName,
			Attributes atts) {
		
		if(localName.equals("zugid")) {
			zugid = atts.getValue("val");
		}
	}
	
	public String getZugid() {
		return zugid;
	}
	
}
