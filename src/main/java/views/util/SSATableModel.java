/*
 * Adapts a list of row objects to a JTable: updateData replaces the whole row vector and fires a
 * full data-changed event, and getValueAt hands each cell to the subclass's getColValue. One flag
 * decides editability for every cell.
 */
package views.util;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import data.SortedDataObjectList;

/**
 * Table model over row objects; column -1 answers the row object itself.
 */
public abstract class SSATableModel extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private final String columnNames[];
    private final boolean editable;
    private Vector rows = new Vector();
    private JTable showingTable;

    public SSATableModel(String columnNames[], boolean editable) {
        this.columnNames = columnNames;
        this.editable = editable;
    }

    protected abstract Object getColValue(Object data, int column);

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public String getColumnName(int column) {
        return columnNames[column];
    }

    public boolean isCellEditable(int row, int column) {
        return editable;
    }

    public Object getValueAt(int row, int column) {
        Object data = rows.get(row);
        // Column -1 returns the row object itself, so callers can get the object behind a row
        // without a real column; an out-of-range row throws from Vector.get.
        return column == -1 ? data : getColValue(data, column);
    }

    /**
     * The rows become the list's values in key order.
     */
    public void updateData(SortedDataObjectList list) {
        rows = new Vector(list.values());
        fireTableDataChanged();
    }

    public void refreshColumn(int column) {
        // Repaints the whole table, not just the given column, and does nothing until
        // setShowingTable has been called.
        if (showingTable != null)
            showingTable.repaint();
    }

    public void setShowingTable(JTable table) {
        showingTable = table;
    }
}
