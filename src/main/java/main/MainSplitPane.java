/*
 * Splits the window into a navigation tree and the info panel of the selected node, with footer
 * buttons below the panel. Selecting a node builds a new panel by reflection from the node's class
 * name and params, then starts a load thread. showNewInfoPanel swaps that panel in, and
 * recoverOldInfoPanel drops it and reselects the node that is still shown. Two pairs of fields
 * carry this hand-over: newInfoPanel and loadingNode describe what is being loaded, while
 * infoPanel and shownNode describe what is visible. Tree nodes come from the Session's switch
 * data, and refreshTree rebuilds them after the port groups are read.
 */
package main;

import comm.SSACommException;

import data.Identifier;
import data.basictypes.Cardinal;
import data.enums.IpGroupTypeEnum;
import data.objects.PortGroup;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.TimerTask;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToggleButton;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import prop.MainProp;

import views.SSAInfoPanel;

/**
 * The navigation tree on the left, the info panel of the selected node with a footer on the right.
 */
public class MainSplitPane extends JSplitPane {
    private static final long serialVersionUID = 1L;
    static Logger logger = Logger.getLogger(MainSplitPane.class.getName());
    SSAViewer viewer;
    JTree jNavTree;
    SSAInfoPanel infoPanel;
    SSAInfoPanel newInfoPanel;
    Thread loadThread;
    /**
     * When true, selection changes restart navKeyTimer instead of loading at once.
     */
    boolean navKeyPressed;
    FooterPanel jFooterPanel;
    private final Session session;
    private final SSATreeNode root = new SSATreeNode("PBX", "PBX", null, null);
    private final DefaultTreeModel treeModel = new DefaultTreeModel(root);
    private final JPanel infoHolder = new JPanel(new BorderLayout());
    /**
     * Both start at the root, so loadSelectedNode and showNewInfoPanel can read their idents
     * before any load has run.
     */
    private SSATreeNode shownNode = root;
    private SSATreeNode loadingNode = root;
    private final Timer navKeyTimer;

