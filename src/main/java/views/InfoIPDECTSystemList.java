/*
 * Lists the switch's VoIP port groups of one group type as table rows, showing each group's DECT
 * system identity, master and standby addresses and statuses, connection state and extension
 * count. refresh collects the port groups of the type built from 13. For each group it retrieves
 * and then monitors the extension, VoIP and DECT identifiers through the session, and it loads the
 * VoIP groups into the sortable table model. The model's getColValue derives every cell from a
 * VoIpGroup and its parent PortGroup. A listener on the port-group collection refreshes the status
 * and count columns, and selecting one row navigates the tree to that group's node.
 */
package views;

import comm.SSACommException;

import data.DataObjectEvent;
import data.DataObjectListener;
import data.Identifier;
import data.SortedDataObjectList;
import data.basictypes.Cardinal;
import data.enums.IpGroupTypeEnum;
import data.objects.PortGroup;
import data.objects.Switch;
import data.objects.VoIpGroup;

import java.awt.Dimension;
import java.util.Hashtable;
import java.util.Vector;
import java.util.logging.Logger;

import javax.help.CSH;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;

import main.Session;

import prop.ViewsProp;

import views.util.SSATableModel;
import views.util.TableSorter;

public class InfoIPDECTSystemList extends InfoList implements DataObjectListener {
    private static final long serialVersionUID = 6419454690345453793L;
    static Logger logger = Logger.getLogger(InfoIPDECTSystemList.class.getName());
    /**
     * Column indexes used by the getColValue switch and by dataUpdated. They must stay in the same
     * order as the headers and widths set in the constructor.
     */
    private static final int IDENT = 0;
    private static final int MASTER_ADDRESS = 1;
    private static final int MASTER_STATUS = 2;
    private static final int STANDBY_ADDRESS = 3;
    private static final int STANDBY_STATUS = 4;
    private static final int CONNECTION_STATUS = 5;
    private static final int EXTENSION_COUNT = 6;
    private String columnNames[];
    private SSATableModel model;

    public String getTitle() {
        return ViewsProp.getString("InfoExtensionList.3");
    }

    /**
     * Fetches no table data here and ignores the reload flag; it only has the main pane check the
     * navigation tree's child data. Rows are filled by refresh, which MainSplitPane$70 calls after
     * this load.
     */
    public void loadInitialData(boolean reload) throws SSACommException {
        logger.entering(getClass().getName(), "loadInitialData");
        mainPane.checkDataForNavTreeChilds();
        logger.exiting(getClass().getName(), "loadInitialData");
    }

    public void refresh() {
        Session session = mainPane.getSession();
        Switch sw = session.getSw();
        try {
            // Exceptions anywhere in the steps below are caught at the end and only logged.
            PortGroup list[] = sw.getPortGroups().getVoipExtGroups(new IpGroupTypeEnum(new Cardinal(13L)));
            // Single selection matches the single-row checks in handleMouseClicked and
            // isSelectPossible.
            getJTable().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            // Keys are positions in list, so groups without a VoIP group leave gaps. For example,
            // if only entries 0 and 2 of three have one, the keys are 0 and 2.
            SortedDataObjectList vgList = new SortedDataObjectList();
            int i = 0;
            // Walks list once from index 0. An empty array reaches the break immediately and
            // produces an empty model.
            do {
                if (i >= list.length)
                    break;
                PortGroup pg = list[i];
                if (pg != null) {
                    // Collects this group's identifiers, each starting with 0 and the group index:
                    // suffix 8 for the extensions group, 4 for the VoIP group, and 4, 12 for its
                    // DECT system.
                    Vector ids = new Vector();
                    if (pg.getExtensionsGroup() != null)
                        ids.add(new Identifier(
                                new int[] {
                                    0, pg.getIndex(), 8
                                }));
                    // Only groups with a VoIP group become rows. A group with only an extensions
                    // group is fetched but not shown.
                    if (pg.getVoipGroup() != null) {
                        vgList.put(i, pg.getVoipGroup());
                        ids.add(new Identifier(
                                new int[] {
                                    0, pg.getIndex(), 4
                                }));
                        // The DECT identifier is requested only when a DECT system object is
                        // already present on the VoIP group.
                        if (pg.getVoipGroup().getIpDectSystem() != null)
                            ids.add(new Identifier(
                                    new int[] {
                                        0, pg.getIndex(), 4, 12
                                    }));
                    }
                    // Groups with nothing to fetch skip the session. Every other group costs one
                    // retrieve call and then one monitor call for the same identifiers.
                    if (ids.size() > 0) {
                        Identifier idArray[] = (Identifier[]) ids.toArray(new Identifier[ids.size()]);
                        session.retrieveData(idArray, mainPane.getStatusProgressBar(), 80);
                        session.monitorData(idArray, mainPane.getStatusProgressBar(), 20);
                    }
                }
                i++;
            } while (true);
            // Runs only after every session call succeeds. An exception in the loop skips it and
            // leaves the previous rows in the model.
            model.updateData(vgList);
            layoutListTable();
        } catch (Exception e) {
            logger.warning(e.toString());
            logger.throwing(getClass().getName(), "refresh", e);
        }
    }

