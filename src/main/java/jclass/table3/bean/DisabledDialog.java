/*
 * Shows a non-modal "Feature Disabled" message box with an OK button, owned by the nearest Frame
 * above the given component or by a new Frame when there is none. The static field previous holds
 * the first dialog created while no other is held. OK or closing the window hides that held dialog
 * and this one, then clears the field so the next dialog created is held.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

//
// Class Name:	DisabledDialog
//
public class DisabledDialog extends Dialog implements WindowListener, ActionListener
{
	Component supercomp;
	public DisabledDialog(Component comp, String strMessage)
	{
		super(getFrame(comp), "Feature Disabled", false);
		if (previous == null)
			previous = this;
		supercomp = comp;
		this.addWindowListener(this);
		this.setLayout( new BorderLayout() );
		Component LMessage = new Label(strMessage);
		this.add("North", LMessage);
		Container ButtonPanel = new Panel();
		Button OkButton = new Button("OK");
		ButtonPanel.setLayout( new FlowLayout() );
		ButtonPanel.add("Center",OkButton);
		this.add("South", ButtonPanel);
		Dimension DButton = OkButton.getPreferredSize();
		Dimension DMessage = LMessage.getPreferredSize();
		// The size and centered position come from the label and button preferred sizes plus 30
		// pixels; pack then resizes the dialog to its layout's preferred size and keeps that
		// location.
		setSize(DButton.width+DMessage.width+30,DButton.height+DMessage.height+30);
		Dimension dss = getToolkit().getScreenSize();
		setLocation((dss.width-(DButton.width+DMessage.width+30))/2, (dss.height-(DButton.height+DMessage.height+30))/2);
		OkButton.addActionListener(this);
		pack();
	}
	static DisabledDialog previous = null;
	public void windowClosing(WindowEvent e)
	{
		if (previous != null)
			previous.hide();
		previous = null;
		this.hide();
	}
	public void windowActivated(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowOpened(WindowEvent e) {}
	public void actionPerformed(ActionEvent e)
	{
		if (previous != null)
			previous.hide();
		previous = null;
		this.hide();
	}
	static Frame getFrame(Component com)
	{
		Component current = com;
		Component parent = com;
		// Walks up the parents with parent one step behind current. For a button in a panel in a
		// frame, parent goes button, panel, frame, and the frame is returned. If the top is
		// reached without a Frame, current becomes null and a new Frame is returned.
		while (parent != null && !(parent instanceof Frame)) {
			parent = current;
			if (current == null)
				return(new Frame());
			else
				current = current.getParent();
		}
		if (parent == null)
			parent = new Frame();
		return((Frame)parent);
	}
}
