package com.rsa.certj.xml;

import java.io.IOException;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;

/**
 * <p>Implements a container for a canonicalized XML document Element.</p>
 *
 * <p>This class provides a container to hold an XML document Element, as well as any outer XML namespace Attributes
 * which should be included in an Exclusive XML Canonicalization algorithm.</p>
 *
 * @see Canonicalizer
 * @see Hashtable
 */
final class CanonicalElement {

    /**
     * Element to be contained.
     */
    private Node node = null;

    /**
     * An optional Hashtable of containing outer namespace from an
     * Element, when using Exclusive Canonicalization.
     */
    private Hashtable attributes = null;

    /**
     * Constructs a new CanonicalElement object.
     *
     * @param n  the Node to be contained.
     * @param ht an optional Hashtable containing Attributes in the present context needed for Exclusive
     *           Canonicalization.
     */
    CanonicalElement(Node n, Hashtable ht) {
        // ht may be null, in which case writeAttributes writes nothing.
        node = n;
        attributes = ht;
    }

    /**
     * Returns the Hashtable containing the XML namespace Attributes that should be included in an Exclusive
     * XML Canonicalization algorithm.
     *
     * @return the Hashtable of namespaces.
     */
    Hashtable getAttributes() {
        return attributes;
    }

    /**
     * Returns the Node contained within this CanonicalElement.
     *
     * @return the Element contained within this CanonicalElement.
     */
    Node getNode() {
        return node;
    }

    /**
     * Writes the namespace attributes contained within this CanonicalElement
     *
     * @param ce CanonicalElement from which to write the Attributes.
     * @param wr Writer to write the attributes.
     * @throws IOException  If there was an I/O problem writing the attributes.
     * @throws XMLException If there was a problem during canonicalization.
     */
    void writeAttributes(CanonicalElement ce, Writer wr) throws IOException, XMLException {
        // With no attribute table nothing is written.
        if (attributes != null) {
            int len = attributes.size();
            Enumeration e = attributes.elements();
            int[] indexes = new int[len];
            String[] keys = new String[len];
            Attr[] newAttrs = new Attr[len];
            // Hashtable enumeration order is undefined, so each attribute gets a sort key, and
            // indexes records its original position.
            for (int i = 0; i < len; i++) {
                Attr at = (Attr) e.nextElement();
                indexes[i] = i;
                newAttrs[i] = at;
                keys[i] = Canonicalizer.createSortedString(at, node);
            }
            // After sorting, indexes lists the positions in key order, which makes the output
            // order the same on every run.
            Canonicalizer.heapSort(indexes, keys, len);

            for (int i = 0; i < len; i++) {
                Attr a = newAttrs[indexes[i]];
                String name = a.getNodeName();
                // The xmlns:xml declaration is never written.
                if (name.equals("xmlns:xml")) {
                    continue;
                }
                // don't print out attributes if there is no default namespace
                // (i.e. they are 0 length)
                if ((ce == null) && (name.equals("xmlns")) && (a.getNodeValue().length() == 0)) {
                    continue;
                }

                // skip a namespace declaration that the given CanonicalElement already
                // holds with the same value, as it would be a duplicate namespace decl.
                if (((name.equals("xmlns")) || (name.startsWith("xmlns:")))
                        && (ce != null) && (ce.getAttributes() != null) && (ce.getAttributes().containsKey(name)) &&
                        (((Attr) ce.getAttributes().get(name)).getNodeValue().equals(a.getNodeValue()))) {
                    continue;
                }
                Canonicalizer.canonicalizeAttribute(a, wr);
            }
        } // if
    } // writeAttributes()

}
