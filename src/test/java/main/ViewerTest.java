/*
 * Drives the whole viewer end to end: each test copies stubs/pbx.txt to a temp file, starts
 * stubs/pbx.py on a free port to serve it, and opens an SSAViewer against it. Tests change the PBX
 * by editing that file, act on Swing components on the event thread through edt, and poll with
 * waitUntil because loading runs on a separate thread. Stopping the script lets tests check the
 * offline and failure paths.
 */
package main;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.swing.AbstractButton;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;
import javax.swing.tree.TreePath;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import prop.MainProp;

import views.InfoIPDECTSystemList;
import views.InfoJava;
import views.SSAInfoPanel;

/**
 * The viewer's jobs against the PBX stand-in, each test with its own copy of stubs/pbx.txt.
 */
public class ViewerTest {
    /**
     * Per-test copy of the PBX data that the script serves; edit rewrites it to change what the
     * viewer reads next.
     */
    private File data;
    private Process pbx;
    private SSAViewer viewer;
    private MainSplitPane pane;

    @Before
    public void start() throws Exception {
        // REPLACE_EXISTING is needed because createTempFile has already created the file.
        data = File.createTempFile("pbx", ".txt");
        Files.copy(Paths.get("stubs/pbx.txt"), data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        int port = freePort();
        pbx = new ProcessBuilder("python3", "stubs/pbx.py", data.getPath(), "" + port).inheritIO().start();
        Session session = new Session("localhost", port);
        // Retries up to 100 times, 100 ms apart (about 10 s), while the script starts listening,
        // with a new Session on each try; if it never comes online, the viewer starts with an
        // offline session.
        for (int i = 0; i < 100 && !session.isOnline(); i++) {
            Thread.sleep(100);
            session = new Session("localhost", port);
        }
        viewer = new SSAViewer(session);
        pane = viewer.mainPane;
        edt(new Runnable() {
            public void run() {
                viewer.setVisible(true);
                pane.jNavTree.requestFocus();
            }
        });
        // Every test begins only once Trunk803 is in the tree and the tree holds focus, which the
        // key tests rely on.
        waitUntil(new Callable() {
            public Object call() {
                return node("Trunk803") != null && pane.jNavTree.isFocusOwner();
            }
        });
    }

    @After
    public void stop() {
        pbx.destroy();
        viewer.dispose();
    }

    /**
     * Port 0 lets the system pick a free port; the socket is closed so the script can bind that
     * number.
     */
    private static int freePort() throws Exception {
        ServerSocket socket = new ServerSocket(0);
        socket.close();
        return socket.getLocalPort();
    }

    private static void waitUntil(Callable condition) throws Exception {
        // Polls every 50 ms and fails with "timed out" after 15 s; any result other than
        // Boolean.TRUE, null included, counts as not yet.
        for (long end = System.currentTimeMillis() + 15000; !Boolean.TRUE.equals(condition.call()); Thread.sleep(50))
            assertTrue("timed out", System.currentTimeMillis() < end);
    }

    private static void edt(Runnable task) throws Exception {
        // invokeAndWait blocks until the task has run and rethrows anything it throws, wrapped in
        // InvocationTargetException, so assertions inside edt blocks fail the test.
        SwingUtilities.invokeAndWait(task);
    }

    private void edit(String from, String to) throws Exception {
        // Replaces every occurrence in the whole file using the default charset; if from is
        // absent, the file stays as it was and the following wait times out.
        Files.write(data.toPath(), new String(Files.readAllBytes(data.toPath())).replace(from, to).getBytes());
    }

    private void stopPbx() throws Exception {
        pbx.destroy();
        pbx.waitFor();
    }

    private MainSplitPane.SSATreeNode node(String ident) {
        TreePath path = pane.getTreePathForIdent(ident);
        return path == null ? null : (MainSplitPane.SSATreeNode) path.getLastPathComponent();
    }

    private String children(String ident) {
        return Collections.list(node(ident).children()).toString();
    }

    private String selected() {
        return ((MainSplitPane.SSATreeNode) pane.jNavTree.getLastSelectedPathComponent()).getIdent();
    }

    private String title() {
        return ((TitledBorder) pane.infoPanel.getBorder()).getTitle();
    }

    private void waitForPanel(final Class type) throws Exception {
        waitUntil(new Callable() {
            public Object call() {
                // A default cursor is also required, so the wait lasts until loading has ended,
                // not just until the panel appears.
                return type.isInstance(pane.infoPanel) && viewer.getCursor().getType() == Cursor.DEFAULT_CURSOR;
            }
        });
    }

    private void waitForStatus(final SSAViewer window, final String key) throws Exception {
        waitUntil(new Callable() {
            public Object call() {
                return window.jStatusLabel.getText().equals(MainProp.getString(key)) && window.getCursor().getType() == Cursor.DEFAULT_CURSOR;
            }
        });
    }

    private void select(final String ident) throws Exception {
        edt(new Runnable() {
            public void run() {
                pane.jNavTree.setSelectionPath(pane.getTreePathForIdent(ident));
            }
        });
    }

    private void press(final AbstractButton button) throws Exception {
        edt(new Runnable() {
            public void run() {
                button.doClick();
            }
        });
    }

    private void key(final int code, final char c, final int modifiers) throws Exception {
        edt(new Runnable() {
            public void run() {
                // Dispatches only a KEY_PRESSED event, straight to the tree, so focus does not
                // decide where it goes.
                pane.jNavTree.dispatchEvent(new KeyEvent(pane.jNavTree, KeyEvent.KEY_PRESSED, 0, modifiers, code, c));
            }
        });
    }

    private JTable showIpDectList() throws Exception {
        select("IP Dect Systems");
        waitForPanel(InfoIPDECTSystemList.class);
        return ((InfoIPDECTSystemList) pane.infoPanel).getJTable();
    }

    private static String row(JTable table, int row) {
        Vector cells = new Vector();
        // Reads through the JTable, so row is a view index and follows any sort order.
        for (int column = 0; column < table.getColumnCount(); column++)
            cells.add(table.getValueAt(row, column));
        return cells.toString();
    }

    @Test
    public void startShowsTheTrunksAndRefreshTreeReadsThemAgain() throws Exception {
        assertEquals("[Trunks, IP DECT Systems]", children("PBX"));
        assertEquals("[801, 802, 803]", children("Trunks"));
        select("Trunk802");
        // Trunks 801 and 803 go away and 805 comes in; the selected Trunk802 survives the tree
        // refresh and stays selected.
        edit("trunks=801,802,803", "trunks=802,805");
        press(pane.jFooterPanel.refreshTreeButton);
        waitForStatus(viewer, "MainSplitPane.166");
        assertEquals("[802, 805]", children("Trunks"));
        assertEquals("Trunk802", selected());
    }

    @Test
    public void refreshTreeWarnsWithoutThePbxAndBuildsTheTreeOffline() throws Exception {
        stopPbx();
        // With the script stopped, the refresh shows a status with an icon and keeps the old
        // trunks.
        press(pane.jFooterPanel.refreshTreeButton);
        waitForStatus(viewer, "MainSplitPane.155");
        assertNotNull(viewer.jStatusLabel.getIcon());
        assertEquals("[801, 802, 803]", children("Trunks"));
        // A viewer on a port with no listener still builds a tree that contains the IP Dect
        // Systems node.
        SSAViewer offline = new SSAViewer(new Session("localhost", freePort()));
        waitForStatus(offline, "MainSplitPane.166");
        assertNotNull(offline.mainPane.getTreePathForIdent("IP Dect Systems"));
        offline.dispose();
    }

    @Test
    public void ipDectListShowsARowPerSystem() throws Exception {
        final JTable table = showIpDectList();
        assertEquals("IP DECT Systems", title());
        assertEquals("[IP DECT System 1, IP DECT System 3]", children("IP Dect Systems"));
        assertEquals(2, table.getRowCount());
        assertEquals("[5, 192.0.2.10, up, 192.0.2.11, up, Line connected, 3]", row(table, 0));
        String node = "[12, 192.0.2.20, down, null, null, Node not connected, 2]";
        assertEquals(node, row(table, 1));
        edt(new Runnable() {
            public void run() {
                // TableSorter does not override getColumnClass, so column 0 has class Object and
                // TableRowSorter compares the cells' strings: "12" sorts before "5", which moves
                // the second system to row 0.
                table.getRowSorter().toggleSortOrder(0);
            }
        });
        assertEquals(node, row(table, 0));
    }

    @Test
    public void ipDectListFollowsThePbx() throws Exception {
        final JTable table = showIpDectList();
        // Nothing is pressed here, so the open table must pick up the change by itself.
        edit("masterStatus=0 pbx=0", "masterStatus=1 pbx=1");
        waitUntil(new Callable() {
            public Object call() {
                return row(table, 1).equals("[12, 192.0.2.20, up, null, null, Node connected, 2]");
            }
        });
    }

    @Test
    public void selectAndDoubleClickOpenTheNodeOfTheRow() throws Exception {
        final JTable table = showIpDectList();
        // With no table row selected, the select button leaves the tree selection where it was.
        press(pane.jFooterPanel.selectButton);
        assertEquals("IP Dect Systems", selected());
        edt(new Runnable() {
            public void run() {
                table.setRowSelectionInterval(1, 1);
                pane.jFooterPanel.selectButton.doClick();
                assertEquals("IP Dect Systems3", selected());
                table.setRowSelectionInterval(0, 0);
                // A two-click MOUSE_CLICKED event at (5, 5) lands on row 0 and reaches the table's
                // mouse listeners.
                table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
                assertEquals("IP Dect Systems1", selected());
            }
        });
    }

    @Test
    public void failedLoadKeepsTheShownPanel() throws Exception {
        SSAInfoPanel shown = pane.infoPanel;
        stopPbx();
        select("IP Dect Systems");
        // The panel shown at start is itself of type MainSplitPane$79, so this wait returns once
        // the cursor is back to default; the failed load keeps that panel and puts the selection
        // back on PBX.
        waitForPanel(MainSplitPane$79.class);
        assertEquals("PBX", selected());
        assertSame(shown, pane.infoPanel);
        assertTrue(viewer.jStatusLabel.getText().length() > 1);
    }

    @Test
    public void reloadKeepsThePanelInPauseAndMarksItInvalidOnFailure() throws Exception {
        final JTable table = showIpDectList();
        pane.jNavTree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {
            public void valueChanged(javax.swing.event.TreeSelectionEvent e) {
                assertTrue(SwingUtilities.isEventDispatchThread());
            }
        });
        // Adds lines for a fourth system, which the tree then shows as IP Dect Systems4.
        edit("2 overload", "0.4 type=13\n0.4.4\n0.4.4.12 line=6\n2 overload");
        press(pane.jFooterPanel.pauseButton);
        // While paused, a reload adds the new node to the tree but leaves the table at two rows;
        // once pause is pressed again, the next reload brings the table to three rows.
        press(pane.jFooterPanel.reloadButton);
        waitForPanel(InfoIPDECTSystemList.class);
        press(pane.jFooterPanel.pauseButton);
        assertNotNull(node("IP Dect Systems4"));
        assertEquals(2, table.getRowCount());
        press(pane.jFooterPanel.reloadButton);
        waitUntil(new Callable() {
            public Object call() {
                return table.getRowCount() == 3;
            }
        });
        stopPbx();
        press(pane.jFooterPanel.reloadButton);
        waitForPanel(MainSplitPane.InfoNoLongerValid.class);
    }

