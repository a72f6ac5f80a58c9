/*
 * Prints its arguments, then shows a 300 by 300 Frame with a label and passes that same Frame to a
 * WListener. getHost and makeConnection aren't called by init: the first looks up the local host
 * name or returns null, and the second sends one line over a PSIConnection and prints the single
 * reply line.
 */
package hp.ov.jalarm;

import java.awt.Frame;
import java.awt.Label;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 *   This Is A Test Action
 */
class TestAction implements AlarmAction, Runnable {

    Thread th = null;

    public void init(String[] args, AlarmCallback acb) {
	printArgs(args);
	Frame f = new Frame();
	f.setSize(300,300);
	Label l = new Label("Hello World");
	f.add(l);
	WListener wl = new WListener(f);
	f.addWindowListener(wl);
	f.show();
    }

    public String getHost() {
	String host = null;
	try {
	    host = InetAddress.getLocalHost().getHostName();
	    System.out.println("host = "+host);
	} catch (UnknownHostException e) {
	    System.out.println("Error: Could not get localhost - "+e);
	}
	return host;
    }

    public void makeConnection() {
	try {
	    Connection c = new PSIConnection("hostname", 19);
	    PrintWriter out = c.getOutputStream();
	    BufferedReader in = c.getInputStream();
	    
	    out.println("Hello there!");
	    String response = in.readLine();
	    System.out.println("Response: "+response);
	    
	} catch (IOException e) {
	    System.out.println("Error in makeConnection: "+e);
	}
    }

    public void printArgs(String[] args) {
	for (int i=0; i<args.length; i++) {
	    System.out.println("arg["+i+"] = '"+args[i]+"'");
	}
    }
	
    public void run() {
	// Polls every 200 ms for as long as th stays alive.
	while (th.isAlive()) {
	    try { 
		java.lang.Thread.yield();
		java.lang.Thread.sleep(200);
	    } catch (InterruptedException e) {
		System.out.println("Error: in run() - "+e);
	    }
	}
    }
}
