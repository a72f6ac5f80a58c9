/*
 * Describes one toolbar button read from a configuration token stream: an id, an image file name,
 * an action id and a tooltip, plus the image loaded later. Reading takes four tokens in that
 * order. initImage then loads the image, either from the local bitmap path for a frame or from a
 * URL under the applet code base, blocking until a MediaTracker finishes.
 */
package hp.ov.jalarm;

import java.applet.Applet;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.io.IOException;
import java.io.PrintStream;
import java.io.StreamTokenizer;
import java.net.MalformedURLException;
import java.net.URL;

class ButtonItem {

	String button_id;
	String gif_file_label;
	String action_id;
	String tool_tip;
	Image button_image;

	public	ButtonItem() {

		button_id=null;
		gif_file_label=null;
		action_id=null;
		tool_tip=null;
		button_image=null;

   }

	/**
	 * Takes sval from the next four tokens in order; on IOException the message is printed, and
	 * fields read before the failure keep their values.
	 */
	public	void	readButtonItem(StreamTokenizer st ) {
      try {
			st.nextToken();
			button_id=st.sval;
			st.nextToken();
			gif_file_label=st.sval;
			st.nextToken();
			action_id=st.sval;
			st.nextToken();
			tool_tip=st.sval;

	   }
      catch (IOException e) {
			System.out.print("readButtonItem IOException :");
			System.out.println(e.getMessage());
      }

   }

	public	void	initImage(Frame f) {
		button_image=f.getToolkit().getImage(
			ArgumentStore.getBitmapPath()+gif_file_label);
	
		// waitForID blocks until the image finishes loading or fails, so the load is settled
		// before the method returns.
		MediaTracker tracker = new MediaTracker(f);
		int ID = 0;
		try {
			tracker.addImage(button_image,ID);
			tracker.waitForID(ID);
		} catch (InterruptedException e) {
			System.out.println("Error: interrupted load of gif - "+e);
		}

	}

	/**
	 * The code base stored in ArgumentStore is used when set, otherwise the applet's own. The
	 * image path is absolute, so it replaces the code base's path and keeps only its protocol,
	 * host and port.
	 */
	public	void	initImage(Applet f) {



	try 	{

		URL codeBase=ArgumentStore.getCodeBase();
		if (codeBase==null) codeBase=f.getCodeBase();
		button_image=f.getImage(new URL(codeBase,
			"/OvDocs/C/images/nnm/jalarm/"+gif_file_label));
		
        	MediaTracker tracker = new MediaTracker(f);
        	int ID = 0;
        	try {
			tracker.addImage(button_image,ID);
			tracker.waitForID(ID);
		} catch (InterruptedException e) {
            		System.out.println("Error: interrupted load of gif - "+e);
        	}

	    } catch (MalformedURLException e) {
		System.out.println("Error: malformed exception: "+e);
	    }

	}

		public	Image	getImage() {return(button_image);}
		public String	getButtonID() {return(button_id);}
		public String	getActionID() {return(action_id);}
		public String	getToolTip() {return(tool_tip);}
		public String	getGifFileLabel() {return(gif_file_label);}

		public	void	printButtonItem(PrintStream f) {

		f.print("ID = "+button_id);
		f.print(" IMAGE = "+gif_file_label);
		f.print(" ACTION = "+action_id);
		f.println(" TOOLTIP = "+tool_tip);

	}
}
