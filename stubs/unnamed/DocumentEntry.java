// Stand-in for an AndroidX DocumentFile node (the library's tree document: one document's
// context and Uri under a tree the user granted), as VideoActionListener walks such a tree.
package unnamed;

public final class DocumentEntry {
    /** The Context to query the document through. */
    public final Object context;
    /** The document's Uri (DocumentsContract.buildDocumentUriUsingTree). */
    public final Object uri;

    public DocumentEntry(Object context, Object uri, int kind, boolean virtual) {
        this.context = context;
        this.uri = uri;
    }
}
