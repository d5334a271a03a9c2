package com.adobe.air.validator;

import com.adobe.air.Listener;
import com.adobe.air.Message;

import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Abstract extension of the DefaultHandler which provides functionality common
 * to descriptor validators.
 */
public abstract class DescriptorValidator extends DefaultHandler
{
	/**
	 * Describes one attribute an element may carry; count is reset at every start tag of the
	 * owning element.
	 */
	static final class AttributeInfo extends NodeInfo
	{
		/// True if the attribute is required
		public boolean required;

		public AttributeInfo(
			String	name,
			boolean	required
			)
		{
			super(name);

			this.required	= required;
		}
	}

	/**
	 * Node of the allowed-structure tree. Instances are shared by every occurrence of the element,
	 * so count and the other per-document fields live here rather than per occurrence.
	 */
	static final class ElementInfo extends NodeInfo
	{
		// Flag for constructor to indicate whether or not a node
		// should be validated.
		//
		public static boolean VALIDATE = true;

		/// Specifies minimum number of occurrences of this element. A value of 0
		/// indicates it's not required, a value greater than 0 indicates it's
		/// required that many times.
		///
		public int minOccurs;
		
		/// Specifies maximum number of occurrences of this element. A value of 0
		/// indicates it's not allowed, a value greater than 0 indicates it's
		/// allowed that many times. A value of -1 indicates it's allowed unlimited
		/// times.
		///
		public int maxOccurs;

		/// Allowed child elements
		///
		private Map<String, ElementInfo>		children;

		/// Allowed attributes
		///
		private Map<String, AttributeInfo>	attributes;

		/// If true, this element may be given CDATA value/content.
		public boolean							contentTypeMixed;

		/// Parent element, may be null
		private ElementInfo	parent;

		/// If true, validation hooks will be called for this element type.
		private boolean validationRequired;

		public ElementInfo(
			String	name,
			int		minOccurs,
			int		maxOccurs
			)
		{
			super(name);

			this.children			= new HashMap<String, ElementInfo>();
			this.attributes			= new HashMap<String, AttributeInfo>();
			this.contentTypeMixed	= false;
			this.minOccurs			= minOccurs;
			this.maxOccurs			= maxOccurs;
			this.validationRequired = false;
		}

		public ElementInfo(String name, int minOccurs, int maxOccurs, boolean validate)
		{
			super(name);
			this.children			= new HashMap<String, ElementInfo>();
			this.attributes			= new HashMap<String, AttributeInfo>();
			this.contentTypeMixed	= false;
			this.minOccurs			= minOccurs;
			this.maxOccurs			= maxOccurs;
			this.validationRequired = validate;
		}

		// validationRequired by default is false. Call setValidationRequired to set to true in order to trigger
		// the DescriptorValidator to call the validateElement function on your child implementation. 
		public void setValidationRequired(boolean set)
		{
			this.validationRequired = set;
		}

		public boolean validationRequired()
		{
			return this.validationRequired;
		}

		public void addAttribute(AttributeInfo info)
		{
			attributes.put(info.name, info);
		}

		/**
		 * Links the child back to this element, which getElementPath and endElement rely on to
		 * walk up the tree.
		 */
		public void addChild(ElementInfo info)
		{
			info.parent = this;
			children.put(info.name, info);
		}

		public void removeChild(ElementInfo info)
		{
			info.parent = this;
			children.remove(info.name);
		}

		public AttributeInfo getAttribute(String name)
		{
			return attributes.get(name);
		}

		public Collection<AttributeInfo> getAttributes()
		{
			return Collections.unmodifiableCollection(attributes.values());
		}

		public ElementInfo getChild(String name)
		{
			return children.get(name);
		}

		public Collection<ElementInfo> getChildren()
		{
			return Collections.unmodifiableCollection(children.values());
		}

		public ElementInfo getParent()
		{
			return parent;
		}

		public boolean hasChildren()
		{
			return !(children.isEmpty());
		}
	}

	abstract static class NodeInfo
	{
		/// Element / attribute name
		///
		public String name;

		/// Number of times this node has been encountered
		public int count;

		protected NodeInfo(String name)
		{
			this.name = name;
		}

