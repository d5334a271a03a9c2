package com.rsa.certj.xml;

import com.rsa.certj.xml.dsig.EnvelopedTransformer;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.NodeList;

/**
 * This class represents an XML transform. Instances are obtained through
 * <code>getInstance(String)</code>, which clones the prototype registered for
 * the requested transform algorithm URI.
 * <p>Supported algorithms are the URIs listed in <code>BASE64_LIST</code>,
 * <code>C14N_LIST</code>, <code>C14N_WITH_COMMENTS_LIST</code>,
 * <code>XPATH_LIST</code> and <code>ENVELOPED_SIGNATURE_LIST</code>; any other
 * algorithm makes <code>getInstance(String)</code> throw an exception.</p>
 */
public abstract class Transformer implements Cloneable, Serializable {

    /** Maps each supported transform algorithm URI to its prototype transformer. */
    private static Hashtable transformsByAlgorithm = new Hashtable();

    /** Transform Base64. See "BASE64_LIST" description */
    private static Transformer base64Transformer = null;

    /** Transform enveloped-signature. See "ENVELOPED_SIGNATURE_LIST" description */
    private static Transformer envelopedTransformer = null;

    /** Transform C14N. See "C14N_LIST" and "C14N_WITH_COMMENTS_LIST" description. */
    private static Transformer c14nTransformer = null;

    /** Transform XPATH. See "XPATH_LIST" description. */
    private static Transformer xpathTransformer = null;

    /**
     * Several namespace URIs name the same transform; every entry maps to the one base64
     * prototype.
     */
    public static final String[] BASE64_LIST = {
            "http://www.w3.org/2000/09/xmldsig#base64",
            "http://www.w3.org/2000/07/xmldsig#base64"
    };

    public static final String[] C14N_LIST = {
            "http://www.w3.org/TR/2001/REC-xml-c14n-20010315",
            "http://www.w3.org/TR/2001/PR-xml-c14n-20010119",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20001212",
            "http://www.w3.org/TR/2000/CR-xml-c14n-20001026",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20001011",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000907",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000710",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000613",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000601"
    };

    public static final String[] C14N_WITH_COMMENTS_LIST = {
            "http://www.w3.org/TR/2001/REC-xml-c14n-20010315#WithComments",
            "http://www.w3.org/TR/2001/PR-xml-c14n-20010119#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20001212#WithComments",
            "http://www.w3.org/TR/2000/CR-xml-c14n-20001026#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20001011#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000907#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000710#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000613#WithComments",
            "http://www.w3.org/TR/2000/WD-xml-c14n-20000601#WithComments"
    };

    public static final String[] XPATH_LIST = {
            "http://www.w3.org/TR/1999/REC-xpath-19991116"
    };

    public static final String[] ENVELOPED_SIGNATURE_LIST = {
            "http://www.w3.org/2000/09/xmldsig#enveloped-signature",
            "http://www.w3.org/2000/07/xmldsig#enveloped-signature"
    };

    /**
     * Returns the live registry, not a copy: entries a caller adds or removes change what
     * getInstance accepts.
     */
    public static Hashtable getAllTransformsInfo() {

        return transformsByAlgorithm;
    }

    static {
        // Initialize all transform instances and the collection of transform algorithms.
        base64Transformer = new Base64Transformer();


        // Static initializers run in textual order, so the table and the URI arrays declared above
        // are already set here; moving this block above them would make these loops read null
        // arrays.
        for (int i = 0; i < BASE64_LIST.length; i++) {
            transformsByAlgorithm.put(BASE64_LIST[i], base64Transformer);
        }

        c14nTransformer = new C14NTransformer();
        for (int i = 0; i < C14N_LIST.length; i++) {
            transformsByAlgorithm.put(C14N_LIST[i], c14nTransformer);
        }
        for (int i = 0; i < C14N_WITH_COMMENTS_LIST.length; i++) {
            // Both C14N lists map to the one C14N prototype; the requested URI, passed to
            // setTransformAlgorithm in getInstance, is what tells the two variants apart.
            transformsByAlgorithm.put(C14N_WITH_COMMENTS_LIST[i], c14nTransformer);
        }

        envelopedTransformer = new EnvelopedTransformer();
        xpathTransformer = new XPATHTransformer();
        for (int i = 0; i < XPATH_LIST.length; i++) {
            transformsByAlgorithm.put(XPATH_LIST[i], xpathTransformer);
        }

        for (int i = 0; i < ENVELOPED_SIGNATURE_LIST.length; i++) {
            transformsByAlgorithm.put(ENVELOPED_SIGNATURE_LIST[i], envelopedTransformer);
        }
    }

    /**
     * A null or unregistered URI throws XMLException. Each call returns a fresh clone, so callers
     * never hold the shared prototype itself.
     */
    public static Transformer getInstance(String algorithm) throws XMLException {
        // Return the proper transform depending on which algorithm is provided.
        if (algorithm == null)
            throw new XMLException("Input transform algorithm is null");

        // First to test if the algorithm is supported at all
        boolean algorithmSupported = false;
        // Keys are compared with String.equals, so the URI must match exactly, including case and
        // any fragment such as "#WithComments".
        Enumeration enu = transformsByAlgorithm.keys();
        String nextTransformAlgorithm = null;

        while (enu.hasMoreElements()) {
            nextTransformAlgorithm = (String) enu.nextElement();
            if (nextTransformAlgorithm.equals(algorithm)) {
                algorithmSupported = true;
                break;
            }
        }

        if (!algorithmSupported)
            throw new XMLException("Not supported transform: " + algorithm);

        // Found this transform algorithm under the supported transforms;
        // set it on the prototype and return a clone of it
        Transformer tempTransform = (Transformer) (transformsByAlgorithm.get(algorithm));
        synchronized (tempTransform) {
        // The URI is set on the shared prototype before cloning so the copy carries it; the
        // prototype itself keeps the last URI requested.
        tempTransform.setTransformAlgorithm(algorithm);
        try {
            return (Transformer) tempTransform.clone();
        } catch (CloneNotSupportedException cloneExp) {
            // A clone failure is reported as XMLException naming the requested URI.
            throw new XMLException("Can't generate a Transformer on" + algorithm);
        }
        }
    }

    /**
     * Performs the work of the actual transform. This must be overriden by
     * all subclasses.
     * @param input The raw input to be transformed
     * @param start Starting point for transform
     * @param inLen Length of the input to transform
     * @return the transformed output
     * @throws XMLException For any transform errors
     */
    public abstract byte[] performTransformation(byte[] input, int start, int inLen) throws XMLException;

    /**
     * Performs the work of the actual transform. This must be overriden by
     * all subclasses.
     * @param input A NodeList representation of the input to be transformed
     * @return the transformed node list
     * @throws XMLException For any transform errors
     */
    public abstract NodeList performTransformation(NodeList input) throws XMLException;

    /**
     * Sets the transform algorithm of this instance.
     * @param transformAlgorithm Transform algorithm URI to set
     * @throws XMLException if the algorithm can't be set
     */
    protected abstract void setTransformAlgorithm(String transformAlgorithm) throws XMLException;

    public abstract String getTransformAlgorithm();
}
