package com.rsa.certj.xml;

import com.rsa.certj.CertJ;
import com.rsa.certj.CompatibilityType;
import com.rsa.certj.xml.dsig.SigNodeNameList;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.util.Enumeration;

import javax.xml.transform.TransformerException;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xml.utils.PrefixResolverDefault;
import org.apache.xpath.XPath;
import org.apache.xpath.XPathAPI;
import org.apache.xpath.XPathContext;
import org.apache.xpath.compiler.FunctionTable;
import org.apache.xpath.objects.XObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 *
 * XPATHTransformer takes a XPath expression as input and performs the XPath transformation.
 *
 * For a node-set it returns a node-set holding those input nodes for which the
 * XPath expression evaluates to true.
 *
 */
public class XPATHTransformer extends Transformer implements Cloneable, Serializable
{
    private String transformAlgorithm = null;
    /**
     * Holds an element whose first child carries the expression text. Only that first child is
     * ever read, and the element's in-scope namespace declarations serve as the prefix resolver.
     */
    private Node xpathExpression          = null;


    /**
     * Constructor of the XPATHTransformer.
     */
    public XPATHTransformer()
    {
        // The default algorithm is the first entry of XPATH_LIST; setTransformAlgorithm can
        // replace it.
        transformAlgorithm = XPATH_LIST[0];
    }

    /**
     * Helper method.
     * This method converts a passed in node to a node list,
     * based on the XPATH descriptions in the XML DSIG specification.
     *
     * @param node       The node to be converted to node-list.
     *
     * @param comment    To include the comments in the node-list generation or not.
     *
     *
     * @return the node-list.
     *
     * @throws XMLException when the conversion fails.
     */
    private static NodeList toNodeList(Node node, boolean comment) throws XMLException
    {

        NodeList  result = null;
        Node      n;

        // See if the initial node is not null. If it is null, we get out
        //
        if (node == null) {
            // A null node gives an empty list, not null, so callers can iterate the result without
            // a null check.
            result = new NodeListImpl();
        } else {
            // A node other than a document is serialized and parsed again into a document of its own,
            // and the node set is taken from that document.
            try {
                if ((node != null) && (node.getNodeType() != Node.DOCUMENT_NODE)) {
                    byte[] bufdoc = ParserHandler.nodeToByteArray(node, true, comment, null);
                    ByteArrayInputStream bis = new ByteArrayInputStream(bufdoc, 0, bufdoc.length);
                    n = ParserHandler.parseXML(new InputSource(bis));
                    bis.close();
                }
                else {
                    n = node;
                }

                // We add all nodes from document as well as all attribute nodes, in document order.
                // Namespace nodes are also all included.
                //
                NodeList impl = XPathAPI.selectNodeList(n,
                                                        "//. | //@* | //namespace::*");

                if (!comment) {
                    // We have to strip out all comment nodes. We do it directly on the nodeset result.
                    result = new NodeListImpl();
                    // The filtered copy keeps the document order of the XPath result.
                    for (int i = 0; i < impl.getLength(); i++){
                        if (impl.item(i).getNodeType() != Node.COMMENT_NODE) {
                            ((NodeListImpl)result).add(impl.item(i));
                        }
                    }
                }
                else {
                    // With comments wanted, the XPath result is returned as it is rather than
                    // copied into a NodeListImpl.
                    result = impl;
                }
            }
            catch (Exception ex) {
                // Any failure, including a parse error of the reserialized node, becomes an
                // XMLException that carries only the message.
                throw new XMLException("Can't convert node to " +
                                                      "node-set(XPath):" + ex.getMessage());
            }
        }

        return result;
    }

