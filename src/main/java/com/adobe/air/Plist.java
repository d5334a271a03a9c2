/*
 * Models an XML property list as a tree of nodes under one root dictionary, writes it out as XML
 * text and reads it back from XML. Writing walks the tree recursively: each node appends its own
 * element to a shared StringBuilder, one tab deeper than its parent. Reading parses a DOM and maps
 * each element, by tag name, to the matching node type. Dictionaries keep their keys in insertion
 * order, so a list that is read and written back keeps its key order.
 */
package com.adobe.air;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * An XML property list, as Apple platforms keep settings: a root dictionary of keys to strings,
 * booleans, integers, reals, dates, data, arrays and dictionaries. Written as the XML form,
 * read from it.
 */
public class Plist {

    /** A value of the list. */
    public static abstract class PlistNode {
        /**
         * Appends the node's element with each line starting at indent and ending in a newline;
         * containers pass indent plus a tab to their children.
         */
        abstract void write(StringBuilder out, String indent);
    }

    /** A string, integer, real or date: its element name and text. */
    public static class ValueNode extends PlistNode {
        /**
         * The tag name written around the text; for example, "integer" writes
         * <integer>42</integer>. The text is not checked against the type.
         */
        private final String m_type;
        private final String m_text;

        public ValueNode(String type, String text) {
            m_type = type;
            m_text = text;
        }

        public String getType() {
            return m_type;
        }

        public String getText() {
            return m_text;
        }

        @Override
        void write(StringBuilder out, String indent) {
            // Only the text is escaped; the type is written as given.
            out.append(indent).append('<').append(m_type).append('>').append(escape(m_text)).append("</").append(m_type).append(">\n");
        }
    }

    public static class BooleanNode extends PlistNode {
        private final boolean m_value;

        public BooleanNode(boolean value) {
            m_value = value;
        }

        public boolean getValue() {
            return m_value;
        }

        @Override
        void write(StringBuilder out, String indent) {
            // Booleans are empty elements, so a true value becomes <true/>.
            out.append(indent).append(m_value ? "<true/>\n" : "<false/>\n");
        }
    }

    public static class DataNode extends PlistNode {
        /**
         * Kept as given, not copied, so the node and its creator share the array.
         */
        private final byte[] m_data;

        public DataNode(byte[] data) {
            m_data = data;
        }

        public byte[] getData() {
            return m_data;
        }

        @Override
        void write(StringBuilder out, String indent) {
            // Written as one line of standard Base64 with no line breaks; parse also accepts
            // wrapped text.
            out.append(indent).append("<data>").append(Base64.getEncoder().encodeToString(m_data)).append("</data>\n");
        }
    }

    public static class ArrayNode extends PlistNode {
        /**
         * getItems returns this list itself, and callers add items to it in place.
         */
        private final List<PlistNode> m_items = new ArrayList<PlistNode>();

        public List<PlistNode> getItems() {
            return m_items;
        }

        @Override
        void write(StringBuilder out, String indent) {
            out.append(indent).append("<array>\n");
            for (PlistNode n : m_items) {
                n.write(out, indent + "\t");
            }
            out.append(indent).append("</array>\n");
        }
    }

    /** A dictionary: keys in the order they were put. */
    public static class DictionaryNode extends PlistNode {
        /**
         * LinkedHashMap keeps insertion order; putting an existing key replaces the value but
         * keeps the key's first position.
         */
        private final Map<String, PlistNode> m_entries = new LinkedHashMap<String, PlistNode>();

        public void putNode(String key, PlistNode value) {
            m_entries.put(key, value);
        }

        public void putString(String key, String value) {
            // Stored as a "string" value node, so getString returns it unchanged.
            putNode(key, new ValueNode("string", value));
        }

        public void putBoolean(String key, boolean value) {
            putNode(key, new BooleanNode(value));
        }

        /** Null when the key is absent. */
        public PlistNode getNode(String key) {
            return m_entries.get(key);
        }

        /** The text of a string (or other text) value; null when absent or not text. */
        public String getString(String key) {
            PlistNode n = m_entries.get(key);
            // Any ValueNode qualifies, so an entry read from <integer>42</integer> comes back as
            // "42". Booleans, data, arrays and dictionaries give null.
            return n instanceof ValueNode ? ((ValueNode) n).getText() : null;
        }

        public Map<String, PlistNode> getEntries() {
            return m_entries;
        }

