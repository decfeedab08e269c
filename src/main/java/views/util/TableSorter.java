/*
 * Passes every call through to the wrapped model and re-fires each of its change events with this
 * sorter as the source, so a table shown on the sorter stays current. Sorting itself is left to a
 * TableRowSorter that setTableHeader installs on the header's table.
 */
package views.util;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

/**
 * Wraps a table model so that a click on a column header sorts the rows.
 */
public class TableSorter extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final TableModel model;

    public TableSorter(TableModel model) {
        this.model = model;
        model.addTableModelListener(new TableModelListener() {
            public void tableChanged(TableModelEvent e) {
                // The new event copies the first and last row, the column and the type of the
                // original, so listeners see the same change range.
                fireTableChanged(new TableModelEvent(TableSorter.this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
            }
        });
    }

    public int getRowCount() {
        return model.getRowCount();
    }

    public int getColumnCount() {
        return model.getColumnCount();
    }

    public String getColumnName(int column) {
        return model.getColumnName(column);
    }

    public boolean isCellEditable(int row, int column) {
        return model.isCellEditable(row, column);
    }

    public Object getValueAt(int row, int column) {
        return model.getValueAt(row, column);
    }

    public void setTableHeader(JTableHeader header) {
        header.getTable().setRowSorter(new TableRowSorter(this));
    }
}
