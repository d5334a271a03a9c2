package com.rsa.certj.xml;

import java.io.Serializable;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Canonical XML transform, with or without comments (the URI ending in "#WithComments"). On octets it
 * parses and canonicalizes the document; on a node-set it drops the comments for the plain variant and
 * leaves the canonical serialization to the end of the transform chain.
 */
public class C14NTransformer extends Transformer implements Cloneable, Serializable {
  private String algorithm = C14N_LIST[0];

  @Override
  public byte[] performTransformation(byte[] input, int start, int inLen) throws XMLException {
    Node doc = ParserHandler.byteArrayToNode(input, start, inLen);
    return Canonicalizer.canonicalizeNodeset(doc, withComments());
  }

  @Override
  public NodeList performTransformation(NodeList input) throws XMLException {
    if (input == null || withComments()) {
      return input;
    }
    NodeListImpl result = new NodeListImpl();
    for (int i = 0; i < input.getLength(); i++) {
      if (input.item(i).getNodeType() != Node.COMMENT_NODE) {
        result.add(input.item(i));
      }
    }
    return result;
  }

  @Override
  protected void setTransformAlgorithm(String transformAlgorithm) throws XMLException {
    if (transformAlgorithm == null) {
      throw new XMLException("C14N transform algorithm is null");
    }
    algorithm = transformAlgorithm;
  }

  @Override
  public String getTransformAlgorithm() {
    return algorithm;
  }

  private boolean withComments() {
    return algorithm.endsWith("#WithComments");
  }
}
