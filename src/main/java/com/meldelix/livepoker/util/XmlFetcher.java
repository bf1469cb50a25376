package com.meldelix.livepoker.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import unnamed.StateException;
import unnamed.TimeoutException;

public class XmlFetcher
{
/**
 * Applied to connecting only; reads use the connection's default.
 */
private static final int TIMEOUT_MS = 10000;

/**
 * Does the actual work of downloading and parsing the XML.
 *
 * @param url       URL of XML feed to be downloaded and parsed
 * @param handler   An object whose callbacks methods are called when an XML element is found.
 */
public static void parseXml(URL url, ContentHandler handler)
{

	InputStream inputStream = null;
	// Blocks the calling thread until the whole document is parsed, and handler callbacks run on
	// that thread. Any IOException is rethrown as TimeoutException; the other caught failures
	// become StateException.
	try
	{
		// Create a urlconnection object from the url pass to this class and open a connection to it
		URLConnection urlConnection = url.openConnection();
		urlConnection.setRequestProperty("User-Agent", getUserAgent());
		urlConnection.setConnectTimeout(TIMEOUT_MS);
		urlConnection.connect();

		// Create a new input stream object and get the inputstream from the connection
		inputStream = urlConnection.getInputStream();
		// Create a new input source object and pass it the inputstream from the connection
		InputSource inputSource = new InputSource(inputStream);

		// Create a new SAXParserFactory object from its newInstance static function call
		SAXParserFactory factory = SAXParserFactory.newInstance();
		// Create a new SAXParser object from the factory above
		SAXParser parser = factory.newSAXParser();
		// Get the XMLReader from the parser and have it perform the parsing with the inputsource
		XMLReader xmlreader = parser.getXMLReader();
		// Refuse external entities where the parser supports it
		try
		{
			// Features must be set before parse() to take effect. If the parser rejects them,
			// parsing still goes ahead with its defaults.
			xmlreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		}
		catch (SAXException ignored)
		{
			// the parser does not support these features
		}
		// Set the given content handler
		xmlreader.setContentHandler(handler);
		// Parse the new InputSource
		xmlreader.parse(inputSource);
	}
	catch (MalformedURLException e)
	{
		e.printStackTrace();
		throw new StateException(e);
	}
	catch (IOException e)
	{
		e.printStackTrace();
		// This covers every I/O failure, such as refused connections or HTTP errors, not only
		// timeouts.
		throw new TimeoutException(e);
	}
	catch (ParserConfigurationException e)
	{
		e.printStackTrace();
		throw new StateException(e);
	}
	catch (SAXException e)
	{
		e.printStackTrace();
		throw new StateException(e);
	}
	finally
	{
		if (inputStream != null)
		{
			try
			{
				inputStream.close();
			}
			catch (IOException ignored)
			{
				// nothing more can be done here
			}
		}
	}

}

private static String getUserAgent()
{
	return HTTPRequestForJSON.getUserAgent();
}
}
