/*
 * Wraps a long; getIntValue casts to int, keeping only the low 32 bits.
 */
package data.basictypes;

/**
 * An unsigned number of the switch.
 */
public class Cardinal {
    private final long value;

    public Cardinal(long value) {
        this.value = value;
    }

    public int getIntValue() {
        return (int) value;
    }

    public String toString() {
        return Long.toString(value);
    }
}
