/*
 * Provides a table panel whose table sits in a scroll pane in the center; subclasses fill the
 * table and override handleMouseClicked to react to double clicks.
 */
package views;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Hashtable;

import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * Info panel that shows a table; a double click on a row calls handleMouseClicked.
 */
public abstract class InfoList extends SSAInfoPanel {
    private static final long serialVersionUID = 1L;
    private final JTable jTable = new JTable();

    public InfoList(Hashtable params) {
        super(params);
        add(new JScrollPane(jTable));
        jTable.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Only a click count of exactly two reaches the hook, so single and triple clicks
                // do nothing here.
                if (e.getClickCount() == 2)
                    handleMouseClicked();
            }
        });
    }

    public JTable getJTable() {
        return jTable;
    }

    protected void layoutListTable() {
        jTable.revalidate();
        jTable.repaint();
    }

    protected void handleMouseClicked() {
    }
}
