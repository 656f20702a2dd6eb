/*
 * Declares operations over GeneratedMessageBase nodes and their values: creating, comparing and
 * indexing nodes, managing values, and writing one, which may throw EncodingException.
 */
package unnamed;

public interface NodeMap {

    GeneratedMessageBase newNode();

    int indexOfNode(GeneratedMessageBase node);

    void putValue(Object key, Object value);

    int indexOfKey(NodeKey key);

    boolean containsValue(Object value);

    boolean sameNode(GeneratedMessageBase first, GeneratedMessageBase second);

    void removeValue(Object value);

    void writeValue(Object token, DismissListener dismissListener) throws EncodingException;
}