		public boolean equal(Object obj)
		{
			if (!(obj instanceof NodeInfo)) {
				return false;
			}

			return ((NodeInfo)obj).name.equals(name);
		}

		public int hashCode()
		{
			return name.hashCode();
		}
	}

	//--------------------------------------------------------------------------
	//
	//  Private static variables
	//
	//--------------------------------------------------------------------------
	
	/// The pattern for publisher IDs
	private static final String PUB_ID_PATTERN = "[A-Fa-f0-9]{40}\\.1";
	
	/// The pattern for package IDs
	private static final String APP_ID_PATTERN = "[A-Za-z0-9\\-\\.]{1,212}";
	
	/// The pattern for folder names
	private static final String FOLDER_TYPE_PATTERN = "[^\\*\"/:<>\\?\\\\|\\. ]|[^\\*\"/:<>\\?\\\\| ][^\\*\":<>\\?\\\\|]*[^\\*\":<>\\?\\\\|\\./ ]";
	
	/// The pattern for file names
	private static final String FILENAME_PATTERN = "[^\\*\"/:<>\\?\\\\|\\. ]|[^\\*\"/:<>\\?\\\\| ][^\\*\"/:<>\\?\\\\|]*[^\\*\"/:<>\\?\\\\|\\. ]";
	
	/// The pattern for file extensions
	private static final String EXTENSION_PATTERN = "[A-Za-z0-9]{1,38}";
	
	/// The pattern for file name mime-type
	private static final String FILE_TYPE_NAME_PATTERN = "[A-Za-z][A-Za-z0-9\\.]{0,38}";
	
	/// The pattern for version number
	private static final String VERSION_NUMBER_PATTERN = "[0-9]{1,3}(\\.[0-9]{1,3}){0,2}";
	
	/// The pattern for language type
	private static final String LANGUAGE_PATTERN = "[A-Za-z]{2,3}([\\-\\_][A-Za-z]{4})?([\\-\\_]([A-Za-z]{2}|[0-9]{3}))?";

	//--------------------------------------------------------------------------
	//
	//  Protected variables
	//
	//--------------------------------------------------------------------------
	
	/// A 32-bit PNG chunk type corresponding to the ASCII string "CgBI". This is a
	/// non-standard chunk type.
	protected static final int CGBI_HEADER = 0x43674249;
		
	/// A 32-bit PNG chunk type corresponding to the ASCII string "IHDR"
	protected static final int IHDR_HEADER = 0x49484452;
	
	protected static final byte[] PNG_SIGNATURE = {-119, 80, 78, 71, 13, 10, 26, 10};
	protected static final int CHUNK_HEADER_LENGTH = 8;	
	protected static final int IHDR_HEADER_SIZE = 13;
	protected static final int IHDR_WIDTH_FIELD_OFFSET = 0;
	protected static final int IHDR_HEIGHT_FIELD_OFFSET = IHDR_WIDTH_FIELD_OFFSET + 4;
	protected static final String SYSTEM_CHROME_NONE = "none";
	protected static final String SYSTEM_CHROME_STANDARD = "standard";
	
	//--------------------------------------------------------------------------
	//
	//  Private variables
	//
	//--------------------------------------------------------------------------	
	
	/// True if the descriptor has a root element
	private boolean _hasRootElement = false;
	
	/// True if an error has been encountered and processing should stop
	private boolean _inErrorState	= false;
	
	/// Current element being parsed
	private ElementInfo _currentElementInfo;
	
	/// Element nesting depth counted from the element that caused an error. When
	/// this number goes back to 0, the erroneous element has been consumed
	private int	_errorElementLevel;
	
	/// Buffer holding content of current element
	private StringBuffer _content = new StringBuffer();
	
	/// Load-time object for accepting messages
	private Listener _listener;
	
	/// Descriptor name
	private String _descriptorName;
	
	/// Current element locator
	private Locator	_locator;

	
	//--------------------------------------------------------------------------
	//
	//  XMLDocumentHandler implementation
	//
	//--------------------------------------------------------------------------

