/*
 * Hosts an EventBrowser in its own top-level window: the constructor builds the browser from the
 * connection and configuration it is given, sets the window icon, then runs the browser's init()
 * and start() as an applet container would. Closing the window calls terminate(), which runs
 * stop() and then destroy().
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;

class EventBrowserFrame extends Frame {
    
    EventBrowser applet=null;
    
    public EventBrowserFrame(String category, MRMWConnection mrmwc, 
			     String hostname, int psiport, 
			     ReadConfig config, boolean isApplet, Applet ia,
			     String thID, String initialFilter) {
    	
        this.applet = new EventBrowser(hostname, psiport, mrmwc, 
				       config, isApplet, thID, category, 
				       initialFilter);
        applet.setFrame(this);

		Image icon = null;
		
		// As an applet, the icon URL is resolved against the host applet's code base, where the
		// leading slash keeps only its protocol, host and port; standalone, it is loaded from the
		// local bitmap path. A malformed URL leaves the default icon.
		if (isApplet) {
	  		try {
	    		icon = ia.getImage(
			    	new URL(ia.getCodeBase(), "/OvDocs/C/images/nnm/jalarm/minor.gif"));
	  		} catch (MalformedURLException e) {
	   			 System.out.println("Error: Malformed URL - " + e);
	    		icon = null;
	  		}
		} else {
  	   		icon = Toolkit.getDefaultToolkit().getImage(
           		ArgumentStore.getBitmapPath() + "minor.gif");
		}
		if (icon != null)
  	    	this.setIconImage(icon);


        this.applet.setInitApplet(ia);
        
        applet.init();
        applet.start();
        addWindowListener(new EBFAdapter(this));
    }
    
    static class EBFAdapter extends WindowAdapter {
    	
	private final EventBrowserFrame frame;
        EBFAdapter(EventBrowserFrame f) { frame=f; }
        public void windowClosing(WindowEvent e) {
	    	Debug.println(Debug.INFORMATION, "Window closing in EBF.");
	    	frame.terminate();
        }
    }
    
    public void terminate() {
    	Debug.println(Debug.INFORMATION, "EBF terminate() starting.");
        this.applet.stop();
        this.applet.destroy();
	    Debug.println(Debug.INFORMATION, "EBF terminate() complete.");
    }
}
