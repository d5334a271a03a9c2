package com.rsa.certj.xml.dsig;

import com.rsa.certj.xml.XMLException;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This Manifest class allows applications to create/parse/sign/verify multiple signatures on the same resources,
 * or to protect other data objects via DigestValues included in a Manifest, but otherwise ignored
 * by the core signature validation behavior of the Signature element.
 *
 */
public class Manifest
{
    /**
     * Null means no references were ever set. Null entries may occur and are skipped wherever the
     * vector is used.
     */
    private Vector references = null;
    private String id         = null;

    /**
     * Creates a <code>Manifest</code> with default values.
     */
    public Manifest()
    {
    }

    /**
     * Creates a <code>Manifest</code> with the supplied references.
     *
     * @param references  A Reference array of manifest data for the Manifest element.
     */
    public Manifest(Reference[] references)
    {
        // The array's entries are copied into a vector of this object's own, so later changes to
        // the array do not reach it. Null entries are kept, and a null array leaves references
        // null.
        if (references != null) {
            this.references = new Vector(references.length);
            for (int i = 0; i < references.length; i++) {
                this.references.addElement(references[i]);
            }
        }
    }

    /**
     * Creates a <code>Manifest</code> with the supplied Id and <code>Reference</code> objects.
     *
     * @param references  A Reference array of manifest data for the Manifest element.
     *
     * @param id          An XML ID for the Manifest element.
     */
    public Manifest(Reference[] references, String id)
    {
        if (references != null) {
            this.references = new Vector(references.length);
            for (int i = 0; i < references.length; i++) {
                this.references.addElement(references[i]);
            }
        }
        this.id = id;
    }

    /**
     * Generates the text of the Manifest element as defined in the DTD.
     *
     * @param signature     the signature object containing this manifest.
     *
     * @param manifestDoc   document used to generate the manifest element.
     *
     * @return Element XML representation of the the manifest element, or null if an argument or the content is missing.
     *
     * @throws XMLException if any error occurs during processing.
     */
    protected Element generateManifestElement(XMLSignature signature, Document manifestDoc) throws XMLException
    {
        Element manifestEle = null;
        // Without references, or without a signature or document, no element is built and null is
        // returned.
        if (references == null) {
            manifestEle = null;
        }
        else if ((signature == null) || (manifestDoc == null)) {
            manifestEle = null;
        }
        else {
            // Create prefixing string:
            String signName = signature.getNamespacePrefix();
            // A null prefix gives the unqualified name "Manifest"; the prefix "ds" gives
            // "ds:Manifest".
            String prefix 	= (signName == null ) ? "" : (signName + ":");

            // Create <ds:Manifest> element:
            manifestEle 	= manifestDoc.createElementNS(signature.getXMLNamespace(), prefix + "Manifest");
            if (id != null) {
                manifestEle.setAttribute(SigNodeNameList.ID_ATTR_NAME, id);
            }

            // Call Reference.generateReferenceElement for each reference:
            for (int i = 0; i < references.size(); i++) {
                // Null references are skipped, so the element can have fewer children than the
                // vector has entries.
                if (references.elementAt(i) != null) {
                    manifestEle.appendChild(((Reference)references.elementAt(i)).generateReferenceElement(signature, manifestDoc));
                }
            }
        }
        return manifestEle;
    }


    /**
     * Accesses the Manifest element Id attribute.
     *
     * @return the Id attribute value, or null if no Id is present.
     */
    public String getId()
    {
        return id;
    }

    /**
     * Access for Manifest element content.
     *
     * @return the content (References) of the Manifest element, or NULL if no References are present.
     */
    public Reference[] getManifestContent()
    {
        Reference[] manifests = null;
        if (references != null) {
            manifests = new Reference[references.size()];
            // Each call returns a new array, but the Reference objects in it are shared with this
            // Manifest.
            references.copyInto((Object[])manifests);
        }
        return manifests;
    }