    /**
     *
     * Computes and returns the absolute location of the current element
     * into xpath like string.  Used with error reporting.
     *
     * @return String Absolute location of the current element.
     */
	private String getElementPath()
	{
		// Built from the root down by prepending, e.g. extension, platforms, platform gives
		// "extension.platforms.platform". Subclasses compare these strings exactly.
		StringBuffer path = new StringBuffer();

		ElementInfo	info 	= _currentElementInfo;

		while (info != null) {

			path.insert(0, info.name);
			info = info.parent;

			if (info != null) 
				path.insert(0, ".");
		}

		return path.toString();
	}

	/**
	 * Reads four bytes big-endian starting at index, so index + 3 must be inside the buffer. E.g.
	 * 00 00 01 00 gives 256. The first byte is not masked, so it keeps its sign and a leading byte
	 * of 0x80 or more gives a negative result.
	 */
	protected static int bytesToInt(byte[] buffer, int index) {
		int value = (int)buffer[index];
		value = (value << 8) + (buffer[index + 1] & 0xFF);
		value = (value << 8) + (buffer[index + 2] & 0xFF);
		value = (value << 8) + (buffer[index + 3] & 0xFF);
		return value;
	}

	protected abstract void finalizeValidation() throws SAXException;

    /**
     * Makes sure that a particular (completed) element had valid content.
     *
     * @param path The element path
     * @param value What followed the element opening tag up until the closing
     *              part of the element.
     *
     * @return Boolean  true if valid, otherwise false or throw a SAXException 
     *                  to halt parsing immediately
     *
     * @throws SAXException
     */
	protected abstract boolean validateElement(
		String	path, 
		String	value
		) throws SAXException;

    /**
     * Makes sure that a particular attribute had a valid value.
     *
     * @param path The attribute path
     * @param value The attribute value
     *
     * @return Boolean  true if valid, otherwise false or throw a SAXException 
     *                  to halt parsing immediately
     *
     * @throws SAXException
     */
	protected abstract boolean validateAttribute(
		String	path, 
		String 	value
		) throws SAXException;

	protected abstract String getNamespace();

    /**
     * Derived class should construct an ElementInfo tree that conveys the allowed
     * node structure for the related descriptor type. The tree structure need
     * not be constructed each time this function is invoked.
     */
    protected abstract ElementInfo getRootElementInfo();

	
    /**
     * The characters method gets called when parsing text between tags.
	 * It collects the element content and reports text mixed with child elements.
     */
	public final void characters(
		char[]	ch, 
		int		start, 
		int		length
		)
		throws SAXException
	{
		if (_inErrorState) {
			return;
		}

		// Raw text is kept untrimmed for validateElement. SAX may split one run of text across
		// several calls, so the emptiness test below is made per chunk.
		_content.append(ch, start, length);

		String content = new String(ch, start, length).trim();

		if (content.length() == 0) {
			return;
		}

		// In mixed content, text is accepted only until a child element has been seen in this
		// occurrence.
		if (_currentElementInfo.contentTypeMixed) {

			Collection<ElementInfo> elementInfo = _currentElementInfo.getChildren();

			Iterator<ElementInfo> i = elementInfo.iterator();
			while (i.hasNext()) {

				ElementInfo info = i.next();

				if (info.count > 0) {
					dispatchError(
						105, 
						new String[] { getElementPath() }
						);
				}
			}

		} 
		else if (_currentElementInfo.hasChildren()) {
			String elementPath = getElementPath();
			if (elementPath.equals("application.android.manifestAdditions.manifest") ||
				 elementPath.equals("application.android.manifestAdditions.application") ||
				 elementPath.equals("application.android.manifestAdditions.launcherActivity")) {
				dispatchError(104, new String[] {"Enclosing CDATA block of " + elementPath + " within <data></data> tag"});
			} else {
				dispatchError(105, new String[] {getElementPath()});
			}
		}
	}

	
    /**
     * Receive notification of the end of the document.
     */
    public final void endDocument() throws SAXException
    {
		// The check only reports the missing root; finalizeValidation still runs afterwards.
		if (!_hasRootElement) {
			dispatchError(
				104, 
				new String[] {getRootElementInfo().name});
		}

		finalizeValidation();
	}

	
	/**
     * Receive notification of the end of an element.
     */
    public final void endElement(
		String	uri, 
		String	localName, 
		String	qName
		)
		throws SAXException
	{
		// Decremented on every end tag, even outside error state. In error state, the end tag that
		// brings the level back to 0 belongs to the element that caused the error.
		_errorElementLevel--;

		if (_inErrorState) {
			// We're currently in an error state so don't do any processing
		}
		else {
			// No pop happens while in error state, because the erroneous element was never
			// entered.
			String path			= getElementPath();
			String val			= _content.toString();

			// Validate the value of leaf elements, mixed-content elements and
			// elements flagged for validation
			if ((!_currentElementInfo.hasChildren()) || _currentElementInfo.contentTypeMixed || _currentElementInfo.validationRequired()) {
				// The value is the text collected since this element started or since its last
				// child ended, because each start and end tag clears the buffer.
				if (!validateElement(path, val)) {
					dispatchError(
						105, 
						new String[] { getElementPath() }
						);
				}
			}

			// Check child element occurrences

			Collection<ElementInfo> elementInfo = _currentElementInfo.getChildren();

			// Counts were reset when this occurrence started, so they cover only its own children.
			// E.g. each of two platform elements is checked on its own.
			Iterator<ElementInfo> i 	= elementInfo.iterator();
			while (i.hasNext()) {

				ElementInfo info = i.next();

				if (info.count < info.minOccurs) {
					dispatchError(
						104, 
						new String[] { path + "." + info.name }
						);
				}
			}

			_content.setLength(0);

			// Pop back to the parent. The buffer was cleared first so the parent does not see the
			// child's text.
			_currentElementInfo = _currentElementInfo.parent;
		}

		if (_inErrorState) {
			if (_errorElementLevel == 0) {
				_inErrorState = false;
			}
		}
	}

