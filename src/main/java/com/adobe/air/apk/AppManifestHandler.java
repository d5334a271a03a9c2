package com.adobe.air.apk;

import com.adobe.air.Listener;
import com.adobe.air.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SAX handler that rewrites an Android manifest. It replaces the package and versionCode values
 * and, for a captive runtime, adds the INTERNET and BROADCAST_STICKY permissions when they are
 * absent.
 */
public class AppManifestHandler extends DefaultHandler {
	private static final String INTERNET_PERMISSION = "android.permission.INTERNET";
	private static final String BROADCAST_STICKY_PERMISSION = "android.permission.BROADCAST_STICKY";

	private String m_packageName;
	private String m_applicationVersionCode;
	private boolean m_hasCaptiveRuntime;
	private String m_NamespacePrefix;
	private String m_NamespaceUri;
	private File m_outputFile;
	private FileOutputStream m_outputFileStream;
	private PrintStream m_printStream;
	
	private boolean m_sawInternetPermission = false;
	private boolean m_sawBroadcastStickyPermission = false;
	
	public static String createAppSpecificManifestXml(String inputFile, String packageName,
                int applicationVersionCode, Listener listener, String descriptorFileName, 
		boolean hasCaptiveRuntime)
	{
		// appspecific file have the same name as the original manifest with AppSpecific suffix.
		String outputFilePath = inputFile + "AppSpecific";
    	try
    	{
	    	SAXParserFactory factory = SAXParserFactory.newInstance();
	    	// Namespace awareness is needed so that attribute URIs and prefix mappings are
	    	// reported.
	    	factory.setNamespaceAware(true);
	    	// do not resolve external entities
	    	factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    	factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    	SAXParser parser = factory.newSAXParser();
			AppManifestHandler outputHandler = new AppManifestHandler(new File(outputFilePath), packageName,
					applicationVersionCode, hasCaptiveRuntime);
	    	parser.parse(new File(inputFile), outputHandler);
    	}
    	catch (Exception e)
    	{
    		// Any failure, including a parse error, is reported as message 100 against the
    		// descriptor and yields null.
    		listener.message(new Message(100, "ERROR", descriptorFileName,-1, -1, 
					             null));
    		outputFilePath = null;
    	}
		return outputFilePath;
	}
	
	public AppManifestHandler(File outputFile, String packageName, int applicationVersionCode,
			boolean hasCaptiveRuntime)
	{
		m_outputFile = outputFile;
		m_packageName = packageName;
		m_applicationVersionCode = String.valueOf(applicationVersionCode);
		m_hasCaptiveRuntime = hasCaptiveRuntime;
	}

	private String getPermissionString(String permission)
	{
		return "<uses-permission android:name=\"" + permission +"\" />";
	}

	// escapes text for use inside a double-quoted attribute value
	private static String escapeXml(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); ++i){
			char c = text.charAt(i);
			switch (c){
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void startDocument() throws SAXException{
		try
		{
			m_outputFileStream = new FileOutputStream(m_outputFile);
			m_printStream = new PrintStream(m_outputFileStream);
                        // write the xml version and encoding - no namespace and type attributes
			m_printStream.println("<?xml version=\"1.0\" encoding=\"utf-8\" ?>");
		}
		catch (Exception ex)
		{
			throw new SAXException(ex.getMessage());
		}
	}
	@Override
	public void startPrefixMapping(String prefix, String uri) throws SAXException{
		// store the namespace and prefix
		if (m_NamespaceUri == null){
			m_NamespacePrefix = prefix;
			// Only the first mapping seen is kept. It is written once, on the manifest element.
			m_NamespaceUri = uri;
		}
	}
	@Override
	public void fatalError(SAXParseException e) throws SAXException{
		if (m_printStream != null){
			m_printStream.close();
		}
		throw e;
	}
	@Override
	public void startElement(String uri, String localName, String rawName, Attributes attrs) throws SAXException{
		m_printStream.print("<" + rawName + " ");
		// Special handling for "manifest" tag as it needs the "xmlns:android" namespace
		if (rawName.equals("manifest")){
			m_printStream.println("xmlns:" + m_NamespacePrefix + "=\"" + m_NamespaceUri + "\"");
		}		
		for (int i = 0; i < attrs.getLength(); ++i){
			String name = attrs.getLocalName(i);
			String value = attrs.getValue(i);
			// Any namespaced attribute is written with the "android:" prefix, whatever prefix the
			// input used.
			if (!attrs.getURI(i).equals("")){
				m_printStream.print("android:");
			}
		
			// Special handling for "uses-permission" tag as we need to report
			// if the INTERNET and BROADCAST_STICKY permissions exist
			if (rawName.equals("uses-permission") && name.equals("name")){
				if (value.equals(INTERNET_PERMISSION)){
					m_sawInternetPermission = true;
				}
				if (value.equals(BROADCAST_STICKY_PERMISSION)){
					m_sawBroadcastStickyPermission = true;
				}
			}
			
			m_printStream.print(name + "=\"");
			// The match is on local name only, so a package or versionCode attribute on any
			// element is replaced.
			if (name.equals("package")){
				m_printStream.print(m_packageName);
			}
			else if (name.equals("versionCode")){
				m_printStream.print(m_applicationVersionCode);
			}
			else{
				// Values are re-escaped because the parser returns them unescaped. Single quotes
				// can stay as they are inside a double-quoted value.
				m_printStream.print(escapeXml(value));
			}
			m_printStream.println("\"");
		}
		m_printStream.println(">");	
	}
	@Override
	public void endElement(String uri, String localName, String rawName) throws SAXException{
		// Special handling for "manifest" tag as we need to add the permission needed
		// to support a captive runtime
		if (rawName.equals("manifest") && m_hasCaptiveRuntime){
			// Add new permissions that are needed for a captive runtime
			if (! m_sawInternetPermission){
				m_printStream.println(getPermissionString(INTERNET_PERMISSION));
			}
			if (! m_sawBroadcastStickyPermission){
				m_printStream.println(getPermissionString(BROADCAST_STICKY_PERMISSION));
			}
		}
		m_printStream.println("</" + rawName + ">");
	}
	@Override
	public void endDocument() throws SAXException{
		// The PrintStream is closed first so its buffered output reaches the file stream.
		m_printStream.close();
		try
		{
			m_outputFileStream.close();
		}
		catch (Exception ex)
		{
			throw new SAXException(ex.getMessage());
		}
	}
}
