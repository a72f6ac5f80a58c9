/*
 * Command-line check of configuration loading. With the single argument "cgi" it builds a
 * ReadConfig from its no-argument constructor and prints it. With a port number it opens a
 * PSIConnection to the local host on that port, sends "41", builds a ReadConfig from the reply
 * stream, closes the connection and prints the result.
 */
package hp.ov.jalarm;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 *    Simple test class to test out the ReadConfig code.
 */

class TestRead {
    
    public static String getHost() {
 	String host = null;
	try {
	    host = InetAddress.getLocalHost().getHostName();
	} catch (UnknownHostException e) {
	    System.out.println("Error: TestRead could not get localhost - "+e);
 	}
	return host;
    }

    public static void usageExit() {
        System.out.println(
         "Usage: java -classpath jalarm.jar hp.ov.jalarm.TestRead cgi or");
        System.out.println(
         "Usage: java -classpath jalarm.jar hp.ov.jalarm.TestRead <commandPort:2346>\n");
        // Exits with status 0 even on bad usage.
        System.exit(0);
    }

    public static void main(String[] args) {
	// usageExit calls System.exit, so args[0] below is reached only with exactly one argument.
	if (args.length == 0 || args.length > 1) {
	    usageExit();
	}   
	if (args[0].equals("cgi")) {
	    System.out.println("connecting to cgi on: "+TestRead.getHost());
	    ReadConfig rc = new ReadConfig();
	    System.out.println("Configuration read from cgi...");
	    rc.printConfig();
	    System.out.println("Configuration printed from cgi...");
	    System.exit(0);
	}
	// A non-numeric argument throws NumberFormatException here, which the IOException handler
	// doesn't catch.
	Integer i = new Integer(args[0]);
	int port = i.intValue();
	String host = getHost();
	try {
	    Connection c = new PSIConnection(host, port);
	    System.out.println("opened connection to host: "+host+" port: "+port);
    	    PrintWriter out = c.getOutputStream();
	    BufferedReader in = c.getInputStream();
    	    // The request line goes out before ReadConfig starts reading the reply.
    	    out.println("41");
	    ReadConfig rc  = new ReadConfig(in);
	    c.closeConnection();
	    System.out.println("Configuration read from socket...");
	    rc.printConfig();
	    System.out.println("Configuration printed from socket...");
	} catch (IOException e) {
	    System.out.println("TestRead Exception Message caught: "+e);
	}
    } // End of Method main
}  // End of Class TestRead
