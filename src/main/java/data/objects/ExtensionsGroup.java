package data.objects;

import java.util.Arrays;
import java.util.List;

import data.DataObject;

/**
 * The extension numbers of a port group.
 */
public class ExtensionsGroup extends DataObject {
    public ExtensionsGroup(DataObject parent, int key) {
        super(parent, key);
    }

    /**
     * Null when the PBX gave no extensions.
     */
    public List getExtensions() {
        String value = getValue("extensions");
        // Split on commas into a fixed-size list, so add and remove throw.
        return value == null ? null : Arrays.asList(value.split(","));
    }
}
