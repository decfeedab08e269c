/*
 * Builds the main frame: the split pane above a status bar with a label and a progress bar. The
 * split pane calls back through startWaiting, stopWaiting and the status-text methods. A temporary
 * text is cleared by a single-shot timer after 5 seconds, unless a newer text replaces it first.
 */
package main;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import prop.MainProp;

/**
 * The main window: the split pane above a status bar with a text, an icon and a progress bar.
 */
public class SSAViewer extends JFrame {
    private static final long serialVersionUID = 1L;
    final JLabel jStatusLabel = new JLabel(" ");
    private final JProgressBar jStatusProgressBar = new JProgressBar();
    private final Timer tempTextTimer;
    final MainSplitPane mainPane;

    public SSAViewer(Session session) {
        super(MainProp.getString("SSAViewer.0"));
        tempTextTimer = new Timer(5000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                setStatusBarText(" ", null);
            }
        });
        tempTextTimer.setRepeats(false);
        JPanel statusBar = new JPanel(new BorderLayout());
        statusBar.add(jStatusLabel);
        statusBar.add(jStatusProgressBar, BorderLayout.EAST);
        getContentPane().add(statusBar, BorderLayout.SOUTH);
        mainPane = new MainSplitPane(this, session);
        getContentPane().add(mainPane);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(900, 500);
    }

    public void startWaiting() {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    }

    public void stopWaiting() {
        setCursor(Cursor.getDefaultCursor());
        // The bar is reset because Session adds to its current value on each read.
        jStatusProgressBar.setValue(0);
    }

    public void setStatusBarText(String text, Icon icon) {
        // Stopping the timer keeps an earlier temporary text's countdown from blanking this newer,
        // permanent one.
        tempTextTimer.stop();
        jStatusLabel.setText(text);
        jStatusLabel.setIcon(icon);
    }

    public void setStatusBarTempText(String text, Icon icon) {
        setStatusBarText(text, icon);
        // restart begins a fresh 5 s period, so each temporary text gets its full time.
        tempTextTimer.restart();
    }

    public void setStatusBarTempTextAfterWaitingMode(String text, Icon icon) {
        stopWaiting();
        setStatusBarTempText(text, icon);
    }

    public JProgressBar getJStatusProgressBar() {
        return jStatusProgressBar;
    }

    /**
     * Arguments: host and port of the PBX (default localhost 7001).
     */
    public static void main(String args[]) {
        // The session connects on the main thread before any window exists; a non-numeric port
        // makes Integer.parseInt throw before anything starts.
        final Session session = new Session(args.length > 0 ? args[0] : "localhost", args.length > 1 ? Integer.parseInt(args[1]) : 7001);
        // The frame is built on the event thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new SSAViewer(session).setVisible(true);
            }
        });
    }
}
