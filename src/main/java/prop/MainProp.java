package prop;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Texts of the bundle prop/main.properties.
 */
public class MainProp {
    /**
     * Loaded once with the class; a missing bundle makes the class fail to initialise.
     */
    private static final ResourceBundle bundle = ResourceBundle.getBundle("prop.main");

    public static String getString(String key) {
        return getString(bundle, key);
    }

    /**
     * The text of key in the bundle, or !key! when it is missing.
     */
    static String getString(ResourceBundle texts, String key) {
        try {
            return texts.getString(key);
        } catch (MissingResourceException e) {
            // A missing key shows as text rather than throwing: MainSplitPane.30 becomes
            // !MainSplitPane.30!.
            return '!' + key + '!';
        }
    }
}
