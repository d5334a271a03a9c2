package com.rsa.certj.xml.dsig;

import com.rsa.certj.xml.Base64Transformer;
import com.rsa.certj.xml.NodeListImpl;
import com.rsa.certj.xml.ParserHandler;
import com.rsa.certj.xml.Transformer;
import com.rsa.certj.xml.XMLException;
import com.rsa.certj.xml.XPATHTransformer;
import com.rsa.certj.xml.XPointerHandler;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_MessageDigest;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import org.apache.xml.utils.PrefixResolverDefault;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathContext;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.traversal.NodeIterator;
import org.xml.sax.InputSource;

/** 
 * During the XML signature creation procedure this is the format/template of the
 * <code>Reference</code> element
 *
 * <p>This <code>Reference</code> element format is:
 *  <PRE>
 *    <code>
 *        <Reference [Id=unique_id] [URI='URI']
 *	          [Type='reference_typename_of_identifier_to_referent']>
 *              <Transforms>
 *                  <Transform Algorithm='uri to algorithm1' />
 *                   <Transform Algorithm='uri to algorithm2' />
 *                   ...
 *              </Transforms>
 *              <DigestMethod Algorithm='digest_method_uri' />
 *              <DigestValue>base64_encoded_message_digest<DigestValue>
 *      </Reference>
 *   </code>
 *  </PRE>
 *  <p><b>'URI'</b>    - Identifies the data object to be signed.  If no <i>URI=..</i> attribute
 *  is present an <i>enveloped</i> signature is intended and the signature application
 *  <i>must use</i> the enclosing <code>Signature</code> element's parent as the root of the data object.
 *
 * <p><b>'Id'</b>     - An optional identifier for the reference. This identifier is especially used in 
 * <code>Signature</code> references to <code>Object</code>, <code>Manifest</code>, or <code>SignatureProeprties</code> elements.
 * This identifier enables these elements to be signed or otherwise explicitly referenced.
 * 
 * <p><b>'Type'</b>   - An optional attribute which identifies type information about the referent. The ultimate 
 * use of type information is for applications which provide extended handling for certain elements. 
 * For example, a given reference may actually identify an <code>Object</code> or
 * <code>Manifest</code> element, in which case, the Type attribute is warranted if an XML
 * parsing application is to automatically process this element, as well as to assist the signing/signature 
 * validation applications in handling these elements.
 * 
 * <p><b>'Transforms'</b>   - an ordered list of processing steps which modify the data object before it
 * is digested. Contains one or more Transform elements.  Transform algorithms take node-set or octet-streams
 * as input and output node-sets or octet-streams.
 *
 * <p><b>'DigestMethod'</b> - Identifies the digest algorithm to apply to the signed data object.
 *
 * <p><b>'DigestValue'</b>  - Contains the number which is the actual digest message.
 */
public class Reference implements Cloneable, Serializable {
	
   /**
	* Type set for external type informattion of input data.
	* @see #setReferenceType(String)
	*/
    public final static String	MANIFEST_TYPE = "Manifest";
    
   /**
	* Type set for external type informattion of input data.
	* @see #setReferenceType(String)
	*/
    public final static String	OBJECT_TYPE = "Object";
    
   /**
	* Type set for external type informattion of input data.
	* @see #setReferenceType(String)
	*/
    public final static String	REFERENCE_TYPE = "Reference";
    
   /**
	* Type set for external type informattion of input data.
	* @see #setReferenceType(String)
	*/
    public final static String	SIGNATURE_PROPERTY_TYPE = "SignatureProperties";
    
   /** 
	* Digest algorithm used to generate <code>digestValue</code>.
	*/
    private String			digestMethod = null;
    
   /** 
	* Digest value, as computed or as read 
	*/
    private byte[]			digestValue = null;
    
   /**
	* An ordered list of XML <code>Transform</code> objects 
	*/
    private Vector			transforms = null;
    
   /** 
	* Reference type to this reference
	* @see #setReferenceType(String)
	*/
    private String			referenceType = null;
    
   /** 
	* XML document node representing this reference 
	*/
    private Node			referenceNode = null;
    
   /**
	* Whether comments are kept when an xpointer reference is serialized for digesting;
	* copied from the signature when verifying.
	*/
    protected boolean			commentXPointer = false;
    
   /** 
	* Identifier for this reference 
	*/
    private String			referenceId = null;
    
   /** 
	* If the current reference's content is a manifest
	* this is set to that manifest
	*/
    private Manifest		manifest = null;


   /** 
	* 'URI' defines the data object being signed (not needed if enveloped).
	* If enveloped, the URI='' must be supplied to not change the signature.
	*/
	private String			uri;


   /**
	* Creates a <code>Reference</code> object with no 'URI', 'Type', 'Id' or 'Transform'.
	* <br>Note: The <code>setURI()</code> <i>must</i> still be called.
	* @see #setURI(String)
	* @see com.rsa.certj.xml.Transformer#getInstance(String)
	*/
	public Reference() {
    }

    
   /**
	* Creates a reference with an initialized 'URI'.  No 'Transform' or 'TransformList'.
	* @param	<code>uri</code> The 'URI' defining the source data object to be signed.
	*/
	public Reference(String uri) {
		this.uri = uri;
	}
	
	
	
