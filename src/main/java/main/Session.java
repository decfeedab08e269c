/*
 * Holds one text connection to the PBX and the Switch tree it fills. Each request sends a GET line
 * with a dotted path, then reads answer lines until an empty one. For each answered path it
 * creates the nodes along the way and stores that line's key=value words, which fires DataObject
 * listeners. retrieveData asks once; monitorData adds paths to a list that a daemon timer asks for
 * again every 2 seconds. request is synchronized, so the monitor timer, the overload timer and the
 * load threads never interleave on the socket.
 */
package main;

import comm.SSACommException;

import data.DataObject;
import data.Identifier;
import data.objects.Switch;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.Socket;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * The connection to the PBX: reads its objects into the switch's data tree and keeps monitored ones up to date.
 */
public class Session {
    static Logger logger = Logger.getLogger(Session.class.getName());
    /**
     * Root of all data read; request starts every path walk here.
     */
    private final Switch sw = new Switch();
    /**
     * Paths as dotted strings, each kept once.
     */
    private final Vector monitored = new Vector();
    private Socket socket;
    private BufferedReader in;
    private Writer out;
    private Timer monitorTimer;

    public Session(String host, int port) {
        try {
            // When the connection cannot be made, socket stays null, and isOnline reports offline.
            socket = new Socket(host, port);
            in = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
            out = new OutputStreamWriter(socket.getOutputStream(), "UTF-8");
        } catch (IOException e) {
            logger.warning("PBX " + host + ":" + port + " not reachable, working offline: " + e);
        }
    }

    public boolean isOnline() {
        return socket != null;
    }

    public Switch getSw() {
        return sw;
    }

    /**
     * Reads every object at or below the path into the data tree.
     */
    private synchronized void request(String path) throws SSACommException {
        try {
            out.write("GET " + path + "\n");
            out.flush();
            // Reads until an empty line ends the answer; a null line, the end of the stream,
            // enters the loop only to throw.
            for (String line = in.readLine(); line == null || line.length() > 0; line = in.readLine()) {
                if (line == null)
                    throw new SSACommException("Connection to the PBX closed");
                String words[] = line.split(" ");
                // For an ERR line, the line after it is read and dropped, and the message is the
                // text after ERR and its space.
                if (words[0].equals("ERR")) {
                    in.readLine();
                    throw new SSACommException(line.substring(4));
                }
                DataObject object = sw;
                String keys[] = words[0].split("\\.");
                for (int i = 0; i < keys.length; i++)
                    object = object.child(Integer.parseInt(keys[i]));
                Hashtable values = new Hashtable();
                for (int i = 1; i < words.length; i++) {
                    // Each word is split at its first '=', so a value may itself contain '='.
                    int eq = words[i].indexOf('=');
                    values.put(words[i].substring(0, eq), words[i].substring(eq + 1));
                }
                // Listeners run on the calling thread, which may be a load thread or one of the
                // timer threads.
                object.setValues(values);
            }
        } catch (IOException e) {
            // I/O failures come back as SSACommException carrying the exception's text.
            throw new SSACommException(e.toString());
        }
    }

    /**
     * A request per identifier; the bar advances by percent over all of them (bar may be null).
     */
    public void retrieveData(Identifier ids[], JProgressBar bar, int percent) throws SSACommException {
        // Each identifier adds percent / ids.length to the bar in integer division: 20 over 3 ids
        // adds 6 each, 18 in all.
        for (int i = 0; i < ids.length; i++) {
            request(ids[i].toString());
            if (bar != null)
                bar.setValue(bar.getValue() + percent / ids.length);
        }
    }

    /**
     * Remembers the identifiers; from the first call on they are all read again every 2 seconds.
     */
    public synchronized void monitorData(Identifier ids[], JProgressBar bar, int percent) {
        for (int i = 0; i < ids.length; i++)
            if (!monitored.contains(ids[i].toString()))
                monitored.add(ids[i].toString());
        // The timer is created once, as a daemon with its first run after 2 s; later calls only
        // extend the list.
        if (monitorTimer == null) {
            monitorTimer = new Timer("MonitorTimer", true);
            monitorTimer.schedule(new TimerTask() {
                public void run() {
                    // Works on a snapshot of the list, so paths added meanwhile wait for the next
                    // round; the first failure ends the round.
                    Object paths[] = monitored.toArray();
                    try {
                        for (int i = 0; i < paths.length; i++)
                            request((String) paths[i]);
                    } catch (SSACommException e) {
                        logger.fine("Monitoring failed: " + e.getMessage());
                    }
                }
            }, 2000, 2000);
        }
        // The bar moves by the whole percent at once, since nothing is read in this call.
        if (bar != null)
            bar.setValue(bar.getValue() + percent);
    }

    public void retrieveTrunkNumbers(JProgressBar bar, int percent) throws SSACommException {
        retrieveData(new Identifier[] { new Identifier(new int[] { 1 }) }, bar, percent);
    }

    /**
     * Reads path 2, then treats overload=1 as true and anything else as false.
     */
    public boolean isOverload() throws SSACommException {
        request("2");
        return sw.isOverload();
    }
}
