// Stands in for IndexableRecyclerView's EntityWrapper (me.yokeyword:indexablerecyclerview, not served).
package me.yokeyword.indexablerv;

/** One row of an indexed list: either an index title or an item under that index. */
public class EntityWrapper<T> {
    final String index;
    final String pinyin;
    final T data;

    EntityWrapper(String index, String pinyin, T data) {
        this.index = index;
        this.pinyin = pinyin;
        this.data = data;
    }

    public String getIndex() {
        return index;
    }

    public String getPinyin() {
        return pinyin;
    }

    public T getData() {
        return data;
    }

    public boolean isTitle() {
        return data == null;
    }
}