   /**
	* Creates a <code>Reference</code> with a known digest value.
	* @param 	uri	 String that any uri will be matched against
	* @param 	digestMethod the string that specifies the digest method
	* @param	digestValue the byte[] value of the digest, copied if not null
	* @param	transforms the Transformer array used to create this reference
	* @param	referenceType the reference type. can be null.
	* @see 		com.rsa.certj.xml.dsig.Reference#verify(XMLSignature,StringBuffer)
	*/
	protected Reference(String uri, String digestMethod, byte[] digestValue, Transformer transforms[], String referenceType) {
		this(uri, digestMethod, transforms, referenceType);
		if (digestValue != null) {
			this.digestValue = new byte[digestValue.length];
			System.arraycopy(digestValue, 0, this.digestValue, 0, digestValue.length);
		}
	}
	
	
   /**
	* Creates a reference with an initialized 'Transform', 'URI' and 'DigestMethod'.
	* The transforms are stored in a vector.
	* @param	uri	 The 'URI' defining the source data object to be signed.
	* @param	digestMethod The algorithm to create the digest of the transformed data
	* @param	transforms The transform(s) to be applied to the data object
	* @see 		com.rsa.certj.xml.dsig.XMLSignature
	* @see 		com.rsa.certj.xml.dsig.Reference#setTransform(Transformer[])
	*/
	public Reference(String uri, String digestMethod, Transformer transforms[]) {
		this.uri = uri;
		this.digestMethod = digestMethod;
		if (transforms != null && transforms.length > 0) {
			this.transforms = new Vector(transforms.length);
			for (int i=0; i<transforms.length; i++)
				this.transforms.addElement(transforms[i]);
		}
	}

	
   /**
	* Creates a reference with an initialized 'Transform', 'URI' and 'DigestMethod', 
	* also sets parameter <i>referenceType</i>.
	* @param	uri	 The 'URI' defining the source data object to be signed.
	* @param	digestMethod The algorithm to create the digest of the transformed data
	* @param	transforms The transform(s) to be applied to the source data object
	* @param    referenceType	 A pre-defined type (MANIFEST_TYPE) or an external reference to that type
	* @see 		com.rsa.certj.xml.dsig.XMLSignature
	* @see 		com.rsa.certj.xml.dsig.Reference#setTransform(Transformer[])
	* @see 		com.rsa.certj.xml.dsig.Reference#setReferenceType(String)
	*/
	public Reference(String uri, String digestMethod, Transformer transforms[], String referenceType) {
		this(uri, digestMethod, transforms);
		this.referenceType = referenceType;
	}
	
	
   /**
	* Creates a reference with an initialized 'Transform', 'URI', 'DigestMethod', also
	* sets parameter <i>referenceType</i> and <i>manifest</i>.
	* @param	uri	 The 'URI' defining the source data object to be signed.
	* @param	digestMethod The algorithm to create the digest of the transformed data
	* @param	transforms The transform(s) to be applied to the source data object
	* @param    referenceType	 A pre-defined type (MANIFEST_TYPE) or an external reference to that type
	* @param	manifest to add as a manifest whenever the Reference is used.
	* @see 		com.rsa.certj.xml.dsig.XMLSignature
	* @see 		com.rsa.certj.xml.dsig.Reference#setTransform(Transformer[])
	* @see 		com.rsa.certj.xml.dsig.Reference#setReferenceType(String)
	* @see		com.rsa.certj.xml.dsig.Manifest
	*/
	public Reference(String uri, String digestMethod, Transformer transforms[], String referenceType, Manifest manifest) {
		this(uri, digestMethod, transforms, referenceType);
		this.manifest = manifest;
	}


   /**
	* Private method to find the actual reference, as specified by a <code>fragment</code> identifier.
	* That is, the source needs the element pointed to by the famous "#" and <var>referenceType</var>.
	*
	* <br> Note: <code>data</code> is retreived from <b>makeDigestValue()</b>.  If data is not
	* an instance of <code>org.w3c.dom.Document</code> or <code>org.w3c.dom.Element</code> 
	* then <i>null</i> is returned.
	* <br> Note: this method is called when 'referenceType' is not null.
	* @param 	data Node to be verified by this reference.
	* @param	referenceType The parameter value set through <code>setReferenceType()</code>
	* @param    uri The parameter value set through <code>setURI()</code>
	* @param  namespace that this element finder is looking at.  this method is used to find a typed
	* reference
	* @return 	The element corresponding to the reference within the data object if this is a valid reference, null otherwise 
	* @exception 	XMLException If parameter, node is null, return that.
	* @see 			com.rsa.certj.xml.dsig.Reference#resolveId(org.w3c.dom.Node,String)
	*/
	private Node findReferencedElement(Node data, String referenceType, String uri, String namespace) throws XMLException {
		

		if (data == null)
			throw new XMLException("Can't generate digest value on data object: data is null");
		
	
		String		typename;
		if (referenceType.indexOf("#") != -1)
			typename = referenceType.substring(referenceType.indexOf("#") + 1);
		else
			typename = this.referenceType;

		NodeList	nl;
		if (data.getNodeType() == Node.DOCUMENT_NODE) {
		
			nl = ((Document) data).getElementsByTagNameNS(namespace, typename);
		}
		else if (data.getNodeType() == Node.ELEMENT_NODE) {
			
			nl = ((Element) data).getElementsByTagNameNS(namespace, typename);
		}
		else
			return	null;
		
		
		Element	e = null;
	    
	    for (int j=0; j<nl.getLength(); j++) {
			e = resolveId(nl.item(j), this.uri.substring(1));
   	    	if (e != null) 
   	    		break;
		}

   		return e;
    }


