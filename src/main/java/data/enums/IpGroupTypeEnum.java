package data.enums;

import data.basictypes.Cardinal;

/**
 * The type of a port group (13: IP DECT).
 */
public class IpGroupTypeEnum {
    private final Cardinal value;

    /**
     * PortGroups compares this by getIntValue, not by identity.
     */
    public IpGroupTypeEnum(Cardinal value) {
        this.value = value;
    }

    public Cardinal getValue() {
        return value;
    }
}