    /**
     * Resolves the elements under the Manifest.
     *
     * @param manifestEle  Manifest element to be parsed.
     *
     * @param namespace    The namespace.
     *
     * @throws XMLException   if a parsing error occurs when resolving the elements.
     */
    protected void parseManifest(Element manifestEle, String namespace) throws XMLException
    {
        if (manifestEle != null) {
            // Id is replaced only when the attribute is present; otherwise any earlier id stays.
            if (manifestEle.hasAttribute(SigNodeNameList.ID_ATTR_NAME)) {
                id = manifestEle.getAttribute(SigNodeNameList.ID_ATTR_NAME);
            }

            // Get the References from the <ds:Manifest> <ds:Reference> elements:
            NodeList referenceEles = manifestEle.getElementsByTagNameNS(namespace, SigNodeNameList.REFERENCE_ELE_NAME);
            // When no Reference is found, the previous references are left as they were.
            if (referenceEles.getLength() > 0) {
                references = new Vector(referenceEles.getLength());
                for (int i = 0; i < referenceEles.getLength(); i++) {
                    Element referenceEle = (Element)referenceEles.item(i);
                    Reference reference  = new Reference();
                    reference.parseReference(referenceEle, namespace);
                    references.addElement(reference);
                }
            }
        }
    }

    /**
     * Computes the DigestValue of each reference in this Manifest that does not have one yet.
     *
     * @param doc    The document containing the <ds:Signature> to be verified.
     *
     * @param alg    The digest algorithm to be used.
     *
     * @param c14n   The canonicalization algorithm.
     *
     * @throws XMLException if a transform or digest error occurs.
     */
    protected void processReferences(Node doc, String alg, String c14n) throws XMLException
    {
        if ((doc != null) && (references != null)) {
            for (int i = 0; i < references.size(); i++) {
                // Only references that have no digest yet are computed, so calling this again does
                // not recompute existing digests.
                if ((references.elementAt(i) != null) &&
                    (((Reference)references.elementAt(i)).getDigestValue() == null)) {
                    ((Reference)references.elementAt(i)).makeDigestValue(doc, false, alg, c14n);
                }
            }
        }
    }

    /**
     * Sets the value of the Id attribute in the Manifest element.
     *
     * @param id  The id.
     */
    public void setId(String id)
    {
        this.id = id;
    }

    /**
     * Sets the content of the Manifest element.
     *
     * @param references  The array of reference objects.
     */
    public void setManifestContent(Reference[] references)
    {
        if (this.references != null) {
            this.references.removeAllElements();
        }

        // A null or empty array leaves the vector empty, or null if none existed.
        if ((references != null) && (references.length > 0)) {
            if (this.references == null) {
                this.references = new Vector(references.length);
            }
            else {
                this.references.ensureCapacity(references.length);
                this.references.removeAllElements();
            }
            for (int i = 0; i < references.length; i++) {
                this.references.addElement(references[i]);
            }
        }
    }

    /**
     * Checks if the DigestValues of the references are valid.
     *
     * @param signature          The Signature object, used for the signature's resolution context.
     *
     * @param droppedReferences  Buffers handed to the verification of each reference, one per reference.
     *
     * @return the result of the validation.
     *
     * @throws XMLException if any error occurs while resolving the references.
     */
    public boolean verify(XMLSignature signature, StringBuffer[] droppedReferences)
    throws XMLException
    {
        boolean result = true;
        if (references != null) {
            // The caller's array is used only when it has a slot for every reference. Otherwise a
            // new array of nulls is used and the caller's buffers are not passed on.
            StringBuffer[] refsToDrop = ((droppedReferences == null) ||
                                         (droppedReferences.length < references.size())) ?
                                         new StringBuffer[references.size()] : droppedReferences;
            result = true;
            for (int i = 0; i < references.size(); i++) {
                // The non-short-circuit & verifies every reference even after one fails. Null
                // entries leave the result unchanged, and no references at all gives true.
                result = (references.elementAt(i)== null) ? result : (result &
                                                    ((Reference)references.elementAt(i)).
                                                            verify(signature, refsToDrop[i]));
            }
        }
        return result;
    }
}
