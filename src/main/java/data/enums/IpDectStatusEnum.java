package data.enums;

import data.basictypes.Cardinal;

import prop.ViewsProp;

/**
 * The status of an IP DECT system or connection (0 down, 1 up).
 */
public class IpDectStatusEnum {
    private final Cardinal value;

    public IpDectStatusEnum(Cardinal value) {
        this.value = value;
    }

    public Cardinal getValue() {
        return value;
    }

    public String toLocalizedString() {
        // The key carries the number, e.g. IpDectStatusEnum.1; a missing text comes back as !key!.
        return ViewsProp.getString("IpDectStatusEnum." + value);
    }
}