   /**
	* Writes the given digestValue into the extracted DigestValue element.
	* This digestValue must be from the absolute last transformation.
	* @param 	prefix The namespace prefix of the XML namespace
	* @param 	xmlns The XML namespace of the DigestValue element
    */
    private void writeDigestValue(String prefix, String xmlns) throws XMLException
    {
	NodeList list;
	Node digestValueElement;

	// The digestValue must be in base64 for all its glory
	byte[] base64Bytes = Base64Transformer.encodeBase64(digestValue, 0, digestValue.length);

	// try to find a DigestValue element.  add one if it does not exist
	list = ((Element) referenceNode).getElementsByTagNameNS(xmlns, "DigestValue");
	if (list.getLength() == 0)
	{	// add it
		digestValueElement = referenceNode.getOwnerDocument().createElementNS(xmlns, prefix + "DigestValue");
		referenceNode.appendChild(digestValueElement);
	}
	else
		digestValueElement = list.item(0);

	// remove all existing children

	while (digestValueElement.hasChildNodes())
		digestValueElement.removeChild(digestValueElement.getFirstChild());

	// OK. write it.
	// 1. make a textNode
	Node digestValueText = referenceNode.getOwnerDocument().createTextNode(new String(base64Bytes, 0, base64Bytes.length));
	// 2. append it
	digestValueElement.appendChild(digestValueText);
    }


   /** 
	* Private method to write out the transform elements to a DOM tree.
	* @param	tmpDoc the document this element is being added into
	* @param	refElement the element this Transforms is getting added to
	* @param	xmlns	The namespace to define. Usually the XML signature namespace url.
	* @exception	<code>XMLException</code>
	* @see com.rsa.certj.xml.dsig.Reference#generateReferenceElement(XMLSignature,Document)
	*/
	private void writeTransforms(Document tmpDoc, Element refElement, String xmlns)
		throws XMLException {
		
		// make the Transform prefix, if requested
		// ends with a colon, if defined
		String		prefix = refElement.getPrefix();
		if (prefix==null) prefix = "";
		else prefix = prefix + ":";
		
		Node transformsElement = tmpDoc.createElementNS(xmlns, prefix + "Transforms");
		refElement.appendChild(transformsElement);
		refElement.appendChild(tmpDoc.createTextNode("\n      "));

		
		for (int i=0; i<transforms.size(); i++) {
			Element transformElement = tmpDoc.createElementNS(xmlns, prefix + "Transform");
			transformElement.setAttribute("Algorithm", ((Transformer)transforms.elementAt(i)).getTransformAlgorithm());
			for (int k=Transformer.ENVELOPED_SIGNATURE_LIST.length-1; k>=0; k--) {
				if (((Transformer)transforms.elementAt(i)).getTransformAlgorithm().equals(Transformer.ENVELOPED_SIGNATURE_LIST[k])) {
					((EnvelopedTransformer) transforms.elementAt(i)).setEnvelopedExpNode(transformElement);
					break;
				}
			}
			for (int j=0; j<Transformer.XPATH_LIST.length; j++) {
				if (((Transformer)transforms.elementAt(i)).getTransformAlgorithm().equals(Transformer.XPATH_LIST[j])) {
					
					// try to construct an XPath Element Here                        
		            Element xpathElement = tmpDoc.createElementNS(xmlns, prefix + "XPath");
		            
					// get this transform
					XPATHTransformer transform = (XPATHTransformer) transforms.elementAt(i);
					
					Node xpathExpr = transform.getXPathExpression();
					if(xpathExpr == null && transform.getXPathExpressionAsString() == null)
		                throw new XMLException("Error in generating Transform element:XPath expression not set");
		            if((xpathExpr != null) && (xpathExpr.getChildNodes().getLength() > 0)){
		                
		            	// first to copy the whole xpathExpr Element node to xpathElement
		                
		                // first copy attribute or say namespace declarations for xpathElement
		                NamedNodeMap nnp = xpathExpr.getAttributes();
		                for (int ii=0; ii < nnp.getLength(); ii++){
		                	// go through looking for namespace declarations
		                	if(nnp.item(ii).getNodeName().equals("xmlns")||nnp.item(ii).getNodeName().startsWith("xmlns:")){
		                		//set the attribute to the xpathElement
		                		xpathElement.setAttribute(nnp.item(ii).getNodeName(), nnp.item(ii).getNodeValue());
		                		
		                	}
		                }
		                
		                // second copy child node
		                
		                // step 1, get the xpath expression as a string
		                if(xpathExpr.getFirstChild() != null){
		                	
		                	// now we get the full xpath expression
		                	String xpExpression = xpathExpr.getFirstChild().getNodeValue();
		                	// step 2, set it to the xpathElement
		                	xpathElement.appendChild(tmpDoc.createTextNode(xpExpression));
		                	// and then set the xpath expression string form to the xPathFilterTrans
		                	transform.setXPathExpression(xpExpression);
		                }
		         
		            }
		            else{
		                String expression = transform.getXPathExpressionAsString();
		                xpathElement.setAttribute("xmlns", xmlns);
		                if(expression !=null){
		                	
		                	Node newElement = tmpDoc.createTextNode(expression);
		                	xpathElement.appendChild(newElement);
		                }
		            }
		           // finally set the expression to the the transform
		            transform.setXPathExpression(xpathElement);
		            
					transformElement.appendChild(xpathElement);
					break;
				}
			}
			transformsElement.appendChild(transformElement);
			transformsElement.appendChild(((i == (transforms.size() - 1))?
						tmpDoc.createTextNode("\n      "):
						tmpDoc.createTextNode("\n        ")));
		}
	}


