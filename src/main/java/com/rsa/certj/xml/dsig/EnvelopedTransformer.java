package com.rsa.certj.xml.dsig;

import com.rsa.certj.xml.NodeListImpl;
import com.rsa.certj.xml.ParserHandler;
import com.rsa.certj.xml.Transformer;
import com.rsa.certj.xml.XMLException;
import com.rsa.certj.xml.XPATHTransformer;

import java.io.Serializable;

import org.w3c.dom.Attr;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * XML transformer for Enveloped signature.
 *
 */
public class EnvelopedTransformer extends Transformer implements Cloneable, Serializable
{
    private String  transformAlgorithm = null;
    /**
     * A node inside the Signature element. Its ancestors are searched to find the Signature
     * subtree to exclude.
     */
    private Node    envelopedExpNode   = null;


    /**
     * Constructor of the EnvelopedTransformer.
     */
    public EnvelopedTransformer()
    {
        // The default algorithm is the first entry of ENVELOPED_SIGNATURE_LIST.
        transformAlgorithm = ENVELOPED_SIGNATURE_LIST[0];
    }

    /**
     * Helper static method.
     *
     * Returns true if the second node is an ancestor of the first node,
     * or if they are the same node. By ancestor, we mean parent, or
     * parent-of-parent to any degree. For an attribute the walk starts at its owner element.
     *
     * @param   node         The node whose ancestors are checked.
     * @param   ancestor     The node looked for among them.
     *
     * @return  true if the second node is an ancestor of, or the same as, the first node, false otherwise.
     */
    protected static boolean isAncestorOrSelf(Node node, Node ancestor)
    {
        if ((node == null) || (ancestor == null)) {
            return false;
        }

        // DOM gives an attribute no parent node, so the walk must start at its owner element, or
        // the attribute would never be seen as inside the Signature.
        if (node instanceof Attr) {
            node = ((Attr)node).getOwnerElement();
        }

        do {

            // Identity comparison: an equal copy of the ancestor does not match.
            if (node == ancestor)
                return true;

            node = node.getParentNode();
        } while (null != node);

        return false;
    }

    /**
     * Creates a cloned copy of EnvelopedTransformer.
     *
     * @return the EnvelopedTransformer clone.
     *
     * @throws CloneNotSupportedException not used.
     */
    @Override
    public Object clone() throws CloneNotSupportedException
    {
        EnvelopedTransformer transformer  = (EnvelopedTransformer)super.clone();
        // super.clone() shares the expression node, so the copy still finds its Signature ancestor.
        if (transformAlgorithm != null) {
            transformer.transformAlgorithm = transformAlgorithm;
        }
        return transformer;
    }

    /**
     * Gets the enveloped expression node.
     *
     * @return the Node.
     */
    protected Node getEnvelopedExpNode()
    {
        return envelopedExpNode;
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
     * Evaluates if each node in the node-set passed in represents an enveloped type.
     * Note that the result is not a transformation of the input node set in a namespace manner;
     * rather, the result contains the nodes in the input set that dont't represent an enveloped type.
     *
     * @param nodes  Node-set containing the nodes needed by the transform.
     *
     * @return the node-set representing the result of performing this transform on the supplied node.
     *
     * @throws XMLException when the transformation fails.
     */
    @Override
    public NodeList performTransformation(NodeList nodes) throws XMLException
    {
        NodeList result = null;

        if (nodes == null) {
            return null;
        }

        if (envelopedExpNode == null) {
            // Without an expression node, the input list itself is returned unchanged.
            return nodes;
        }

        NodeListImpl  impl   = new NodeListImpl();
        result = impl;
        try {

            // This node is the "Signature" node, in which the transform is specified.
            Node root = envelopedExpNode.getParentNode();
            // The search starts at the parent and matches by name suffix, so a prefixed name such
            // as "ds:Signature" matches, and so does any other name ending in "Signature".
            while ((root != null) &&
                   !(root.getNodeName().endsWith(SigNodeNameList.SIGNATURE_ELE_NAME))) {
                root = root.getParentNode();
            }

            // A single document input is collected again without the Signature subtree
            // and without comments; otherwise the nodes inside the Signature are dropped.
            if (root == null) {
                // When no enclosing Signature is found, the result is null rather than the input.
                result = null;
            }
            else {
                // For a document input, the tree is collected again with the Signature subtree
                // pruned and comments dropped.
                if ((nodes.getLength() == 1) &&
                    (nodes.item(0).getNodeType() == Node.DOCUMENT_NODE)) {
                    //  The root is the document itself.
                    result = XPATHTransformer.toNodeset(nodes.item(0), root, false);
                }
                else {
                    // Scan the nodes and add them to the new node-set if the node is not the signature,
                    // or a child of it.
                    for (int i = 0; i < nodes.getLength(); i++) {
                        Node curNode = nodes.item(i);
                        // Drops the Signature element, everything inside it, and the attributes of
                        // those elements.
                        if (!isAncestorOrSelf(curNode, root)) {
                            impl.add(curNode);
                        }
                    }
                }
            }
        }
        catch (Exception ex) {
           // Any failure, including an XMLException from toNodeset, is rewrapped with this prefix.
           throw new XMLException( "Can't perform " + "Enveloped transformation: " +
                                       ex.getMessage());
        }
        return result;
    }

    /**
     * Converts from <code>inData</code>, a byte array, into a <code>NodeList</code> then calls
     * <code>PerformTransformation(NodeList)</code>, and then converts the output back into a byte array.
     *
     * @param inData     Payload data for the transform.
     *
     * @param inOffset   Offset of data in payload.
     *
     * @param inLength   Length of data in payload.
     *
     * @return the transformed data.
     *
     * @throws XMLException when the method cannot transform the input data using the specified algorithm.
     */
    @Override
    public byte[] performTransformation(byte[] inData, int inOffset, int inLength) throws XMLException
    {
        byte[]  result = null;

        if ((inData != null) && (inLength > 0) && (inOffset >= 0)) {

            // Convert the byte array to a node.
            Node root = ParserHandler.byteArrayToNode(inData, inOffset, inLength);
            if (root != null) {
                // Convert the Node to a NodeList.
                NodeListImpl nodeListImpl = new NodeListImpl();
                // The whole document is passed, so the single-document branch of
                // performTransformation applies.
                nodeListImpl.add(root);
                NodeList nodes = performTransformation(nodeListImpl);
                if (nodes != null) {
                    // Convert the NodeList to a byte array.
                    result =  ParserHandler.nodeToByteArray(nodes, true, false, null);
                }
            }
        }
        return result;
    }

    /**
     * Sets the looked-for enveloped expression node.
     *
     * @param envelopedExpNode  The Node.
     */
    protected void setEnvelopedExpNode(Node envelopedExpNode)
    {
        this.envelopedExpNode = envelopedExpNode;
    }

    /**
     * Sets the URI, or algorithm used when performing the transform.
     *
     * @param algorithm  The transform URI used to describe enveloped-signature transform
     */
    @Override
    protected void setTransformAlgorithm(String algorithm)
    {
        transformAlgorithm = algorithm;
    }
}
