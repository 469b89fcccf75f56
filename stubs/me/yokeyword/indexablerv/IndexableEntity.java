// Stands in for IndexableRecyclerView's IndexableEntity (me.yokeyword:indexablerecyclerview, not served).
package me.yokeyword.indexablerv;

/** An item that names the text it is indexed by. */
public interface IndexableEntity {
    String getFieldIndexBy();
}
