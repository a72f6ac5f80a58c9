// Stand-in for a web browser with applet support (none can be had): an example that does the
// host's part for one applet and no more. It lays the applet out in a Frame, answers
// getParameter from its arguments, calls init and start, and stop and destroy when the Frame
// is closed; showDocument hands the URL to the ovweb program.
//
//   java -cp target/jalarm-1.0.jar host.AppletHost <applet class> <code base URL> [name=value ...]
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class AppletHost extends Frame implements AppletStub, AppletContext {

    Applet applet;
    URL codeBase;
    Hashtable params = new Hashtable();

    public AppletHost(Applet a, URL codeBase, String[] args) {
	super(a.getClass().getName());
	applet = a;
	this.codeBase = codeBase;
	for (int i = 0; i < args.length; i++) {
	    int eq = args[i].indexOf('=');
	    if (eq > 0) {
		params.put(args[i].substring(0, eq), args[i].substring(eq + 1));
	    }
	}
	setLayout(new BorderLayout());
	add("Center", applet);
	applet.setStub(this);
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		applet.stop();
		applet.destroy();
		dispose();
	    }
	});
	setSize(300, 300);
	setVisible(true);
	applet.init();
	applet.start();
	validate();
    }

    public static void main(String[] args) throws Exception {
	if (args.length < 2) {
	    System.out.println("Usage: AppletHost <applet class> <code base URL> [name=value ...]");
	    System.exit(0);
	}
	String[] p = new String[args.length - 2];
	System.arraycopy(args, 2, p, 0, p.length);
	new AppletHost((Applet) Class.forName(args[0]).newInstance(), new URL(args[1]), p);
    }

    // AppletStub
    public boolean isActive() { return isShowing(); }
    /**
     * A browser gives the URL of the page. Here the document base is the code base.
     */
    public URL getDocumentBase() { return codeBase; }
    public URL getCodeBase() { return codeBase; }
    public String getParameter(String name) { return (String) params.get(name); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { setSize(width, height); }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }

    public Enumeration getApplets() {
	Vector v = new Vector();
	v.addElement(applet);
	return v.elements();
    }

    public void showDocument(URL url) {
	showDocument(url, "_self");
    }

    public void showDocument(URL url, String target) {
	System.out.println("AppletHost: showDocument " + url + " " + target);
	try {
	    Runtime.getRuntime().exec(new String[] { "ovweb", url.toString() });
	} catch (IOException e) {
	    System.err.println("AppletHost: cannot run ovweb: " + e);
	}
    }

    public void showStatus(String status) { System.out.println(status); }
    /**
     * Streams are dropped here, so getStream always gives null. A browser keeps them by key.
     */
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator getStreamKeys() { return new Vector().iterator(); }
}