    @Test
    public void overloadNoticeFollowsThePbx() throws Exception {
        // Child 0 is the overload notice that SSAInfoPanel adds first.
        final java.awt.Component notice = pane.infoPanel.getComponent(0);
        // With i = 1 the edit turns overload=0 into overload=1 and expects the notice shown; with
        // i = 0 it turns it back and expects the notice hidden.
        for (int i = 1; i >= 0; i--) {
            final boolean overload = i == 1;
            edit("overload=" + (1 - i), "overload=" + i);
            waitUntil(new Callable() {
                public Object call() {
                    return notice.isVisible() == overload;
                }
            });
        }
    }

    @Test
    public void startInLoadThreadEndsWaitingAfterAFailingTask() throws Exception {
        edt(new Runnable() {
            public void run() {
                pane.startInLoadThread(new Runnable() {
                    public void run() {
                        throw new IllegalStateException("broken task");
                    }
                });
            }
        });
        // join waits until the load thread has ended through the exception; the cursor must still
        // be back to default.
        pane.loadThread.join();
        assertEquals(Cursor.DEFAULT_CURSOR, viewer.getCursor().getType());
    }

    @Test
    public void ctrlIShowsTheJavaInfoNodeOnce() throws Exception {
        key(KeyEvent.VK_I, 'i', InputEvent.CTRL_DOWN_MASK);
        waitForPanel(InfoJava.class);
        SSAInfoPanel first = pane.infoPanel;
        key(KeyEvent.VK_I, 'i', InputEvent.CTRL_DOWN_MASK);
        waitForPanel(InfoJava.class);
        assertNotSame(first, pane.infoPanel);
        assertEquals("[Trunks, IP DECT Systems, Java Info]", children("PBX"));
        assertEquals("JAVA_INFO", selected());
        assertEquals("Java Info", title());
        // Child 1 comes after the overload notice and is expected to be a text area that holds the
        // running Java version.
        assertTrue(((JTextArea) pane.infoPanel.getComponent(1)).getText().contains(System.getProperty("java.version")));
    }

