/*
 * A TreeMap of rows sorted by Integer key; put(int, Object) boxes the key.
 */
package data;

import java.util.TreeMap;

/**
 * Table rows by number key.
 */
public class SortedDataObjectList extends TreeMap {
    private static final long serialVersionUID = 1L;

    public Object put(int key, Object value) {
        return put(Integer.valueOf(key), value);
    }
}