	/**
	 * Not used.
     */
    public final void startDocument()
	throws SAXException
	{
	}

	
    /**
     * Set the document locator.
     */
    public final void setDocumentLocator(Locator locator)
	{
		_locator = locator;
	}

	/**
     * Sets the descriptor name used in messages.
     */
    public final void setDescriptorName(String name)
	{
		_descriptorName = name;
	}

	
    /**
     * Sets a Listener object to receive xml validator messages while validating.
     */
    public final void setListener(Listener listener)
	{
		_listener = listener;
	}


	
	/**
     * Receive notification of the start of an element.
     */
    public final void startElement(
		String 			uri, 
		String			localName, 
		String 			qName, 
		Attributes 		attributes
		) throws SAXException
	{
		String path;

		if (_inErrorState) {
			// We're currently in an error state so don't do any processing
		}
		else {
			path = getElementPath();

			// No current element means this is the document element. It is matched by local name
			// only.
			if (_currentElementInfo == null) {

				ElementInfo info = getRootElementInfo();

				if (!info.name.equals(localName)) {
					dispatchError(
						103, 
						new String[] {localName}
						);
					_inErrorState			= true;
					// Set to 0 here and raised to 1 by the increment at the end. E.g. bad element
					// 1, nested child 2, child end 1, bad element end 0, and processing resumes.
					_errorElementLevel		= 0;
				} else {
					_currentElementInfo		= info;
					_hasRootElement			= true;
				}
			} else {

				// There is a defined current info element
				// check for an error if the element has chars between start and end
				if (_content.toString().trim().length() > 0) {
					dispatchError(
						105, 
						new String[] { path }
						);
				}

				ElementInfo childInfo	= _currentElementInfo.getChild(localName);

				if (childInfo != null) {
					// The count is raised before the limit test. With maxOccurs 1, the second
					// occurrence makes count 2 and is rejected. A maxOccurs of -1 never limits.
					childInfo.count++;

					// Verify we haven't exceeded the maximum number of occurrences
					// for this element
					if ((childInfo.maxOccurs != -1) && (childInfo.count > childInfo.maxOccurs)) {
						dispatchError(
							103, 
							new String[] {path + "." + localName}
							);
						_inErrorState			= true;
						_errorElementLevel		= 0;
					} else {
						_currentElementInfo = childInfo;
					}
				} else {
					dispatchError(
						103, 
						new String[] {path + "." + localName}
						);
					_inErrorState			= true;
					_errorElementLevel		= 0;
				}
			}
		}

		// Reached only once the new element has become current, so path and attribute rules below
		// belong to it.
		if (!_inErrorState) {

			Collection<AttributeInfo> attrInfo = _currentElementInfo.getAttributes();

			// Clear the attribute occurrences counts
			Iterator<AttributeInfo> i = attrInfo.iterator();
			// AttributeInfo objects are shared across occurrences, so counts from an earlier
			// occurrence must be cleared before counting this one.
			while (i.hasNext()) {
				i.next().count = 0;
			}

			path = getElementPath();

			for (int j = 0; j < attributes.getLength(); j++) {
				// Lookup is by qualified name, so prefixed attributes such as "xml:lang" must be
				// registered with the prefix.
				String	name 		= attributes.getQName(j);
				String	attrPath	= path + "@" + name;

				AttributeInfo aInfo	= _currentElementInfo.getAttribute(name);

				if (aInfo != null) {
					aInfo.count++;
					// We have a valid attribute, now validate the value
					if (!validateAttribute(attrPath, attributes.getValue(j))) {
						dispatchError(
							105, 
							new String[] { attrPath }
							);
					}
				} else {
					// Attribute is not allowed on this element
					dispatchError(
						103, 
						new String[] { attrPath }
						);
				}
			}

			i = attrInfo.iterator();
			while (i.hasNext()) {

				AttributeInfo info = i.next();

				if (info.required && (info.count == 0)) {
					dispatchError(
						104, 
						new String[] { path + "@" + info.name }
						);
				}
			}
		
			
			Collection<ElementInfo> elmInfo = _currentElementInfo.getChildren();

			// Clear the child element occurrences counts
			Iterator<ElementInfo> e = elmInfo.iterator();
			// Child counts are reset here, at the start of each occurrence, so that endElement's
			// minOccurs check sees only this occurrence.
			while (e.hasNext()) {
				e.next().count = 0;
			}
			// clear the characters
			_content.setLength(0);
		}

		// Incremented on every start tag; the value only matters after an error has set it to 0.
		_errorElementLevel++;
	
	}

	
	//--------------------------------------------------------------------------
	//
	//  Protected methods
	//
	//--------------------------------------------------------------------------	

