/*
 * Shows facts about the viewer's own JVM rather than PBX data, so loadInitialData and
 * stopMonitoring are empty and all the work happens in refresh.
 */
package views;

import java.util.Hashtable;

import javax.swing.JTextArea;

/**
 * Shows the Java version and vendor, the operating system and the memory in use.
 */
public class InfoJava extends SSAInfoPanel {
    private static final long serialVersionUID = 1L;
    private final JTextArea text = new JTextArea();

    public InfoJava(Hashtable params) {
        super(params);
        text.setEditable(false);
        add(text);
    }

    public String getTitle() {
        return "Java Info";
    }

    public void loadInitialData(boolean reload) {
    }

    public void refresh() {
        Runtime runtime = Runtime.getRuntime();
        // Memory in use is total minus free heap, in KB by integer division; for example, 64 MB
        // total with 24 MB free gives 40960 KB of 65536 KB.
        text.setText("Java: " + System.getProperty("java.version") + ", " + System.getProperty("java.vendor")
                + "\nOS: " + System.getProperty("os.name") + " " + System.getProperty("os.version") + " (" + System.getProperty("os.arch") + ")"
                + "\nMemory in use: " + (runtime.totalMemory() - runtime.freeMemory()) / 1024 + " KB of " + runtime.totalMemory() / 1024 + " KB");
    }

    public void stopMonitoring(String newNodeIdent) {
    }
}
