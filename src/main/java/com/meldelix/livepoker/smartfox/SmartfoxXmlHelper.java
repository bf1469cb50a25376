/*
 * Parses one SmartFox XML message entirely inside the constructor, with this object as the SAX
 * handler, and then serves the results through getters. startElement records the open element and
 * copies attributes of msg, body, var and u into their maps. characters collects txt and n text
 * and var values. endElement files each var under the enclosing user or among the top-level
 * variables, and at the end of a u stores that user's name and note under its i attribute. A
 * non-null varAttributes or userAttributes is how the callbacks know a var or u is open.
 */
package com.meldelix.livepoker.smartfox;

import android.util.Log;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.StateException;

public final class SmartfoxXmlHelper implements ContentHandler {
    private final static String	TAG = "SmartfoxXmlHelper";

    private Map<String, String> msgParams;
    private Map<String, String> userAttributes; // <u attr="value"/>
    private Map<String, String> bodyParams;
    private Map<String, String> varAttributes; // <var n="name" t="t">value/></var>
    private Map<String, String> userVariables; // <var> values inside a <u>

    private Map<String, String> variables; // simple name = value

    private String currentElement;
    private String currentValue;
    private String textContent;
    private String noteText;
    private Integer userId;
    private Map<Integer,String> userNames;
    private Map<Integer,String> userNotes;

    public SmartfoxXmlHelper(String xml) {
        // CDATA markers are removed so that wrapped text reaches characters as ordinary text
        // instead of as a CDATA section.
        String xmlStr = xml.replace("<![CDATA[", "");
        xmlStr = xmlStr.replace("]]>", "");

        XMLReader xr;
        try {
            SAXParserFactory spf = SAXParserFactory.newInstance();
            // Needed because every callback compares localName, which a SAX parser without
            // namespace support may leave empty.
            spf.setNamespaceAware(true);
            SAXParser sp = spf.newSAXParser();
            xr = sp.getXMLReader();

            // Do not resolve external entities from received messages
            try {
                xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
                xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            } catch (SAXException ignored) {
                // the parser does not support these features
            }

            xr.setContentHandler(this);
            xr.parse(new InputSource(new StringReader(xmlStr)));
        } catch (Exception e) {
            e.printStackTrace();
            // Any parser or handler failure, including a bad id number, leaves the constructor
            // through this wrapped exception.
            throw new StateException(e);
        }
    }

    public void characters(char[] ch, int start, int length)
            throws SAXException {
        // SAX may split one text run over several calls, so txt text is appended rather than
        // replaced.
        if (currentElement.equals("txt")) {
            if (this.textContent != null) {
                this.textContent += new String(ch,start,length);
            } else {
                this.textContent = new String(ch,start,length);
            }
        }
        // A non-null varAttributes means a var is open; its text is held here until endElement
        // files it.
        if (varAttributes != null) {
            this.currentValue = new String(ch, start, length);
        }
        // Text from an n element is collected the same way and attached to the enclosing user when
        // its u closes.
        if (this.currentElement.equals("n")) {
            if (this.noteText != null) {
                this.noteText += new String( ch,start, length);
            } else {
                this.noteText = new String(ch, start, length);
            }
        }
    }

