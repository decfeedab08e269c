/*
 * Is a VoIP group node whose createChild makes key 12 an IPDECTSystem, which getIpDectSystem casts
 * back; it is null until a path ending in 12 under this group has been read. IPDECTSystem turns
 * its string values into typed results: line and node become Cardinal, the two addresses stay raw
 * strings, and the three status values become IpDectStatusEnum.
 */
package data.objects;

import data.DataObject;
import data.basictypes.Cardinal;
import data.enums.IpDectStatusEnum;

/**
 * The VoIP group of a port group, with its IP DECT system (12).
 */
public class VoIpGroup extends DataObject {
    public VoIpGroup(DataObject parent, int key) {
        super(parent, key);
    }

    protected DataObject createChild(int childKey) {
        return childKey == 12 ? new IPDECTSystem(this, childKey) : super.createChild(childKey);
    }

    public IPDECTSystem getIpDectSystem() {
        return (IPDECTSystem) getChild(12);
    }

    /**
     * An IP DECT system; each getter answers null when the PBX gave no such value.
     */
    public static class IPDECTSystem extends DataObject {
        public IPDECTSystem(DataObject parent, int key) {
            super(parent, key);
        }

        public Cardinal getLineNumber() {
            return getCardinal("line");
        }

        public Cardinal getNodeAddress() {
            return getCardinal("node");
        }

        public String getMasterAddress() {
            return getValue("master");
        }

        public String getStandbyAddress() {
            return getValue("standby");
        }

        public IpDectStatusEnum getMasterStatus() {
            return status("masterStatus");
        }

        public IpDectStatusEnum getStandbyStatus() {
            return status("standbyStatus");
        }

        public IpDectStatusEnum getPBXConnectionStatus() {
            return status("pbx");
        }

        /**
         * Shared by the three status getters: a missing value gives null rather than an enum, and
         * a non-numeric one makes getCardinal throw NumberFormatException.
         */
        private IpDectStatusEnum status(String name) {
            Cardinal value = getCardinal(name);
            return value == null ? null : new IpDectStatusEnum(value);
        }
    }
}