   /** 
	* Private method to set type attribute to the Reference element
	* @param	refElement the element the Type attribute is getting added to
	* @param	xmlns	The namespace to define. Usually the XML signature namespace url.
	* @exception	<code>XMLException</code>
	* @see com.rsa.certj.xml.dsig.Reference#generateReferenceElement(XMLSignature,Document)
	*/
	private void setTypeAttribute(Element refElement, String xmlns)
		throws XMLException
	{
		if (referenceType.equals(MANIFEST_TYPE) ||
				referenceType.equals(SIGNATURE_PROPERTY_TYPE) ||
				referenceType.equals(OBJECT_TYPE) ||
				referenceType.equals(REFERENCE_TYPE)) {
			refElement.setAttribute("Type", xmlns.concat(referenceType));
		}
		else if (referenceType.indexOf("#") != -1) {
			String tmp = referenceType.substring(referenceType.indexOf("#")+1);
			if (tmp.equals(MANIFEST_TYPE) ||
					tmp.equals(SIGNATURE_PROPERTY_TYPE) ||
	  				tmp.equals(OBJECT_TYPE) ||
	  				tmp.equals(REFERENCE_TYPE)) {
	  			refElement.setAttribute("Type", referenceType);
	  		}
	  		else 
	  			throw new XMLException("Error in generating reference element:Unknown reference type");
		}
		else
			throw new XMLException("Error in generating reference element:Unknown reference type");
	}



   /**
	* Private method to process ManifestReferences
	* @param 	documentNode Node to be verified by reference.
	* @param	prefix The namespace prefix of the XML namespace
	* @param	xmlns	The namespace to define. Usually the XML signature namespace url.
	* @exception 	XMLException
	*/
	private void processManifestReferences(Node documentNode, String prefix, String xmlns) throws XMLException {
		
	    
		String	typeValue;
		
		if (referenceType.indexOf("#") != -1) {
			typeValue = referenceType.substring(referenceType.indexOf("#")+1);
		}
		else
			typeValue = referenceType;
		
			
		if (typeValue.equals(SIGNATURE_PROPERTY_TYPE) ||
				typeValue.equals(MANIFEST_TYPE) ||
				typeValue.equals(OBJECT_TYPE) ||
				typeValue.equals(REFERENCE_TYPE)) {
			if (typeValue.equals(MANIFEST_TYPE)) {
				if (manifest != null) {
					manifest.processReferences(documentNode, prefix, xmlns);
				}
			}
		}
		else
			throw new XMLException("Error: Unknown reference type: " + referenceType);
	}


   /**
	* Private method to compute and return a digest value from a byte array containing the actual digest
	* @param 	input byte array from which we'll create the digest value
	* @return 	returns the actual digest as a bitstream in byte format.
	* @exception 	XMLException if the digest method is not set, not supported or fails
	*/
	private byte[] computeDigest(byte[] input) throws XMLException {

	    
		if (digestMethod == null)
            throw new XMLException("Error in generating digest value: DigestMethod not set");
        
        for (int i=0; i<XMLSignature.SUPPORTED_DIGEST_ALGORITHMS.length; i++) {
	    	if (digestMethod.equals(XMLSignature.SUPPORTED_DIGEST_ALGORITHMS[i])) {
	        	try {
	        		JSAFE_MessageDigest md = JSAFE_MessageDigest.getInstance("SHA1", "Java/Native");
	        		md.digestInit();
	        		byte[] result = new byte[md.getDigestSize()];
	        		md.digestUpdate(input, 0, input.length);
	        		md.digestFinal(result, 0);
					return	result;
				} 
				catch (JSAFE_Exception e) {
				    throw new XMLException("Error in generating digest value:\n"+e.getMessage());
				}
			}
	    }
	    
	    throw new XMLException("Not supported digest method: "+ digestMethod);
	}

