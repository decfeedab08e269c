package main;

import java.awt.event.InputEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.tree.TreePath;

import views.InfoJava;

final class MainSplitPane$73 extends KeyAdapter {
    final MainSplitPane mainPane;

    MainSplitPane$73(MainSplitPane pane) {
        mainPane = pane;
    }

    public void keyPressed(KeyEvent keyEvent) {
        TreePath treePath = mainPane.jNavTree.getSelectionPath();
        // Each shortcut returns early and leaves navKeyPressed untouched. '+' on a path that is
        // already expanded falls through to the update at the end.
        if (keyEvent.getKeyChar() == '+' && mainPane.jNavTree.isCollapsed(treePath)) {
            mainPane.jNavTree.expandPath(treePath);
            return;
        }
        if (keyEvent.getKeyChar() == '-' && mainPane.jNavTree.isExpanded(treePath)) {
            mainPane.jNavTree.collapsePath(treePath);
            return;
        }
        // Ctrl+I opens the Java info panel
        if (keyEvent.getKeyCode() == KeyEvent.VK_I && (keyEvent.getModifiersEx() & InputEvent.CTRL_DOWN_MASK) > 0) {
            mainPane.navKeyPressed = false;
            mainPane.jNavTree.setSelectionPath(new TreePath(mainPane.jNavTree.getModel().getRoot()));
            mainPane.setInfoPanelWithNewNode(InfoJava.class.getName(), "Java Info", new Hashtable(), "JAVA_INFO");
            return;
        }
        // Action keys such as arrows, Home or function keys set navKeyPressed to true, and
        // ordinary typed keys set it to false.
        if (keyEvent.isActionKey()) {
            mainPane.navKeyPressed = true;
        } else {
            mainPane.navKeyPressed = false;
        }
    }
}