	protected void dispatchError(
		int			code,
		String []	identifiers
		)
	{
		// Both the listener and the document locator must be set before parsing, since both are
		// used for every message.
		_listener.message(
			new Message(
				code, 
				"ERROR",
				_descriptorName, 
				_locator.getLineNumber(), 
				_locator.getColumnNumber(),
				identifiers
				)
			);
	}
	
	
	/**
     * Makes sure the argument path is relative to the application folder.
     *
     * @param uri A string containing a non-null URI
     *
     * @return java.net.URI representing argument or null if it cannot be parsed
     */
	protected URI validateUri(String uri)
	{
		// Relative values resolve under "app:/", e.g. "icons/a.png" becomes "app:/icons/a.png". An
		// absolute URI keeps its own scheme and is then reported.
		final URI APP_RESOURCE_URI = URI.create("app:/");

		// The argument must be non-null; surrounding whitespace is ignored.
		uri = uri.trim();
		URI rootRelativeURI = null;
        
		try {
			// this should properly clean the argument and create an absolute URI representing the argument
			rootRelativeURI = APP_RESOURCE_URI.resolve(uri);
		} catch (IllegalArgumentException e) {
			// argument not properly URI encoded, so we catch it here
		}

		// make sure its a valid URI and that it's pointing to the app/<root>
		if ((rootRelativeURI == null) || (!rootRelativeURI.getScheme().equals(APP_RESOURCE_URI.getScheme()))) {
			dispatchError(
				105, 
				new String[] { getElementPath() }
				);
		}

		// The URI is returned even when an error was reported; it is null only when the value
		// could not be parsed.
		return rootRelativeURI;
	}
	