	/**
	 * Reads all bytes from the given URL, or from a file relative to the working
	 * directory if the locator is not a valid URL.
	 */
	protected static byte[] readURI(String locator) throws XMLException {
		URL 	url;
		InputStream istream = null;
		byte[] result = new byte[0];
		byte[] tmp;
		byte[] tmp1;
	
		try {
		    url = new URL(locator);
		    istream = url.openStream();
		} 
		catch (MalformedURLException e) {
			String userDir = new String(System.getProperty("user.dir"));
			userDir = userDir.concat(System.getProperty("file.separator")).concat(locator);
			try {
				istream = new FileInputStream(userDir);
			} catch (IOException e1) {
				throw new XMLException("Error in reading "+locator+":\n"+e1.getMessage());
			}
		} 
		catch (IOException e) {
		    throw new XMLException("Error in reading "+locator+":\n"+e.getMessage());
		}
	
	    try {
		    int	temp;
		    int	read;
		    while ((temp=istream.available()) >= 0) {
				tmp = new byte[temp+1];
				if ((read = istream.read(tmp)) < 0)
				    break;

				tmp1 = new byte[result.length];
				System.arraycopy(result, 0, tmp1, 0, result.length);
				result = new byte[tmp1.length+read];
				System.arraycopy(tmp1, 0, result, 0, tmp1.length);
				System.arraycopy(tmp, 0, result, tmp1.length, read);
			}
		}
		catch (IOException e) {
		    throw new XMLException("Error in reading URI "+locator+":\n"+e.getMessage());
	    }
		finally {
		    try {
		    	istream.close();
		    }
		    catch (IOException e) {
		    }
		}

		return result;
	}
	
	
	/**
	 * Finds the element under the given root that has an "id" attribute (any case) with the given value.
	 * @param root the root node under which to look
	 * @param id the id string to look for
	 * @return the element found, or null if there is none
	 * @throws XMLException	if the XPath query fails
	 */
	public static Element resolveId(Node root, String id) throws XMLException {
		
		String expression = new String("//*");
		NodeIterator result = null;
		try {
			
			XPathContext context = new XPathContext();
			
			PrefixResolverDefault prefixResolverDefault = new PrefixResolverDefault(root);
			XPath xPath = new  XPath(expression, null, prefixResolverDefault, XPath.SELECT);
			result = xPath.execute(context, root, prefixResolverDefault).nodeset();
		} 
		catch (TransformerException e) {
			throw new XMLException("Internal Error:\n"+e.getMessage());
		}
		
		if (result != null) {
			for (;;) {
				Element e = (Element) result.nextNode();
				if (e == null)
					break;

				NamedNodeMap attributes = e.getAttributes();

				for (int i=0; i<attributes.getLength(); i++) {
					Node n = attributes.item(i);

					if (n.getNodeName() == null || !n.getNodeName().equalsIgnoreCase("id"))
						continue;

					if (n.getNodeValue() != null && n.getNodeValue().equals(id))
						return e;
				}
			}
		}
		return null;
	}
    

   /**
	* Adds a Transform to the Reference.
	* @param   transform The Transformer object to add to Reference.
	*/
	public void addTransform(Transformer transform) {
		if (transform != null) {
			if (transforms == null)
				transforms = new Vector();
			transforms.addElement(transform);
		}
	}


   /**
	* Generates a <code>Reference</code> element and all subelements from this <code>Reference</code>
	* instance and a passed XML signature.  
	* @param 	<code>type</code> The signature, supplies the namespace, prefix and signature type.
	* @param 	<code>tmpDoc</code> A document to use for creating XML Elements and nodes
	* @exception	XMLException if this reference is enveloped, and not in an enveloped doc
	* @return 	A <code>Reference</code> element
	*/
	public Element generateReferenceElement(XMLSignature type, Document tmpDoc)
		throws XMLException {
		
		String		prefix;
		
		
		String		xmlns = null;
		
		if (transforms != null) {
			for (int t=0; t<transforms.size(); t++)
				if (transforms.elementAt(t) instanceof EnvelopedTransformer &&
						type.getSignatureType() != 2) {	
						throw new XMLException("Wrong usage: Signature type is not EnvelopedSignature but" +
							"containing an EnvelopedTransformer");      
					}
		}
		
		xmlns = type.getXMLNamespace();
		
		// make the element prefix
		String prefixStr = type.getNamespacePrefix();
		if(prefixStr == null)	prefix = "";
		else			prefix = prefixStr + ":";
		
		Element refElement = tmpDoc.createElementNS(xmlns, prefix + "Reference");

		// set the URI attribute for this reference
		if (uri != null)
			refElement.setAttribute("URI", uri);
		// set the URI to the empty string for enveloped siganture
		else
			refElement.setAttribute("URI", "");
		// add an ID attrribute if it is defined
		if (referenceId != null)
			refElement.setAttribute("Id",referenceId);
			

		// if this reference contains a reference to a Type (i.e. manifest), add it!
		if (referenceType != null)
			setTypeAttribute(refElement, xmlns);

		// add a node
		refElement.appendChild(tmpDoc.createTextNode("\n      "));

		// add transforms
		if (transforms != null && transforms.size() > 0)
			writeTransforms(tmpDoc, refElement, xmlns);

		
		// now write the DigestMethod
		if (digestMethod == null)
            throw new XMLException("Error in generating Reference: DigestMethod not set");

		Element dMethodElement = tmpDoc.createElementNS(xmlns, prefix + "DigestMethod");
		dMethodElement.setAttribute("Algorithm",digestMethod);
		refElement.appendChild(dMethodElement);
		refElement.appendChild(tmpDoc.createTextNode("\n      "));

	    // now write the DigestValue, if it exists
	    // leaf node, so no textNodes
	    Node	dValueElement = tmpDoc.createElementNS(xmlns, prefix + "DigestValue");
	    refElement.appendChild(dValueElement);
	    if (digestValue != null) {
		    byte[] base64TXT = Base64Transformer.encodeBase64(digestValue, 0, digestValue.length);
		    dValueElement.appendChild(tmpDoc.createTextNode(new String(base64TXT, 0, base64TXT.length)));
		}
		refElement.appendChild(tmpDoc.createTextNode("\n    "));
		
		// if I have a manifest, I need to add this to my signature
		if (manifest != null) {
	        Element newc = tmpDoc.createElementNS(xmlns, prefix + "Object");
        	newc.appendChild(manifest.generateManifestElement(type, tmpDoc));
        	type.addXMLObject(newc);
		}
		referenceNode = refElement;	
		return (Element) referenceNode;
	}


   /**
	* Returns the digest algorithm URI used in the reference.
	* @return 	A URI to the algorithm
	*/
	public String getDigestMethod()	{
		return	digestMethod;
	}

	
   /**
	* Returns the message digest which is the actual number stored in the signature.
	* @return 	The byte[] containing the digest value
	*/
	public byte[] getDigestValue() { 
		return	digestValue;
	}