        @Override
        void write(StringBuilder out, String indent) {
            out.append(indent).append("<dict>\n");
            for (Map.Entry<String, PlistNode> e : m_entries.entrySet()) {
                // Each key is written at the dictionary's indent plus a tab, and its value at the
                // same depth, so key and value line up.
                out.append(indent).append("\t<key>").append(escape(e.getKey())).append("</key>\n");
                e.getValue().write(out, indent + "\t");
            }
            out.append(indent).append("</dict>\n");
        }
    }

    /**
     * Starts as an empty dictionary, so a new list writes as an empty <dict>.
     */
    private DictionaryNode m_root = new DictionaryNode();

    public DictionaryNode getRootDictionary() {
        return m_root;
    }

    protected void setRootDictionary(DictionaryNode root) {
        m_root = root;
    }

    public String getXMLString() {
        StringBuilder out = new StringBuilder();
        // The declared encoding matches the UTF-8 that getBytes uses.
        out.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        out.append("<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" \"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n");
        out.append("<plist version=\"1.0\">\n");
        // The root dictionary is written with no indent, directly inside the plist element.
        m_root.write(out, "");
        out.append("</plist>\n");
        return out.toString();
    }

    public byte[] getBytes() throws IOException {
        return getXMLString().getBytes("UTF-8");
    }

    /**
     * Reads the root dictionary of an XML property list. The DTD is not fetched.
     */
    public static DictionaryNode parse(InputStream in) throws IOException {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            // Keeps the parser from loading the external DTD, such as the one named in the DOCTYPE
            // that getXMLString writes.
            f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            DocumentBuilder b = f.newDocumentBuilder();
            Element root = b.parse(in).getDocumentElement();
            // A <plist> root is unwrapped to its first child element; any other root is read as
            // the value itself, so a bare <dict> document is accepted too.
            Element top = root.getTagName().equals("plist") ? firstElement(root.getFirstChild()) : root;
            PlistNode n = top == null ? null : read(top);
            // An empty plist element, or a top value that is not a dictionary such as an array, is
            // rejected.
            if (!(n instanceof DictionaryNode)) {
                throw new IOException("property list has no root dictionary");
            }
            return (DictionaryNode) n;
        } catch (ParserConfigurationException e) {
            // Parser setup errors and XML errors are both reported as IOException, keeping the
            // cause.
            throw new IOException(e.getMessage(), e);
        } catch (SAXException e) {
            throw new IOException("not a property list: " + e.getMessage(), e);
        }
    }

    public static DictionaryNode parse(byte[] xml) throws IOException {
        return parse(new ByteArrayInputStream(xml));
    }

    private static Element firstElement(Node n) {
        // Skips whitespace text, comments and other non-element nodes, and returns null when no
        // element follows.
        while (n != null && n.getNodeType() != Node.ELEMENT_NODE) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static PlistNode read(Element e) throws IOException {
        String tag = e.getTagName();
        if (tag.equals("dict")) {
            DictionaryNode d = new DictionaryNode();
            // Children are taken in pairs: a key element, then the next element as its value. For
            // example, <key>a</key><true/> puts a to true.
            for (Element k = firstElement(e.getFirstChild()); k != null; ) {
                Element v = firstElement(k.getNextSibling());
                // An odd number of children, or some other element where a key should be, ends the
                // read with an IOException.
                if (!k.getTagName().equals("key") || v == null) {
                    throw new IOException("property list dictionary without a key and value pair");
                }
                // The key text is taken as is, whitespace included; a repeated key keeps only its
                // last value.
                d.putNode(k.getTextContent(), read(v));
                // The next key is the first element after the value.
                k = firstElement(v.getNextSibling());
            }
            return d;
        }
        if (tag.equals("array")) {
            ArrayNode a = new ArrayNode();
            for (Element i = firstElement(e.getFirstChild()); i != null; i = firstElement(i.getNextSibling())) {
                a.getItems().add(read(i));
            }
            return a;
        }
        if (tag.equals("true") || tag.equals("false")) {
            return new BooleanNode(tag.equals("true"));
        }
        if (tag.equals("data")) {
            // The text is trimmed first, and the MIME decoder skips line breaks and other
            // characters outside the Base64 alphabet, so wrapped data decodes.
            return new DataNode(Base64.getMimeDecoder().decode(e.getTextContent().trim()));
        }
        if (tag.equals("string") || tag.equals("integer") || tag.equals("real") || tag.equals("date")) {
            // The text is kept exactly, with no parsing of the number or date.
            return new ValueNode(tag, e.getTextContent());
        }
        // Any other element fails the whole parse.
        throw new IOException("unknown property list element <" + tag + ">");
    }

    private static String escape(String s) {
        // & is replaced first so that the & of the entities added after it is not escaped again.
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