    /**
     * Helper method for creating a node-list from a subtree.
     * The nodes are inserted in the node-list according to
     * the document order. The root node of the subtree
     * is defined by a passed in node (runNode in the call).
     * For comments, we may decide not to add them to the node-list.
     *
     * @param list        The node-list to collect.
     * @param runNode     The root node of the subtree used to collect nodes.
     * @param except      The node to be excepted from the node-list.
     * @param comment     To include the comments in the node-list generation or not.
     *
     * @throws XMLException when the collection fails.
     */
    private static void collectNodes(NodeListImpl list, Node runNode, Node except, boolean comment) throws XMLException
    {

        // Reaching the excepted node stops the recursion, so its whole subtree is left out. A null
        // except excludes nothing.
        if ((runNode != null) && ( runNode != except)){

            // Create a list if one was not provided:
            //
            NodeListImpl tmp = (list==null)?(new NodeListImpl()):list;

            switch (runNode.getNodeType()) {

                case Node.ELEMENT_NODE: {
                    // Add the elment itself:
                    //
                    tmp.add(runNode);

                    // Add the namespace nodes in scope for this element, collected from its ancestors.
                    //
                    Enumeration nsEnum = (Canonicalizer.collectNSNodesInAncestors(runNode, true)).elements();
                    while (nsEnum.hasMoreElements()) {
                        // Every entry returned by collectNSNodesInAncestors must be an Attr, or
                        // this cast throws ClassCastException.
                        Node nsAtt = (Attr)nsEnum.nextElement();
                        // In CertJ 2.1.1 compatibility mode an empty default namespace declaration is skipped:
                        if (CertJ.isCompatibilityTypeSet(CompatibilityType.CERTJ211_COMPATIBILITY_XMLNS) &&
                            nsAtt.getNodeName().equals("xmlns") &&
                            nsAtt.getNodeValue().length() == 0 ) {
                            continue;
                        }
                        tmp.add(nsAtt);
                    }

                    // Now one must deal with all other attributes.
                    // We are only interested in those that are not of the xmlns* type
                    //
                    NamedNodeMap attrs = runNode.getAttributes();
                    // Namespace declarations are skipped here because the namespace step above
                    // already added them; adding them again would duplicate them.
                    for (int i = 0; i < attrs.getLength(); i++) {
                        Node curAttr = attrs.item(i);
                        if (!curAttr.getNodeName().equals("xmlns") &&
                            !curAttr.getNodeName().startsWith("xmlns:")) {
                            tmp.add(curAttr);
                        }
                    }

                    // Collect all nodes in the subtree:
                    //
                    Node n = runNode.getFirstChild();
                    while (n != null) {
                        // The recursion goes as deep as the tree, and children are visited in
                        // sibling order so document order is kept.
                        collectNodes(tmp, n, except, comment);
                        n = n.getNextSibling();
                    }
                    break;
                }

                // These node types are added alone, and their children are not walked.
                case Node.ATTRIBUTE_NODE:
                case Node.TEXT_NODE:
                case Node.CDATA_SECTION_NODE:
                case Node.PROCESSING_INSTRUCTION_NODE:
                    tmp.add(runNode);
                    break;

                // The entity reference itself is never added, only the nodes of its expansion.
                case Node.ENTITY_REFERENCE_NODE: {
                    Node n = runNode.getFirstChild();
                    while (n != null) {
                        collectNodes(tmp, n, except, comment);
                        n = n.getNextSibling();
                    }
                    break;
                }

                case Node.COMMENT_NODE:
                    if (comment) {
                        tmp.add(runNode);
                    }
                    break;

                // The document node itself is not added, only its children.
                case Node.DOCUMENT_NODE: {
                    Node n = runNode.getFirstChild();
                    while (n != null) {
                        collectNodes(tmp, n, except, comment);
                        n=n.getNextSibling();
                    }
                    break;
                }

                // A document type node is skipped, and so is its content.
                case Node.DOCUMENT_TYPE_NODE:
                    break;

                 // Any other node type, such as a document fragment, entity or notation, stops the
                 // whole collection.
                 default: {
                    throw new XMLException("Invalid node type: "+ runNode.getNodeType());
                }
            }
        }
    }

    /**
     * Enumerates and collects all the nodes in a passed in subtree as a node-set,
     * except for the node passed in to be excepted.
     *
     * @param runNode        The root node of the subtree to collect the node-set.
     *
     * @param except         The node to be excepted in the node-set.
     *
     * @param comments       True if comments are to be included.
     *
     * @return the node-set.
     *
     * @throws XMLException when the attempt to collect nodes fails.
     */
    public static NodeList toNodeset(Node runNode,
                                     Node except,
                                     boolean comments) throws XMLException
    {
        // XMLExceptions thrown during collection are also caught here and rewrapped with this
        // prefix.
        try {
            NodeListImpl list = new NodeListImpl();
            collectNodes(list, runNode, except, comments);
            return list;
        }
        catch (Exception anyEx) {
            throw new XMLException("Can't convert node to node-set:" + anyEx.getMessage());
        }
    }

