package data.objects;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import data.DataObject;

/**
 * The root of the switch's data: port groups (0), trunks (1) and the overload state (2).
 */
public class Switch extends DataObject {
    public Switch() {
        super(null, 0);
    }

    /**
     * Only key 0 is typed; trunks (1) and overload (2) stay plain objects read by value name.
     */
    protected DataObject createChild(int childKey) {
        return childKey == 0 ? new PortGroups(this, childKey) : super.createChild(childKey);
    }

    /**
     * Null until the port groups were read.
     */
    public PortGroups getPortGroups() {
        return (PortGroups) getChild(0);
    }

    public List getTrunkNumbers() {
        DataObject trunks = getChild(1);
        String value = trunks == null ? null : trunks.getValue("trunks");
        // A new Vector each call; a missing or empty text gives an empty list, not one empty
        // entry.
        return value == null || value.length() == 0 ? new Vector() : new Vector(Arrays.asList(value.split(",")));
    }

    public boolean isOverload() {
        DataObject overload = getChild(2);
        // No value yet, or any text but 1, counts as no overload.
        return overload != null && "1".equals(overload.getValue("overload"));
    }
}