	/**
	 * gets the manifest for this reference.
	 * @return the manifest object
	 */
	public Manifest getManifest() {
		return manifest;
	}

	
   /**
	* Returns a String identifier for this reference.
	* @return 	The ID of the reference (if any)
	*/
	public String getReferenceID () {
		return	referenceId;
	}


   /**
	* Returns the DOM node representing this reference.
	* @return 	The reference node
	*/
	protected Node getReferenceNode()	{
		return referenceNode;
	}
	
	
   /**
	* Returns a String identifier for a datatype which is echoed to the output stream
	* (Example: An 'Object', 'Manifest', 'SignatureProerties', etc)
	* @return 	The type given with a URI for the type of data annotated.
	*				This is a kind of "identifier tag".
	*/
	public String getReferenceType()	{
		return	referenceType;
	}

	
   /**
	* Returns a specific Transformer at the index, resembling a call to <code>Vector.get()</code>.
	* @param 	index An index for which Transform[] object to retrieve from the list
	* @return 	The object at the index from the list, or null if there is none
	* @see 		com.rsa.certj.xml.dsig.Reference#getTransforms
	*/
	public Transformer getTransform(int index) {
		if (transforms != null)
			if (index >= 0 && index < transforms.size())
				return (Transformer) transforms.elementAt(index);
		return null;
	}

	public int getTransformCount() {
		if (transforms != null)
			return transforms.size();
		return 0;
	}

	/**
	 * gets all the transformers associated with this reference
	 */
	public Transformer[] getTransforms() {
		Transformer[] r = null;
		if (transforms != null) {
			r = new Transformer[transforms.size()];
			transforms.copyInto(r);
		}
		return r;
	}