    /**
     * Listens on the whole port-group collection rather than on each group. With no collection
     * nothing is registered.
     */
    public void startDataObjectListeners() {
        logger.entering(getClass().getName(), "startDataObjectListeners");
        Session session = mainPane.getSession();
        Switch sw = session.getSw();
        if (sw.getPortGroups() != null) {
            sw.getPortGroups().addDataObjectListener(this);
            logger.finest("Listener for the PortGroup object added.");
        }
        logger.exiting(getClass().getName(), "startDataObjectListeners");
    }

    /**
     * Mirrors startDataObjectListeners. newNodeIdent is not used.
     */
    public void stopDataObjectListeners(String newNodeIdent) {
        logger.entering(getClass().getName(), "stopDataObjectListeners");
        Switch sw = mainPane.getSession().getSw();
        if (sw.getPortGroups() != null)
            sw.getPortGroups().removeDataObjectListener(this);
        logger.exiting(getClass().getName(), "stopDataObjectListeners");
    }

    public boolean updateChilds() {
        return true;
    }

    /**
     * Recomputes only the master status, standby status and extension-count columns. Identity,
     * addresses and connection status are not refreshed here.
     */
    @Override
	public void dataUpdated(DataObjectEvent e) {
        logger.entering(getClass().getName(), "dataUpdated");
        model.refreshColumn(MASTER_STATUS);
        model.refreshColumn(STANDBY_STATUS);
        model.refreshColumn(EXTENSION_COUNT);
        logger.exiting(getClass().getName(), "dataUpdated");
    }

    /**
     * Acts only when exactly one row is selected and the value read at column -1 is a VoIpGroup.
     * Other values are ignored.
     */
    protected void handleMouseClicked() {
        try {
            if (getJTable().getSelectedRowCount() != 1)
                return;
            int row = getJTable().getSelectedRow();
            if (row == -1)
                return;
            Object obj;
            if ((obj = getJTable().getValueAt(row, -1)) instanceof VoIpGroup) {
                VoIpGroup vg = (VoIpGroup) obj;
                PortGroup pg = (PortGroup) vg.getParent();
                // Expands this panel's own tree node, taken from the Ident parameter, before
                // navigating. The target name is "IP Dect Systems" followed by the port-group
                // index, so index 3 gives "IP Dect Systems3".
                mainPane.expand((String) params.get("Ident"));
                mainPane.navigateTo("IP Dect Systems" + pg.getIndex());
            }
        } catch (Exception e) {
            logger.warning(e.toString());
            logger.throwing(getClass().getName(), "handleMouseClicked", e);
        }
    }

    /**
     * Does nothing; listener removal happens in stopDataObjectListeners.
     */
    public void stopMonitoring(String newNodeIdent) {
    }

    /**
     * The select action does exactly what a click on the current selection does.
     */
    public void actionSelect() {
        handleMouseClicked();
    }

    public boolean canSelect() {
        return true;
    }

    /**
     * Uses the same single-row condition as handleMouseClicked, so select is offered only when it
     * can act.
     */
    public boolean isSelectPossible() {
        if (getJTable().getSelectedRowCount() == 1)
            return true;
        return false;
    }