    /**
     * Creates a cloned copy of the XPATHTransformer.
     *
     * @return XPATHTransformer clone.
     *
     * @throws CloneNotSupportedException not used.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        // super.clone copies fields shallowly. The expression node is deep-cloned so the copy and
        // the original never share a mutable node.
        XPATHTransformer transformer  = (XPATHTransformer)super.clone();
        if (transformAlgorithm != null) {
            transformer.transformAlgorithm = transformAlgorithm;
        }
        if (xpathExpression != null) {
            transformer.xpathExpression = xpathExpression.cloneNode(true);
        }
        return transformer;
    }


    /**
     * Gets the URI, or algorithm used when performing the transform.
     *
     * @return the transform URI.
     */
    @Override
    public String getTransformAlgorithm()
    {
        return transformAlgorithm;
    }

    /**
     * This method will return the XPATH expression for the xpath transform.
     *
     * @return the XPATH Node.
     *
     */
    public Node getXPathExpression() {
        // Returns the stored node itself, not a copy.
        return xpathExpression;
    }

    /**
     * This method will return the XPATH expression for this XPATH transform.
     *
     * @return the XPATH expression string.
     */
    public String getXPathExpressionAsString()
    {
        String result = null;
        if (xpathExpression != null) {
            Node textNode = xpathExpression.getFirstChild();
            // Null when no expression is set or the expression element has no child.
            result = textNode == null ? null : textNode.getNodeValue();
        }
        return result;
    }

    /**
     * Evaluates if each node in the node-set passed in is a match for the supplied xpath.
     * Note that the result is not a transformation of the input node set in a namespace manner;
     * rather, the result contains the nodes in the input set that match the xpath input.
     *
     * @param nodes  Node-set containing the nodes needed by the transform.
     *
     * @return the node-set representing the result of performing this transform on the supplied node.
     *
     * @throws XMLException when the xpath expression is missing or can't be evaluated.
     */
    @Override
    public NodeList performTransformation(NodeList nodes) throws XMLException
    {
        // A null input gives a null result:
        //
        if (nodes ==null)
            return null;

        // If the xpath expression was not set - exception
        //
        if (xpathExpression == null)
            throw new XMLException("Error in XPATH transformation: xpath expression not set");

        // Otherwise we'll do the job...
        try {
            // Setup for the prefix resolver for the XPath API:
            PrefixResolverDefault  prefix = new PrefixResolverDefault(xpathExpression);

            // We'll store the resualt in this list:
            NodeListImpl result = new NodeListImpl();

            // Get the expression string node:
            Node xpNode = xpathExpression.getFirstChild();

            // The expression element must have a child holding the text.
            if (xpNode == null)
                throw new XMLException("Error in XPATH transformation: xpath expression node invalid");

            // Only the first child is read, so the whole expression must sit in one text node.
            String xpExpression = xpNode.getNodeValue();

            if (xpExpression == null)
                throw new XMLException("Error in XPATH transformation: xpath expression string not set");

            // Create and setup the XPathContext:
            FunctionTable.installFunction("here", new FunctionHere());
            // The "here" function is registered in the static function table before the XPath
            // below is compiled, so that here() in the expression resolves.
            XPathContext xContext = new XPathContext(xpNode);

            // Create the XPath object, using the expression string:
            XPath xPath = new XPath(xpExpression, null, prefix, XPath.SELECT);

            // Comments are kept only when the single input node is a document;
            // several input nodes are serialized and parsed into one document first.
            NodeList context = null;
            // A single document input keeps comments. A single element input is reparsed on its
            // own and loses them.
            if (nodes.getLength() == 1) {
                boolean comments = (nodes.item(0).getNodeType() == Node.DOCUMENT_NODE);
                context = toNodeList(nodes.item(0), comments);
            }
            else {
                // Canonicalized (for consistency of nodes issue) nodes as byte array:
                //
                byte[] bufdoc = ParserHandler.nodeToByteArray(nodes, true, true, null);
                // Several input nodes are written into one buffer and parsed as one document.
                // Result nodes then belong to that new document, not to the caller's tree.
                ByteArrayInputStream bis = new ByteArrayInputStream(bufdoc, 0, bufdoc.length);
                Node doc = null;

                // Parse it:
                //
                try {
                    doc = ParserHandler.parseXML(new InputSource(bis));
                    context = toNodeList(doc, true);
                }
                catch (Exception ex) {
                    // Only the parser's message is kept.
                    throw new XMLException(ex.getMessage());
                }
            }

            // If we got a valid node-list:
            //
            if (context != null) {
                // Run below the context node (which is our document):
                //
                for (int i = 0; i < context.getLength(); i++) {
                    // Get the running node:
                    //
                    Node curNode = context.item(i);
                    // Run the XPath over the node and if it yields result - add the node to the final set:
                    //
                    XObject  xo = xPath.execute(xContext, curNode, prefix);
                    // A node is kept when the expression's boolean value is true. By XPath rules,
                    // a node-set result is true when it is non-empty and a number is true when it
                    // is not 0 or NaN.
                    if (xo.bool()) {
                        result.add(curNode);
                    }
                }
            }
            else
                result = null;
            // The returned nodes come from the context document, which is a reparsed copy unless
            // the input was a single document.
            return result;
        }
        catch (TransformerException tEx) {
            // Only TransformerException is translated here. XMLException and runtime exceptions
            // pass through unchanged.
            throw new XMLException("Can't evaluate XPath: " + tEx.getMessage());
        }
    }


