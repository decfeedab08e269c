/*
 * Keeps one node of a tree keyed by int, with a map of string values and a sorted map of children.
 * child walks or grows the tree and asks the overridable createChild hook, so subclasses can
 * choose a typed child for each key. setValues swaps in a new map only when its content differs,
 * then notifies listeners from this node up to the root, so a listener on an ancestor hears of
 * every change below it.
 */
package data;

import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

import data.basictypes.Cardinal;

/**
 * An object of the switch's data tree: string values, numbered children and listeners.
 */
public class DataObject {
    private final DataObject parent;
    protected final int key;
    private Hashtable values = new Hashtable();
    protected final TreeMap children = new TreeMap();
    private final Vector listeners = new Vector();

    public DataObject(DataObject parent, int key) {
        this.parent = parent;
        this.key = key;
    }

    public DataObject getParent() {
        return parent;
    }

    public void addDataObjectListener(DataObjectListener listener) {
        listeners.add(listener);
    }

    public void removeDataObjectListener(DataObjectListener listener) {
        listeners.remove(listener);
    }

    public String getValue(String name) {
        return (String) values.get(name);
    }

    protected Cardinal getCardinal(String name) {
        String value = getValue(name);
        // A value that is not a decimal long makes Long.parseLong throw NumberFormatException.
        return value == null ? null : new Cardinal(Long.parseLong(value));
    }

    protected synchronized DataObject getChild(int childKey) {
        return (DataObject) children.get(Integer.valueOf(childKey));
    }

    /**
     * The child with this key, created when it is missing.
     */
    public synchronized DataObject child(int childKey) {
        // getChild and child lock the same object, so two threads asking for the same missing key
        // get one child, not two.
        DataObject child = getChild(childKey);
        if (child == null) {
            child = createChild(childKey);
            children.put(Integer.valueOf(childKey), child);
        }
        return child;
    }

    protected DataObject createChild(int childKey) {
        return new DataObject(this, childKey);
    }

    /**
     * Stores the values; when they changed, this object's listeners and those of its ancestors are told.
     */
    public void setValues(Hashtable newValues) {
        // Hashtable.equals compares entries, so reading the same data again fires no events; the
        // given map is kept by reference, not copied.
        if (newValues.equals(values))
            return;
        values = newValues;
        DataObjectEvent event = new DataObjectEvent(this);
        for (DataObject o = this; o != null; o = o.parent) {
            // Each listener list is copied to an array first, so a listener may add or remove
            // listeners while events are being sent.
            Object all[] = o.listeners.toArray();
            for (int i = 0; i < all.length; i++)
                ((DataObjectListener) all[i]).dataUpdated(event);
        }
    }
}
