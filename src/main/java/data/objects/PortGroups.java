package data.objects;

import java.util.Iterator;

import data.DataObject;
import data.enums.IpGroupTypeEnum;

/**
 * The port groups, by index.
 */
public class PortGroups extends DataObject {
    public PortGroups(DataObject parent, int key) {
        super(parent, key);
    }

    protected DataObject createChild(int childKey) {
        return new PortGroup(this, childKey);
    }

    /**
     * The port groups of this type at their index; the other places are null.
     */
    public synchronized PortGroup[] getVoipExtGroups(IpGroupTypeEnum type) {
        // Sized to the highest key plus one so each group sits at its own index: keys 0, 2 and 5
        // give length 6.
        PortGroup list[] = new PortGroup[children.isEmpty() ? 0 : ((Integer) children.lastKey()).intValue() + 1];
        for (Iterator i = children.values().iterator(); i.hasNext();) {
            PortGroup pg = (PortGroup) i.next();
            // Groups whose type was not read yet are left out.
            if (pg.getType() != null && pg.getType().getIntValue() == type.getValue().getIntValue())
                list[pg.getIndex()] = pg;
        }
        return list;
    }
}