   /**
	* Returns the 'URI' used in the reference which locates the data object to be signed/verified.
	* @return 	The URI used in the reference for the data object
	*/
	public String getURI() {
		return	uri;
	}
	
	
	/**
	 * given a node, this method computes the digest value of it and returns it
	 * @param contextNode the node on which to apply the digest
	 * @param verifying a boolean indicating that we're verifying the signature, so the digest value should not be set 
	 * @param prefix the prefix to use in generating any nodes (like the digestValue
	 * @param xmlns the namespace with which this is being processed, so I can write the digestValue into the dom
	 * @return a byte array comprising the computed digest value
	 * @throws XMLException if there was an XML or processing error
	 */
	protected byte[] makeDigestValue(Node contextNode, boolean verifying, String prefix, String xmlns) throws XMLException {
		String	assertString = "Error in generating digest value";
		byte[]	transformOutput = new byte[0];
		byte []	digest;
		NodeList dataNode = null;
		boolean	commentXPointer = false;
		
		if (uri == null)
			throw new XMLException(assertString+": URI not set");
		
	
		if (referenceType != null)
			processManifestReferences(contextNode, prefix, xmlns);
		
		try {
			int pos = uri.indexOf('#');

			if (pos != -1) {
				if (pos == 0) {

					Element	e = null;
					
					if (uri.startsWith("#xpointer")) {
						dataNode = XPointerHandler.processXPointer(contextNode, uri);
						commentXPointer = this.commentXPointer;
					}
					else {
						// get element.  if referenceType is set, its starting point for search
						if (referenceType != null) {
							e = (Element) findReferencedElement(contextNode, referenceType, uri, xmlns);
						}
						else {
							e = resolveId(contextNode, uri.substring(1));
						}
						Transformer[]	firstT = this.getTransforms();
						if (firstT != null && 
								(firstT[0].getTransformAlgorithm().equals(Transformer.BASE64_LIST[0]) || 
										firstT[0].getTransformAlgorithm().equals(Transformer.BASE64_LIST[1])))
						{	// a leading base64 transform works on the element's text content
							if (e == null)
								throw new XMLException(assertString+": referenced element not found");
							transformOutput = ((Node)e).getFirstChild().getNodeValue().getBytes();
						}
						else
							dataNode = XPATHTransformer.toNodeset(e, null, false);
					}
				}
				else {	// get the input stream for the uri

					InputStream istream = new URL(uri.substring(0, pos)).openStream();

					try {
					Document doc		= ParserHandler.parseXML(new InputSource(istream));
					
					Element e			= resolveId(doc, uri.substring(pos+1));
					dataNode = XPATHTransformer.toNodeset(e, null, true);
					}
					finally {
					// close the stream. the document is stand alone.
					istream.close();
					}
				}
			}
			// otherwise there is no fragment: an empty uri means the whole document
			else {	// see if you have a null uri
				if (uri.length() == 0)
					dataNode = XPATHTransformer.toNodeset(contextNode, null, false);
				else
					// try to read from uri
					transformOutput = readURI(uri);
			}
			    
		}
		catch (XMLException e) {
			throw new XMLException("Error in retrieving data by URI: "+uri+":\n "+e.getMessage());
		} 
		catch (IOException e) {
			throw new XMLException("Error in retrieving data by URI: "+uri+":\n "+e.getMessage());
		}

	
		if (transformOutput.length == 0 && dataNode == null)
		    throw new XMLException("Can't retrieve data by URI: "+uri);

		if (dataNode == null) 	{
			if (transforms != null && transforms.size() > 0)	{
				for (int i=0; i<transforms.size(); i++)	{
					
					transformOutput = ((Transformer)transforms.elementAt(i)).performTransformation(transformOutput, 0, transformOutput.length);
					byte[] t2 = new byte[transformOutput.length];
					System.arraycopy(transformOutput, 0, t2, 0, transformOutput.length);
					transformOutput = t2;
				}
			}
			digest = computeDigest(transformOutput);
		}
		else {		
			if (transforms != null && transforms.size() > 0) {
				for (int i=0; i<transforms.size(); i++) {
					for (int j=0; j<Transformer.C14N_WITH_COMMENTS_LIST.length; j++) {
						if (((Transformer)transforms.elementAt(i)).getTransformAlgorithm().equals(Transformer.C14N_WITH_COMMENTS_LIST[j])) {
							commentXPointer = true;
							break;
						}
					}
					NodeList tmpElement = ((Transformer)transforms.elementAt(i)).performTransformation(dataNode);

					// need to make a new one now. in case there are no more transforms, I need to have the
					// updated info in the right place.
					dataNode = new NodeListImpl();
					if (tmpElement != null) {
						for (int k=0; k<tmpElement.getLength(); k++)
							((NodeListImpl) dataNode).add(tmpElement.item(k));
					}
				}
			}
			
		
		
			transformOutput = ParserHandler.nodeToByteArray(dataNode, true, commentXPointer, null);
			digest = computeDigest(transformOutput);
		}
		
		// if verifying, do not set the digest
		if (!verifying) {
			digestValue = digest;
			writeDigestValue(prefix, xmlns);
		}
		return digest;
	}
	
	
	/**
	 * Parses a reference element, including its URI, Type and Id attributes, its transforms,
	 * digest method and digest value, and a referenced manifest if there is one.
	 * @param referenceElement the reference to parse
	 * @param xmlns namespace to use
	 * @throws XMLException if something goes wrong parsing the structure
	 */
	public void parseReference(Element referenceElement, String xmlns) throws XMLException {
		if (referenceElement == null)
			throw new XMLException("Error in parsing reference: reference is null" );
		referenceNode = referenceElement;
		
		// read and set the uri, ,type and id attributes

		if (referenceElement.hasAttribute("URI"))
			uri = referenceElement.getAttribute("URI");
		if (referenceElement.hasAttribute("Type"))
			referenceType = referenceElement.getAttribute("Type");
		if (referenceElement.hasAttribute("Id"))
			referenceId = referenceElement.getAttribute("Id");

		// if uri is not set, its enveloped
		if (uri == null)
			uri = "";

		// if the referenceType not null, it might be a Manifest, if it is, we need to parse a manifest
		if (referenceType != null && (referenceType.equals(Reference.MANIFEST_TYPE) || referenceType.endsWith(Reference.MANIFEST_TYPE))) {
			Element manifestElement;
			if (uri.startsWith("#"))
				manifestElement = Reference.resolveId(referenceElement.getOwnerDocument(), uri.substring(1));
			else
				manifestElement = Reference.resolveId(referenceElement.getOwnerDocument(), uri);
			
			// if the manifest element can be found, create the manifest
			if (manifestElement != null) {
				manifest = new Manifest();
				manifest.parseManifest(manifestElement, xmlns);
			}
		}

		NodeList transformsList = referenceElement.getElementsByTagNameNS(xmlns, "Transforms");
    	if (transformsList.getLength() > 0) {
    		// see if there are any transforms in here.  if so, save em all out.  if not, whatever.
			// set the private variable vector to the size of the nodeset
			NodeList transformList = ((Element)transformsList.item(0)).getElementsByTagNameNS(xmlns, "Transform");
			int length = transformList.getLength();
    		if (length > 0) {
				// set the vector to this length
				if (transforms == null)	
					transforms = new Vector(length);
				else {
					transforms.ensureCapacity(length);
					transforms.removeAllElements();
				}
				// pull out the Algorithm attributes and use 'em to create a getInstance transformer
				for (int k=0; k<length; k++) {
					if (!((Element)transformList.item(k)).hasAttribute("Algorithm"))
						throw new XMLException("Error in reading reference: No transform algorithm available");
					String algorithmUri = ((Element)transformList.item(k)).getAttribute("Algorithm");
					transforms.insertElementAt(Transformer.getInstance(algorithmUri), k);
					for (int j=0; j<Transformer.XPATH_LIST.length; j++) {
						if (algorithmUri.equals(Transformer.XPATH_LIST[j])) {
							NodeList nl = ((Element)transformList.item(k)).getElementsByTagNameNS(xmlns, "XPath");
							if (nl.getLength() != 0)
								((XPATHTransformer) transforms.elementAt(k)).setXPathExpression(nl.item(0));
							break;
						}
					}
					for (int j=0; j<Transformer.ENVELOPED_SIGNATURE_LIST.length; j++) {
						if (algorithmUri.equals(Transformer.ENVELOPED_SIGNATURE_LIST[j])) {
							Node expNode =  transformList.item(k); 
							if (expNode != null)
								((EnvelopedTransformer) transforms.elementAt(k)).setEnvelopedExpNode(expNode);
							break;
						}
					}
				}
			}
		}

    	// get and set the digestMethod
    	NodeList digestMethodNode = referenceElement.getElementsByTagNameNS(xmlns, "DigestMethod");
    	if (digestMethodNode.getLength() == 0)
    		throw new XMLException("Error in reading reference: Digest method not available.");
		digestMethod = ((Element)digestMethodNode.item(0)).getAttribute("Algorithm");
		
		// grab the digest value from its node and decode it from base64
		NodeList digestValueNode = referenceElement.getElementsByTagNameNS(xmlns, "DigestValue");
    	if (digestValueNode.getLength() == 0)
    		throw new XMLException("Error in reading reference: DigestValue not available");
		NodeList dVal = digestValueNode.item(0).getChildNodes();
		
		if (dVal.getLength() > 0) {
			String dVstr = dVal.item(0).getNodeValue();
			digestValue = Base64Transformer.decodeBase64Data(dVstr.getBytes(), 0, dVstr.getBytes().length);
		}
	}

