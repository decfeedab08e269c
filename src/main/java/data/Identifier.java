package data;

/**
 * The number path of a data object, written like 0.3.4.12.
 */
public class Identifier {
    private final int path[];

    /**
     * The array is kept as given, so later changes to it change the text.
     */
    public Identifier(int path[]) {
        this.path = path;
    }

    /**
     * Example: {0, 3, 12} gives 0.3.12, and {1} gives 1.
     */
    public String toString() {
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < path.length; i++)
            text.append(i == 0 ? "" : ".").append(path[i]);
        return text.toString();
    }
}
