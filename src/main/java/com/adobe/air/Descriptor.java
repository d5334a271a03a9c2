/*
 * Holds an XML descriptor's bytes and checks them in two passes. The first is a DOM parse that
 * must succeed, whose root namespace the subclass maps to a validator class name. The second is a
 * SAX pass in which that validator reads the values and reports problems to a listener that queues
 * them. failIfError throws the queued errors together: at once when the constructor is asked to
 * validate, otherwise at the next dispatchError or failIfError call. Subclasses read values
 * through the validator, which exists only after parse has run.
 */
package com.adobe.air;

import com.adobe.air.validator.DescriptorValidationException;
import com.adobe.air.validator.DescriptorValidator;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.SAXParserFactory;

import org.w3c.dom.Document;
import org.xml.sax.Attributes;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.LocatorImpl;

/**
 * An XML descriptor read into memory. The root element's namespace picks the validator, which
 * reads the descriptor's values in a SAX pass and reports what is wrong with it. With validation
 * asked for, any error fails construction.
 */
public abstract class Descriptor {
	/**
	 * A parser feature that rejects any DOCTYPE declaration; all three parsers that read the bytes
	 * set it.
	 */
	private static final String DISALLOW_DOCTYPE = "http://apache.org/xml/features/disallow-doctype-decl";

	protected Document _document;
	protected DescriptorValidator _validator;
	/**
	 * The whole descriptor is kept in memory so the same bytes can be parsed more than once and
	 * handed out by getBytes.
	 */
	protected byte[] _descriptorBytes;
	protected String _descriptorFileName;
	protected Map<String, String> _localizedNames;

	/**
	 * Errors waiting to be thrown. The validator fills it through _collector and dispatchError
	 * adds to it; only failIfError empties it.
	 */
	private final List<Message> _errors = new ArrayList<Message>();

	/**
	 * Queues every message the validator sends, whatever its severity; progress reports are
	 * ignored.
	 */
	private final Listener _collector = new Listener() {
		public void message(Message message) {
			_errors.add(message);
		}

		public void progress(int soFar, int total) {
		}
	};

	public Descriptor(File file, boolean validate) throws DescriptorValidationException {
		// The file is opened before the delegated constructor runs, and a missing or unreadable
		// file becomes a code 100 error naming the file.
		this(open(file), validate, file.getName());
	}

	public Descriptor(InputStream in, boolean validate) throws DescriptorValidationException {
		this(in, validate, null);
	}

	public Descriptor(InputStream in, boolean validate, String name) throws DescriptorValidationException {
		_descriptorFileName = name;
		// try (in) closes the stream on every path, including when the read fails.
		try (in) {
			_descriptorBytes = in.readAllBytes();
		} catch (IOException e) {
			// A read failure has no place in the file, so line and column are -1.
			throw new DescriptorValidationException(new Message(100, "ERROR", name, -1, -1, new String[] {e.getMessage()}));
		}
		// Problems that stop the DOM build or the namespace lookup throw whatever validate says;
		// only errors found in the SAX pass wait for failIfError.
		parse();
		// Without validation, queued errors stay pending and come out with the next dispatchError
		// or failIfError call.
		if (validate) {
			failIfError();
		}
	}

	private static InputStream open(File file) throws DescriptorValidationException {
		try {
			return new FileInputStream(file);
		} catch (IOException e) {
			throw new DescriptorValidationException(new Message(100, "ERROR", file.getName(), -1, -1, new String[] {e.getMessage()}));
		}
	}

	private void parse() throws DescriptorValidationException {
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature(DISALLOW_DOCTYPE, true);
			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setErrorHandler(null);
			// An XML syntax error ends construction here with the parser's line and column; other
			// failures carry no place.
			_document = db.parse(new ByteArrayInputStream(_descriptorBytes));
		} catch (SAXParseException e) {
			throw new DescriptorValidationException(new Message(100, "ERROR", _descriptorFileName, e.getLineNumber(), e.getColumnNumber(), new String[] {e.getMessage()}));
		} catch (Exception e) {
			throw new DescriptorValidationException(new Message(100, "ERROR", _descriptorFileName, -1, -1, new String[] {e.getMessage()}));
		}