   /**
	* Sets the digest algorithm used to generate the digest value for the reference.
	* @param 	digestMethodUri A URI to the algorithm
	*/
	public void setDigestMethod(String digestMethodUri) {
		digestMethod = digestMethodUri;
	}


   /** 
	* Sets the digest value of the reference.
	* @param 	digestV the byte array containing the digest value
	*/
	protected void setDigestValue(byte[] digestV) {
		if (digestV != null)
			digestValue = digestV;
	}
	
	
   /** 
	* Adds a Manifest to this reference and sets the reference type to MANIFEST_TYPE.
	* @param 	<code>manifest</code> A manifest Object to the reference instance variable.
	*/
	public void setManifest(Manifest manifest) {
		if (referenceType != MANIFEST_TYPE)
			referenceType = MANIFEST_TYPE;
		this.manifest = manifest;
	}


   /** 
	* Sets the Id for this Reference.  This id can be used to reference this element.
	* @param 	The id attribute to assign to the reference.
	*/
	public void setReferenceID(String Id) {
		referenceId = Id;
	}
	
	
   /**
	* Sets the DOM node representing this reference.
	* @param 	A document node containing the reference of this type
	*/
	protected void setReferenceNode(Node node)	{
		referenceNode = node;
	}

	
   /** 
	* Sets a Reference to a specific element type that should exist in the document,
	* as equivalently pointed to by -for example- a 'URI' and an xpath Expression.
	* @param 	Reference a pre-defined type (MANIFEST_TYPE) or an external reference to that type
	* @see 	#MANIFEST_TYPE
	*/
	public void setReferenceType(String type) {
		referenceType = type;
	}


   /**
	* Sets the 'Transform' object(s) to the Reference, replacing any existing ones.
	* @param 	transforms An array of Transformer objects
	* @see 	com.rsa.certj.xml.dsig.Reference#getTransform
	*/
	public void setTransform(Transformer[] transforms) {
		if (transforms != null && transforms.length > 0) {
			if (this.transforms == null) 
				this.transforms = new Vector(transforms.length);
			else {
				this.transforms.ensureCapacity(transforms.length);
				this.transforms.removeAllElements();
			}
			for (int i=0; i<transforms.length; i++)
				this.transforms.addElement(transforms[i]);
		}
		else if (this.transforms != null) 	
			this.transforms.removeAllElements();
	}

	
   /**
	* Sets the 'URI' used in the reference which locates the data object to be signed/verified.
	* @param 	uri The identifier passed which is a URI to the data source.
	*				Can be a reference to an element in the document.
	*/
	public void setURI(String uri) {
		this.uri = uri;
	}


	public boolean verify(XMLSignature signature, StringBuffer result) throws XMLException {
		byte[] localDigestValue;
		
		if (signature == null)
			throw new XMLException("Error in verifying reference: signature is null");
		
		if (digestMethod == null || digestValue == null)
			throw new XMLException("Error in verifying reference:" + "DigestMethod/DigestValue not available");
		
			
		try {
			
			Document docNode = signature.getDocument();
			
			
		
			if (transforms != null) {
				for (int i=0; i<transforms.size(); i++)
					if (transforms.elementAt(i) instanceof EnvelopedTransformer &&
							signature.getSignatureType() != 2) {	
							throw new XMLException("Wrong usage: Signature type is not EnvelopedSignature but" +
								"containing an EnvelopedTransformer");      
						}
			}
		
			String prefix = ((signature.getNamespacePrefix() == null)?"":signature.getNamespacePrefix() + ":");
			commentXPointer = signature.commentXPointer;
			localDigestValue = makeDigestValue(docNode, true, prefix, signature.getXMLNamespace());
			
			// check the length
			if (localDigestValue.length == digestValue.length) {
				for (int j=0; j<digestValue.length; j++) {
					if (digestValue[j] != localDigestValue[j]) {
						if (result != null)
							result.append("Digest value not matched");
						return false;
					}
				}
			}
			else {
				if (result != null)
					result.append("Length of digest value not matched");
				return false;
			}

		} catch (XMLException e) {
			if (result != null)
				result.append(e.getMessage());
			return false;
		}

		if (result != null)
			result.append("Reference validation succeeds");
		return true;
	}
	
	
   /**
	* Verifies the manifest inside the reference, if there is one.
	* @param <code>signature</code> a signature class to pull out the DOM document in order to be able to
	*     and gather the manifest if it is set to Reference.MANIFEST_TYPE
	* @param <code>buff</code> Buffers to hold the results.
	* @return 		Returns <b>true</b> if there is no manifest or it verifies, 
	*				<b>false</b> otherwise.
	* @exception	<code>XMLException</code>
	*/
	public boolean verifyManifest(XMLSignature signature, StringBuffer[] buff) throws XMLException {
			
		return (manifest == null ? true : manifest.verify(signature, buff));
	}
}