    public void endDocument() throws SAXException {

    }

    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        // A var inside an open u goes to userVariables, otherwise to the top-level variables,
        // keyed by its n attribute. For example, <u i="7"><var n="fullname">Ann</var></u> puts
        // fullname=Ann in userVariables, and then 7→Ann in userNames.
        if (localName.equals("var")) {
            Map<String,String> attrListHolder;
            if (userAttributes != null) {
                attrListHolder = this.userVariables;
                if (attrListHolder == null) {
                    this.userVariables = new HashMap<String,String>();
                    attrListHolder = this.userVariables;
                }
            } else {
                attrListHolder = this.variables;
                if (attrListHolder == null) {
                    this.variables = new HashMap<String,String>();
                    attrListHolder = this.variables;
                }
            }
            attrListHolder.put(varAttributes.get("n"), currentValue);
            // Both are cleared so that text after this var is not taken as a value and the next
            // var starts with no attributes.
            currentValue = null;
            varAttributes = null;
        } else if (localName.equals("u")) {
            if (this.userNames == null) {
                this.userNames = new HashMap<Integer,String>();
            }
            if (this.userNotes == null) {
                this.userNotes = new HashMap<Integer,String>();
            }
            // check the variables
            Object fullname = this.userVariables.get("fullname");

            // users without a full name get an empty one
            this.userNames.put(Integer.valueOf(userAttributes.get("i")), (fullname==null)? "": fullname.toString());
            // A note is stored only if one was read, and then cleared so it cannot be attached to
            // the next user.
            if ( this.noteText != null ) {
                this.userNotes.put(Integer.valueOf(userAttributes.get("i")), noteText);
                noteText = null;
            }
            this.userAttributes = null;
        }
        currentElement = null;
    }

    public void endPrefixMapping(String prefix) throws SAXException {

    }

    public void ignorableWhitespace(char[] ch, int start, int length)
            throws SAXException {

    }

    public void processingInstruction(String target, String data)
            throws SAXException {

    }

    public void setDocumentLocator(Locator locator) {

    }

    public void skippedEntity(String name) throws SAXException {

    }

    public void startDocument() throws SAXException {

    }

    public void startElement(String uri, String localName, String qName,
            Attributes atts) throws SAXException {
        // Only msg, body, var and u copy their attributes. The maps are created on first use and
        // then reused, so a repeated element merges into the same map and later values win.
        Map<String,String> attrListHolder = null;
        this.currentElement = localName;
        if (localName.equals("msg")) {
            if (msgParams == null) {
                msgParams = new HashMap<String,String>();
            }
            attrListHolder = msgParams;
        } else if (localName.equals("body")) {
            if (bodyParams == null) {
                bodyParams = new HashMap<String,String>();
            }
            attrListHolder = bodyParams;
        } else if (localName.equals("var")) {
            if (varAttributes == null) {
                varAttributes = new HashMap<String,String>();
            }
            attrListHolder = varAttributes;
        } else if (localName.equals("uLs")) {
            // A uLs element starts new name and note maps, dropping any users recorded before it.
            this.userNames = new HashMap<Integer,String>();
            this.userNotes = new HashMap<Integer,String>();
        } else if (localName.equals("u")) {
            if (this.userAttributes == null) {
                userAttributes = new HashMap<String,String>();
            }
            attrListHolder = this.userAttributes;
        } else if (localName.equals("user")) {
        	// A missing or non-numeric id makes Integer.valueOf throw NumberFormatException, which
        	// aborts the parse and surfaces as the constructor's StateException.
        	this.userId = Integer.valueOf(atts.getValue("id")); // kept as an int rather than in the string map
        }
        if ( attrListHolder != null ) {
	        for (int i = 0; i < atts.getLength(); i++) {
	            // Attributes are keyed by local name, so <msg t="sys"> gives msgParams {t=sys}.
	            attrListHolder.put(atts.getLocalName(i), atts.getValue(i));
	        }
        }
    }

    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {

    }

    public Map<String, String> getMsgParams() {
        return msgParams;
    }

    public Map<String, String> getBodyParams() {
        return bodyParams;
    }

    public String getCurrentElement() {
        return currentElement;
    }

    public Object getCurrentValue() {
        return currentValue;
    }

    public Integer getUserId() {
        return userId;
    }

	public String getTextContent() {
		return textContent;
	}

	public Map<Integer, String> getUserNames() {
		return userNames;
	}

	public Map<Integer, String> getUserNotes() {
		return userNotes;
	}

	public Map<String, String> getUserAttributes() {
		return userAttributes;
	}

	public Map<String, String> getUserVariables() {
		return userVariables;
	}

	/**
	 * Looks up a top-level var, meaning one not inside a u; an absent name gives null.
	 */
	public String getVariable(String name){
		return variables.get(name);
	}

	/**
	 * A missing variable gives 0, and a non-numeric one is logged and also gives 0: "12" yields
	 * 12, "abc" yields 0.
	 */
	public int getIntVariable(String name){
		String value = getVariable(name);
		int intValue = 0;
		try{
            if( value != null ){
                intValue = Integer.parseInt(value);
            }
		} catch (NumberFormatException e) {
		    Log.w(TAG, "Value="+value+" for variable="+name+" is not a valid int.");
		}

		return intValue;
	}

	/**
	 * Same rules as getIntVariable but with the long range, so a value such as "5000000000" parses
	 * here.
	 */
	public long getLongVariable(String name){
		String value = getVariable(name);
		long longValue = 0;
		try{
            if( value != null ){
                longValue = Long.parseLong(value);
            }
		} catch (NumberFormatException e) {
		    Log.w(TAG, "Value="+value+" for variable="+name+" is not a valid long.");
		}

		return longValue;
	}
	
	public boolean getBooleanVariable(String name){
	    String value = getVariable(name);
	    
	    // True for "1" or any casing of "true"; "yes", "0" or a missing variable give false.
	    return value != null && ("1".equals(value) || Boolean.valueOf(value));
	}
}