    /**
     * Header keys 0 to 5 and then 7 are read, and key 6 is skipped. This yields seven headers that
     * match the seven column indexes.
     */
    public InfoIPDECTSystemList(Hashtable params) {
        super(params);
        columnNames = (new String[] {
            ViewsProp.getString("InfoIPDECTSystemList.0"), ViewsProp.getString("InfoIPDECTSystemList.1"), ViewsProp.getString("InfoIPDECTSystemList.2"), ViewsProp.getString("InfoIPDECTSystemList.3"), ViewsProp.getString("InfoIPDECTSystemList.4"), ViewsProp.getString("InfoIPDECTSystemList.5"),
            ViewsProp.getString("InfoIPDECTSystemList.7")
        });
        model = new SSATableModel(columnNames, false) {
            private static final long serialVersionUID = -149665381391662612L;

            // Returns "" when the row object or the switch is missing. A field that is absent
            // leaves value null. A failed cast or call is only logged, so that cell also comes
            // back null.
            protected Object getColValue(Object data, int column) {
                Object value = null;
                Switch sw = mainPane.getSession().getSw();
                if (data == null || sw == null)
                    return "";
                try {
                    VoIpGroup vg = (VoIpGroup) data;
                    PortGroup pg = (PortGroup) vg.getParent();
                    VoIpGroup.IPDECTSystem ipDect = vg.getIpDectSystem();
                    switch (column) {
                    case IDENT:
                        // Prefers the line number and falls back to the node address. Without a
                        // DECT system the cell stays null.
                        if (ipDect != null && ipDect.getLineNumber() != null)
                            value = ipDect.getLineNumber();
                        else if (ipDect != null)
                            value = ipDect.getNodeAddress();
                        break;

                    case MASTER_ADDRESS:
                        if (ipDect != null && ipDect.getMasterAddress() != null)
                            value = ipDect.getMasterAddress();
                        break;

                    case MASTER_STATUS:
                        if (ipDect != null && ipDect.getMasterStatus() != null)
                            value = ipDect.getMasterStatus().toLocalizedString();
                        break;

                    case STANDBY_ADDRESS:
                        if (ipDect != null && ipDect.getStandbyAddress() != null)
                            value = ipDect.getStandbyAddress();
                        break;

                    case STANDBY_STATUS:
                        if (ipDect != null && ipDect.getStandbyStatus() != null)
                            value = ipDect.getStandbyStatus().toLocalizedString();
                        break;

                    // Chooses one of four texts from two facts: whether the connection value is 1
                    // and whether a line number exists. Value 1 gives key 9 with a line number and
                    // 11 without it. Any other value gives 10 with a line number and 8 without it.
                    case CONNECTION_STATUS:
                        if (ipDect != null && ipDect.getPBXConnectionStatus() != null)
                            if (ipDect.getPBXConnectionStatus().getValue().getIntValue() == 1) {
                                if (ipDect.getLineNumber() != null)
                                    value = ViewsProp.getString("InfoIPDECTSystemList.9");
                                else
                                    value = ViewsProp.getString("InfoIPDECTSystemList.11");
                            } else
                            if (ipDect.getLineNumber() != null)
                                value = ViewsProp.getString("InfoIPDECTSystemList.10");
                            else
                                value = ViewsProp.getString("InfoIPDECTSystemList.8");
                        break;

                    // Shows 0 instead of blank when the extensions group or its list is missing.
                    case EXTENSION_COUNT:
                        if (pg.getExtensionsGroup() != null && pg.getExtensionsGroup().getExtensions() != null)
                            value = new Cardinal(pg.getExtensionsGroup().getExtensions().size());
                        else
                            value = new Cardinal(0L);
                        break;
                    }
                } catch (Exception e) {
                    logger.throwing(getClass().getName(), "getColValue", e);
                }
                return value;
            }

            public boolean updateChilds() {
                return true;
            }

        };
        setPreferredSize(new Dimension(550, 100));
        CSH.setHelpIDString(this, "IP_DECT_Selection");
        try {
            // The table displays the sorter rather than the model, so header clicks reorder view
            // rows. The model still gets the table through setShowingTable.
            TableSorter sorter = new TableSorter(model);
            getJTable().setModel(sorter);
            sorter.setTableHeader(getJTable().getTableHeader());
            model.setShowingTable(getJTable());
            // All seven columns use centered text.
            int cCol[] = {
                0, 1, 2, 3, 4, 5, 6
            };
            for (int i = 0; i < cCol.length; i++) {
                DefaultTableCellRenderer renderer = new DefaultTableCellRenderer();
                renderer.setHorizontalAlignment(DefaultTableCellRenderer.CENTER);
                getJTable().getColumnModel().getColumn(cCol[i]).setCellRenderer(renderer);
            }

            // Minimum and preferred widths, in column-index order. For example, the identity
            // column gets 120 and the extension count gets 60.
            int colWidth[] = {
                120, 80, 80, 80, 80, 80, 60
            };
            for (int i = 0; i < colWidth.length; i++) {
                getJTable().getColumnModel().getColumn(i).setMinWidth(colWidth[i]);
                getJTable().getColumnModel().getColumn(i).setPreferredWidth(colWidth[i]);
            }

        } catch (Exception e) {
            logger.warning(e.toString());
            logger.throwing(getClass().getName(), "InfoIPDECTSystemList", e);
        }
    }
}