		String namespace = _document.getDocumentElement().getNamespaceURI();
		String className = getValidatorClassNameFromNamespaceUri(namespace);
		// A root with no namespace, or with an unknown one, is reported with code 102; a missing
		// namespace shows as the text "null".
		if (className == null) {
			throw new DescriptorValidationException(new Message(102, "ERROR", _descriptorFileName, rootElementLine(), -1, new String[] {String.valueOf(namespace)}));
		}
		try {
			// The validator class needs a no-argument constructor. Failing to create it gives an
			// IllegalStateException rather than a descriptor error, since the class name comes
			// from the subclass's own table.
			_validator = (DescriptorValidator)Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("no validator " + className, e);
		}
		// Listener and name are set before the pass, so every message the validator sends is
		// queued and carries the file name.
		_validator.setListener(_collector);
		_validator.setDescriptorName(_descriptorFileName);
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setNamespaceAware(true);
			spf.setFeature(DISALLOW_DOCTYPE, true);
			spf.newSAXParser().parse(new ByteArrayInputStream(_descriptorBytes), _validator);
		} catch (SAXException e) {
			// the validator stops the pass with an exception once it has reported the error
			if (_errors.isEmpty()) {
				_errors.add(new Message(100, "ERROR", _descriptorFileName, -1, -1, new String[] {e.getMessage()}));
			}
		} catch (Exception e) {
			// I/O and parser setup failures are always queued as code 100 without a place.
			_errors.add(new Message(100, "ERROR", _descriptorFileName, -1, -1, new String[] {e.getMessage()}));
		}
		// later checks (of the files the descriptor names) have no place in the document
		_validator.setDocumentLocator(new LocatorImpl());
	}

	/**
	 * @return The line of the root element's start tag, for messages about the root
	 */
	private int rootElementLine() {
		// Parsed without namespace awareness, since only the line of the first start tag is
		// wanted.
		final LocatorImpl root = new LocatorImpl();
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			spf.setFeature(DISALLOW_DOCTYPE, true);
			spf.newSAXParser().parse(new ByteArrayInputStream(_descriptorBytes), new DefaultHandler() {
				private Locator _locator;

				public void setDocumentLocator(Locator locator) {
					_locator = locator;
				}

				public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
					root.setLineNumber(_locator.getLineNumber());
					// Throwing ends the parse at the first element instead of reading the whole
					// document.
					throw new SAXException("root element found");
				}
			});
		} catch (Exception e) {
			// stopped at the root element
		}
		// Stays 0 when the parse fails before any element is reached.
		return root.getLineNumber();
	}

	/**
	 * Reports an error found after the SAX pass. It fails at once, since some callers check
	 * nothing afterwards.
	 */
	protected void dispatchError(int code) throws DescriptorValidationException {
		// Line and column are -1 and there are no identifiers; Message turns the null into an
		// empty array.
		dispatchError(code, -1, -1, null);
	}

	protected void dispatchError(int code, int line, int column, String[] identifiers) throws DescriptorValidationException {
		// Errors queued earlier come out with this one, the oldest first as the exception's main
		// message.
		_errors.add(new Message(code, "ERROR", _descriptorFileName, line, column, identifiers));
		failIfError();
	}

	/** Fails with every error reported so far; the errors are then cleared. */
	protected void failIfError() throws DescriptorValidationException {
		if (_errors.isEmpty()) {
			return;
		}
		// The first error is the main message, and the rest are appended in the order they were
		// reported.
		DescriptorValidationException e = new DescriptorValidationException(_errors.get(0));
		for (int i = 1; i < _errors.size(); i++) {
			e.appendErrorMessage(_errors.get(i));
		}
		// Clearing before the throw means a later call does not report the same errors again.
		_errors.clear();
		throw e;
	}

	public byte[] getBytes() {
		// Returns the stored array itself, not a copy, so a caller that changes it changes the
		// descriptor's bytes.
		return _descriptorBytes;
	}

	protected abstract String getValidatorClassNameFromNamespaceUri(String namespaceUri);

	protected DescriptorValidator getValidator() {
		return _validator;
	}
}