    public MainSplitPane(SSAViewer viewer, Session session) {
        super(HORIZONTAL_SPLIT);
        this.viewer = viewer;
        this.session = session;
        jNavTree = new JTree(treeModel);
        jNavTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
        jNavTree.addKeyListener(new MainSplitPane$73(this));
        jNavTree.addMouseListener(new MainSplitPane$75(this));
        // Arrow-key moves load the node only after a pause of 500 ms.
        navKeyTimer = new Timer(500, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                loadSelectedNode();
            }
        });
        // Single-shot: each further selection change restarts the 500 ms wait, so only the node
        // where the keys stop is loaded.
        navKeyTimer.setRepeats(false);
        jNavTree.addTreeSelectionListener(new TreeSelectionListener() {
            public void valueChanged(TreeSelectionEvent e) {
                if (navKeyPressed)
                    navKeyTimer.restart();
                else
                    loadSelectedNode();
            }
        });
        // The first panel is a MainSplitPane$79 with empty params; newInfoPanel points at it too,
        // so nothing counts as loading yet.
        newInfoPanel = infoPanel = new MainSplitPane$79(this, new Hashtable());
        infoPanel.setBorder(BorderFactory.createTitledBorder(infoPanel.getTitle()));
        infoHolder.add(infoPanel);
        jFooterPanel = new FooterPanel();
        JPanel right = new JPanel(new BorderLayout());
        right.add(infoHolder);
        right.add(jFooterPanel, BorderLayout.SOUTH);
        setLeftComponent(new JScrollPane(jNavTree));
        setRightComponent(right);
        setDividerLocation(220);
        // Uses a daemon timer thread, first run after 5 s and then every 5 s, outside the event
        // thread and without keeping the program alive.
        new java.util.Timer("OverloadProtection", true).schedule(new OverloadProtectionTask(this), 5000, 5000);
        // Runs once at start-up the same action class that refreshTreeButton triggers.
        new MainSplitPane$65(this).actionPerformed(null);
    }

    public Session getSession() {
        return session;
    }

    public JProgressBar getStatusProgressBar() {
        return viewer.getJStatusProgressBar();
    }

    /**
     * Makes the selected node's panel and loads it in a thread, unless that panel is shown or loading already.
     */
    private void loadSelectedNode() {
        SSATreeNode node = (SSATreeNode) jNavTree.getLastSelectedPathComponent();
        if (node == null)
            return;
        String className = node.getInfoPanelClassName();
        // Skips a node that is already loading or shown with the same panel class; a null class
        // name stands for MainSplitPane$79. Example: clicking the selected node again compares
        // equal and returns.
        if (node.getIdent().equals(loadingNode.getIdent())
                && newInfoPanel.getClass().getName().equals(className == null ? MainSplitPane$79.class.getName() : className))
            return;
        // The node's own params map is handed to the panel, now carrying the node's ident under
        // Ident.
        node.params.put("Ident", node.getIdent());
        try {
            // getConstructor finds only a public constructor taking exactly one Hashtable.
            newInfoPanel = className == null ? new MainSplitPane$79(this, node.params)
                    : (SSAInfoPanel) Class.forName(className).getConstructor(new Class[] { Hashtable.class }).newInstance(new Object[] { node.params });
        } catch (Exception e) {
            // Any reflection failure leaves the shown panel, newInfoPanel and loadingNode as they
            // were.
            logger.warning("No info panel " + className + ": " + e);
            return;
        }
        newInfoPanel.setMainPane(this);
        // loadingNode is set before the thread starts, so code running in that thread sees the
        // node being loaded.
        loadingNode = node;
        viewer.startWaiting();
        loadThread = new MainSplitPane$76(this, "LoadThread");
        loadThread.start();
    }

    public void showNewInfoPanel() {
        // The outgoing panel is stopped with the ident of the incoming node before it is removed.
        infoPanel.stopDataObjectListeners(loadingNode.getIdent());
        infoPanel.stopMonitoring(loadingNode.getIdent());
        infoHolder.remove(infoPanel);
        infoPanel = newInfoPanel;
        shownNode = loadingNode;
        infoPanel.setBorder(BorderFactory.createTitledBorder(infoPanel.getTitle()));
        infoHolder.add(infoPanel);
        // revalidate and repaint are needed because the holder is already on screen when its child
        // is swapped.
        infoHolder.revalidate();
        infoHolder.repaint();
        infoPanel.refresh();
        jFooterPanel.selectButton.setEnabled(infoPanel.canSelect());
        viewer.stopWaiting();
    }

    public void recoverOldInfoPanel(SSACommException exception) {
        viewer.stopWaiting();
        viewer.setStatusBarText(exception.getMessage(), null);
        // Rolling both pairs back means the reselection below finds the shown node already loading
        // with its own panel, so loadSelectedNode returns without a new load when that panel was
        // made from the node's class name.
        loadingNode = shownNode;
        newInfoPanel = infoPanel;
        jNavTree.setSelectionPath(getTreePathForIdent(shownNode.getIdent()));
    }

    public TreePath getTreePathForIdent(String ident) {
        // Searches breadth-first from the root, and the first node with the ident wins; the result
        // is null when no node has it, for example before refreshTree has built it.
        for (Enumeration e = root.breadthFirstEnumeration(); e.hasMoreElements();) {
            SSATreeNode node = (SSATreeNode) e.nextElement();
            if (node.getIdent().equals(ident))
                return new TreePath(node.getPath());
        }
        return null;
    }

    public void expand(String ident) {
        jNavTree.expandPath(getTreePathForIdent(ident));
    }

    public void navigateTo(String ident) {
        TreePath path = getTreePathForIdent(ident);
        // Selecting fires the tree selection listener, which loads the node.
        jNavTree.setSelectionPath(path);
        jNavTree.scrollPathToVisible(path);
    }

    /**
     * Adds the node under the root unless it is there, then selects it.
     */
    public void setInfoPanelWithNewNode(String className, String title, Hashtable params, String ident) {
        // A new node is appended as the root's last child; if a node with this ident exists, it is
        // reused with its old title, class and params.
        if (getTreePathForIdent(ident) == null)
            treeModel.insertNodeInto(new SSATreeNode(ident, title, className, params), root, root.getChildCount());
        navigateTo(ident);
    }

    /**
     * Rebuilds the children of node (null: the root) from the switch, then selects ident (null: the selected one).
     */
    public void refreshTree(SSATreeNode node, String ident) {
        if (node == null)
            node = root;
        // The ident is read before the children are removed, because the selected node may be one
        // of them; the reselection below then finds the rebuilt node with that ident.
        if (ident == null && jNavTree.getSelectionPath() != null)
            ident = ((SSATreeNode) jNavTree.getLastSelectedPathComponent()).getIdent();
        node.removeAllChildren();
        addChildren(node);
        // nodeStructureChanged tells the JTree that this whole subtree was replaced.
        treeModel.nodeStructureChanged(node);
        jNavTree.expandPath(new TreePath(node.getPath()));
        if (ident != null)
            jNavTree.setSelectionPath(getTreePathForIdent(ident));
    }

    /**
     * Fills node from the switch data, then recurses into what it added. Under the root it puts
     * Trunks and the IP DECT list, then their children. Trunk numbers 5,7 give Trunk5 and Trunk7,
     * titled 5 and 7. A type-13 group at index 3 whose VoIP group holds an IP DECT system gives IP
     * Dect Systems3, titled IP DECT System 3. Any other ident adds nothing, so those nodes stay
     * leaves.
     */
    private void addChildren(SSATreeNode node) {
        if (node == root) {
            node.add(new SSATreeNode("Trunks", "Trunks", null, null));
            node.add(new SSATreeNode("IP Dect Systems", "IP DECT Systems", "views.InfoIPDECTSystemList", null));
        } else if (node.getIdent().equals("Trunks")) {
            List trunks = session.getSw().getTrunkNumbers();
            for (int i = 0; i < trunks.size(); i++)
                node.add(new SSATreeNode("Trunk" + trunks.get(i), (String) trunks.get(i), null, null));
        } else if (node.getIdent().equals("IP Dect Systems") && session.getSw().getPortGroups() != null) {
            PortGroup list[] = session.getSw().getPortGroups().getVoipExtGroups(new IpGroupTypeEnum(new Cardinal(13L)));
            // The array is indexed by group key, with null where a key is absent or belongs to
            // another type.
            for (int i = 0; i < list.length; i++)
                if (list[i] != null && list[i].getVoipGroup() != null && list[i].getVoipGroup().getIpDectSystem() != null)
                    node.add(new SSATreeNode("IP Dect Systems" + i, "IP DECT System " + i, null, null));
        }
        for (int i = 0; i < node.getChildCount(); i++)
            addChildren((SSATreeNode) node.getChildAt(i));
    }

    /**
     * Reads the port groups, then rebuilds the children of the IP DECT node on the event thread.
     */
    public void checkDataForNavTreeChilds() throws SSACommException {
        // Reads path 0, meaning all port groups, blocking on the socket and advancing the status
        // bar by 20.
        session.retrieveData(new Identifier[] { new Identifier(new int[] { 0 }) }, getStatusProgressBar(), 20);
        // Tree changes are posted to the event thread, where Swing components must be touched.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                TreePath path = getTreePathForIdent("IP Dect Systems");
                // No path means the root's children are not built yet, so nothing is refreshed.
                if (path != null)
                    refreshTree((SSATreeNode) path.getLastPathComponent(), null);
            }
        });
    }

    public void startInLoadThread(Runnable task) {
        viewer.startWaiting();
        // The task runs in a new thread held in loadThread, replacing any earlier reference.
        loadThread = new MainSplitPane$81(this, "LoadThread", task);
        loadThread.start();
    }

    /**
     * A node of the navigation tree: its ident, its title and the class of its info panel with its parameters.
     */
    public static class SSATreeNode extends DefaultMutableTreeNode {
        private static final long serialVersionUID = 1L;
        private final String ident;
        private String infoPanelClassName;
        final Hashtable params;

        public SSATreeNode(String ident, String title, String infoPanelClassName, Hashtable params) {
            // The title is the user object, which the JTree displays.
            super(title);
            this.ident = ident;
            this.infoPanelClassName = infoPanelClassName;
            // A null params becomes an empty map, so loadSelectedNode can always put Ident into
            // it.
            this.params = params == null ? new Hashtable() : params;
        }

        public String getIdent() {
            return ident;
        }

        public String getInfoPanelClassName() {
            return infoPanelClassName;
        }

        public void setInfoPanelClassName(String className) {
            infoPanelClassName = className;
        }
    }

    /**
     * Asks the PBX for its overload state and passes it to the info panel.
     */
    static class OverloadProtectionTask extends TimerTask {
        final MainSplitPane mainPane;
        boolean overload;

        OverloadProtectionTask(MainSplitPane pane) {
            mainPane = pane;
        }

        /**
         * Runs on the timer thread. When offline, overload keeps its previous value (false at
         * first) and is still posted; a failed read posts nothing.
         */
        public void run() {
            try {
                if (mainPane.getSession().isOnline())
                    overload = mainPane.getSession().isOverload();
                SwingUtilities.invokeLater(new MainSplitPane$57(this));
            } catch (SSACommException e) {
                logger.fine("Overload state not read: " + e.getMessage());
            }
        }
    }

    /**
     * Shown in place of a panel whose data could not be read again.
     */
    public static class InfoNoLongerValid extends SSAInfoPanel {
        private static final long serialVersionUID = 1L;

        public InfoNoLongerValid(Hashtable params) {
            super(params);
            // Texts come from the main bundle by key and show as !key! when the key is missing.
            add(new JLabel(MainProp.getString("MainSplitPane.31")));
        }

        public String getTitle() {
            return MainProp.getString("MainSplitPane.30");
        }

        /**
         * There is nothing to read or monitor, so these hooks are empty.
         */
        public void loadInitialData(boolean reload) {
        }

        public void refresh() {
        }

        public void stopMonitoring(String newNodeIdent) {
        }
    }

    /**
     * The buttons under the info panel.
     */
    class FooterPanel extends JPanel {
        private static final long serialVersionUID = 1L;
        boolean pauseMode;
        final JButton selectButton = new JButton(MainProp.getString("MainSplitPane.20"));
        final JButton reloadButton = new JButton(MainProp.getString("MainSplitPane.21"));
        final JToggleButton pauseButton = new JToggleButton(MainProp.getString("MainSplitPane.22"));
        final JButton refreshTreeButton = new JButton(MainProp.getString("MainSplitPane.23"));

        FooterPanel() {
            super(new FlowLayout(FlowLayout.RIGHT));
            // Stays disabled until showNewInfoPanel enables it according to the new panel's
            // canSelect.
            selectButton.setEnabled(false);
            selectButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    if (infoPanel.isSelectPossible())
                        infoPanel.actionSelect();
                }
            });
            reloadButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    viewer.startWaiting();
                    // Reloads shownNode, the visible node, in a thread kept in loadThread.
                    loadThread = new MainSplitPane$69(MainSplitPane.this, "ReloadThread", true, shownNode);
                    loadThread.start();
                }
            });
            pauseButton.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    pauseMode = pauseButton.isSelected();
                }
            });
            // Same action class that the MainSplitPane constructor runs once.
            refreshTreeButton.addActionListener(new MainSplitPane$65(MainSplitPane.this));
            add(selectButton);
            add(reloadButton);
            add(pauseButton);
            add(refreshTreeButton);
        }
    }
}
