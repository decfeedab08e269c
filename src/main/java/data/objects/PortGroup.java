/*
 * Is a port group node whose createChild makes key 8 an ExtensionsGroup and key 4 a VoIpGroup, so
 * the typed getters can cast what getChild returns. The getters answer null until those children
 * exist, for example after Session has read their paths. getIndex is this group's key under
 * PortGroups.
 */
package data.objects;

import data.DataObject;
import data.basictypes.Cardinal;

/**
 * A port group: its type, its extensions group (8) and its VoIP group (4).
 */
public class PortGroup extends DataObject {
    public PortGroup(DataObject parent, int key) {
        super(parent, key);
    }

    protected DataObject createChild(int childKey) {
        if (childKey == 8)
            return new ExtensionsGroup(this, childKey);
        if (childKey == 4)
            return new VoIpGroup(this, childKey);
        return super.createChild(childKey);
    }

    public int getIndex() {
        return key;
    }

    public Cardinal getType() {
        return getCardinal("type");
    }

    public ExtensionsGroup getExtensionsGroup() {
        return (ExtensionsGroup) getChild(8);
    }

    public VoIpGroup getVoipGroup() {
        return (VoIpGroup) getChild(4);
    }
}
