/*
 * Looks keys up in prop.views through MainProp's helper, so missing keys also come back as !key!.
 */
package prop;

import java.util.ResourceBundle;

/**
 * Texts of the bundle prop/views.properties.
 */
public class ViewsProp {
    private static final ResourceBundle bundle = ResourceBundle.getBundle("prop.views");

    public static String getString(String key) {
        return MainProp.getString(bundle, key);
    }
}