	/**
     * Indicates whether argument is a valid application filename
     *
     * @param fileName Name of a file
     *
     * @return Boolean True if filename is valid, otherwise false
     */
	protected static boolean validateFilename(String fileName) {
		// One character that is not a dot or space, or a name that neither starts with a space nor
		// ends with a dot or space. Path separators and the characters * " : < > ? \ | are never
		// allowed.
		return fileName.matches(FILENAME_PATTERN);
	}
	
	protected static boolean validateAppId(String appId) {
		return appId.matches(APP_ID_PATTERN);
	}

	protected static boolean validatePublisherId(String pubId) {
		return pubId.matches(PUB_ID_PATTERN); 
	}

	protected static boolean validateSystemChrome(String systemChrome) {
		return systemChrome.equals(SYSTEM_CHROME_NONE) || systemChrome.equals(SYSTEM_CHROME_STANDARD);
	}

	protected static boolean validateFolderType(String folderValue) {
		// Like file names, except '/' may appear inside. E.g. "icons/large" matches but "/icons"
		// and "icons/" do not.
		return folderValue.matches(FOLDER_TYPE_PATTERN);
	}

	protected static boolean validateFileTypeName(String fileTypeName) {
		// The pattern alone allows dots anywhere after the first letter. The extra tests reject
		// e.g. "a." and "a..b" but accept "a.b".
		return (fileTypeName.matches(FILE_TYPE_NAME_PATTERN) &&
				   fileTypeName.charAt(fileTypeName.length() - 1) != '.' && 
				   fileTypeName.indexOf("..") == -1);
	}

	protected static boolean validateExtension(String extensionValue) {
		// Up to 38 letters or digits, and never "air" in any letter case.
		return extensionValue.matches(EXTENSION_PATTERN) &&
			    !extensionValue.equalsIgnoreCase("air"); 
	}

	protected static boolean validateEmptyContentType(String emptyContentValue) {
		return (emptyContentValue.length() == 0);
	}

	protected static boolean validateBooleanType(String booleanValue) {
		return (booleanValue.equals("true") ||
				   booleanValue.equals("false") ||
				   booleanValue.equals("1") ||
				   booleanValue.equals("0"));
	}

	protected static boolean evaluateBooleanType(String booleanValue) {
		// Meant for values already accepted by validateBooleanType; anything else reads as false.
		return (booleanValue.equals("true") || booleanValue.equals("1"));
	}

	protected static boolean validateUnsignedIntType(String unsignedIntValue) {
		// An unparseable value leaves -1 and is rejected. The accepted range is 0 to 4294967295.
		long number = -1;
		try {
			number = Long.parseLong(unsignedIntValue);
		} catch (NumberFormatException e) {
		}
		return (number >= 0 && number <= 0xFFFFFFFFl);
	}

	// For parsing space-separated unsigned int pairs
	protected static boolean validateUnsignedIntPairType(String inputString) {
		// Exactly two whitespace-separated numbers, e.g. "800 600". A leading space yields an
		// empty first token and three parts, so such input is rejected.
		String[] list = inputString.split("\\s+");
		if (list.length == 2) {
			return (validateUnsignedIntType(list[0]) && validateUnsignedIntType(list[1]));
		} else {
			return false;
		}
	}

	protected static boolean validateSignedIntType(String unsignedIntValue) {
		// An unparseable value leaves Long.MAX_VALUE, which falls outside the 32-bit range and is
		// rejected.
		long number = Long.MAX_VALUE;
		try {
			number = Long.parseLong(unsignedIntValue);
		} catch (NumberFormatException e) {
		}
		return (number >= -2147483648l && number <= 2147483647l);
	}

	protected static boolean validateVersionNumber(String versionNumberValue) {
		return versionNumberValue.matches(VERSION_NUMBER_PATTERN);
	}

	protected static boolean validateLanguageType(String langTypeValue) {
		// E.g. "en", "zh-Hant-TW" or "es_419"; '-' and '_' are both accepted as separators.
		return langTypeValue.matches(LANGUAGE_PATTERN);
	}

	public boolean migrationGracePeriodInEffect() {
		return false;
	}

	public boolean usePackageSignatureForTimestamps() {
		return false;
	}
}