    @Test
    public void plusExpandsAndMinusCollapsesTheSelectedNode() throws Exception {
        select("Trunks");
        TreePath trunks = pane.getTreePathForIdent("Trunks");
        key(KeyEvent.VK_PLUS, '+', 0);
        // Pressing + twice still leaves the node expanded, so + does not toggle.
        key(KeyEvent.VK_PLUS, '+', 0);
        assertTrue(pane.jNavTree.isExpanded(trunks));
        key(KeyEvent.VK_MINUS, '-', 0);
        assertFalse(pane.jNavTree.isExpanded(trunks));
    }

    @Test
    public void arrowKeysLoadAfterAPauseAndAfterAMousePressAtOnce() throws Exception {
        select("PBX");
        // Two down keys from PBX land on IP Dect Systems; right after the keys, newInfoPanel is
        // still the shown panel, and the list only appears later.
        key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED, 0);
        key(KeyEvent.VK_DOWN, KeyEvent.CHAR_UNDEFINED, 0);
        assertEquals("IP Dect Systems", selected());
        assertSame(pane.infoPanel, pane.newInfoPanel);
        waitForPanel(InfoIPDECTSystemList.class);
        edt(new Runnable() {
            public void run() {
                Rectangle row = pane.jNavTree.getRowBounds(2);
                // After a mouse press on row 2, a selection change sets newInfoPanel at once,
                // without the delay the arrow keys get.
                pane.jNavTree.dispatchEvent(new MouseEvent(pane.jNavTree, MouseEvent.MOUSE_PRESSED, 0, 0, row.x + 5, row.y + 5, 1, false));
                pane.jNavTree.setSelectionPath(pane.getTreePathForIdent("Trunks"));
                assertTrue(pane.newInfoPanel instanceof MainSplitPane$79);
            }
        });
    }
}