    /**
     * Converts from <code>payload</code>, a byte array, into a <code>NodeList</code> then calls
     * <code>PerformTransformation(NodeList)</code>, and then converts the output back into a byte array.
     *
     * @param payload    payload data for the transform.
     *
     * @param offset     offset of data in payload.
     *
     * @param len        length of data in payload.
     *
     * @return the transformed data.
     *
     * @throws XMLException when the method cannot transform the input data using the specified algorithm.
     */
    @Override
    public byte[] performTransformation(byte[] payload,
                                        int offset,
                                        int len) throws XMLException
    {
        byte[] result = null;
        // A null payload, a non-positive length or a negative offset gives null without parsing.
        if ((payload != null) && (len > 0) && (offset >= 0)) {
            // Convert the byte array to a node.
            Node root = ParserHandler.byteArrayToNode(payload, offset, len);
            if (root != null) {
                // Convert the Node to a NodeList.
                NodeListImpl nodeListImpl = new NodeListImpl();
                // The document element is passed instead of the document, so toNodeList treats it
                // as a non-document node and drops comments.
                nodeListImpl.add(((Document)root).getDocumentElement());
                NodeList nodes = performTransformation(nodeListImpl);
                if (nodes != null) {
                    // Convert the NodeList to a byte array.
                    result =  Canonicalizer.canonicalizeNodeset(nodes, false);
                }
            }
        }
        return result;
    }

    /**
     * Sets the URI, or algorithm used when performing the transform.
     *
     * @param algorithm  The transform URI.
     */
    @Override
    protected void setTransformAlgorithm(String algorithm)
    {
        transformAlgorithm = algorithm;
    }


    /**
     * Sets the XPath expression string to be used by this transformer, in case a
     * XPath expression node is not passed in.
     *
     * @param xpathExpressionStr
     *               the string holding the transforms XPath expression.
     */
    public void setXPathExpression(String xpathExpressionStr)
    {
        // We'll construct a node out of it
        //
        Document doc  = new DocumentImpl();
        // The element lives in a new standalone document with no namespace declarations in scope,
        // so the prefix resolver has nothing to look up.
        Node     node = doc.createElement(SigNodeNameList.XPATH_ELE_NAME);
        node.appendChild(doc.createTextNode(xpathExpressionStr));

        xpathExpression = node ;
    }

    /**
     * Sets the XPath expression node to be used by this transformer instead of the
     * string.
     *
     * @param xpathExpressionNode
     *               the Node holding the transforms XPath expression.
     */
    public void setXPathExpression(Node xpathExpressionNode)
    {
        // Stored by reference. Namespace declarations on its ancestors are used to resolve
        // prefixes in the expression.
        xpathExpression = xpathExpressionNode;
    }


}
