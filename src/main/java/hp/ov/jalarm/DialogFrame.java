/*
 * Builds an AWT frame whose center panel uses a GridBagLayout. A component fills grid rows 1 to 4,
 * an optional checkbox sits alone on row 5, and up to five localized buttons sit on the row below.
 * The buttons are packed left to right in the order OK, Apply, Cancel, Describe, Help, with no
 * gaps left for hidden ones. The constructor flags fix which controls exist, and every setter,
 * getter and listener method for a control that was turned off does nothing or returns null.
 * Closing the window only hides the frame.
 */
package hp.ov.jalarm;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.SystemColor;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// This class defines an AWT Frame and inserts a Panel into it.
// The panel is given a GridBagLayout which allows an object to
// be placed in the center of the Frame so that it fills the 
// allocated space and up to 5 buttons with text labels which can 
// be changed later.  It can also create a checkbox.

class DialogFrame extends Frame implements ItemListener
{
	/**
	 * Default grid columns for the buttons; doDialogLayout overwrites the matching okX..helpX
	 * field with a packed column for each button that is shown.
	 */
	static final int OKBUTTONX = 1;
	static final int APPLYBUTTONX = 2;
	static final int CANCELBUTTONX = 3;
	static final int DESCRIBEBUTTONX = 4;
	static final int HELPBUTTONX = 5;
	/**
	 * Grid row of the checkbox; the buttons use this row, or the next one when a checkbox is
	 * shown.
	 */
	static final int BUTTONROWY = 5;
	/**
	 * Initial frame size in pixels, applied by both constructors.
	 */
	static final int WIDTH = 400;
	static final int HEIGHT = 300;

	Panel borderPanel1 = null;
	Button okButton = null;
	boolean showOkButton = false;
	int okX = OKBUTTONX;
	Button applyButton = null;
	boolean showApplyButton = false;
	int applyX = APPLYBUTTONX;
	Button cancelButton = null;
	boolean showCancelButton = false;
	int cancelX = CANCELBUTTONX;
	Button describeButton = null;
	boolean showDescribeButton = false;
	int describeX = DESCRIBEBUTTONX;
	Button helpButton = null;
	boolean showHelpButton = false;
	int helpX = HELPBUTTONX;
	int buttonRow = BUTTONROWY;
	/**
	 * After doDialogLayout this holds one more than the number of shown buttons, so OK plus Cancel
	 * gives 3. The center component and the checkbox use it as their gridwidth.
	 */
	int buttonCount = 5;
	Checkbox CheckBox = null;
	boolean showCheckBox = false;
	/**
	 * Mirrors the checkbox through itemStateChanged and is also the initial state of the checkbox
	 * doDialogLayout creates, so it reads true until the user clears the box.
	 */
	boolean CheckBoxState = true;
	Panel centerPanel = null;
	Component dialogObj = null;

	GridBagLayout gridBagLayout = null;
	/**
	 * Shared constraints object; each placement method assigns a new instance before filling it
	 * in.
	 */
	GridBagConstraints gbc = null;

	/**
	 * Hides the frame when the user closes the window, leaving the frame and its components in
	 * place so it can be shown again.
	 */
	class DFWAdapter extends WindowAdapter
	{
		private final DialogFrame dialogFrame;

		DFWAdapter(DialogFrame frame)
		{
			dialogFrame = frame;
		}
		public void windowClosing(WindowEvent event)
		{
			dialogFrame.setVisible(false);
		}
	}

	/**
	 * Keeps CheckBoxState in step with the checkbox; events from any other source are ignored.
	 * setCheckBox registers this frame as the listener.
	 */
	public void itemStateChanged(ItemEvent event)
	{
		if (event.getSource() == CheckBox)
		{
			if (event.getStateChange() == ItemEvent.SELECTED)
				CheckBoxState = true;
			if (event.getStateChange() == ItemEvent.DESELECTED)
				CheckBoxState = false;
		}
	}

	/**
	 * Forwards to the checkbox only when one was requested; otherwise the listener is dropped
	 * without error.
	 */
	public void addItemListeners(ItemListener l)
	{
		if (showCheckBox)
			CheckBox.addItemListener(l);
	}

	public void removeItemListeners(ItemListener l)
	{
		if (showCheckBox)
			CheckBox.removeItemListener(l);
	}

	/**
	 * Puts the same listener on every shown button; it can tell them apart by the fixed action
	 * commands set in doDialogLayout, which do not change with the localized labels.
	 */
	public void addActionListeners(ActionListener l)
	{
		if (showOkButton)
			okButton.addActionListener(l);
		if (showApplyButton)
			applyButton.addActionListener(l);
		if (showCancelButton)
			cancelButton.addActionListener(l);
		if (showDescribeButton)
			describeButton.addActionListener(l);
		if (showHelpButton)
			helpButton.addActionListener(l);
	}

	public void removeActionListeners(ActionListener l)
	{
		if (showOkButton)
			okButton.removeActionListener(l);
		if (showApplyButton)
			applyButton.removeActionListener(l);
		if (showCancelButton)
			cancelButton.removeActionListener(l);
		if (showDescribeButton)
			describeButton.removeActionListener(l);
		if (showHelpButton)
			helpButton.removeActionListener(l);
	}

	/**
	 * The flags are stored before doDialogLayout because it reads them to decide which controls to
	 * create and which row the buttons use. The center starts as an empty Panel that setDialogObj
	 * can replace.
	 */
	public DialogFrame(
			boolean showok, boolean showapply,
			boolean showcancel, boolean showdescribe,
			boolean showhelp, boolean showcheckbox)
	{
		showOkButton = showok;
		showApplyButton = showapply;
		showCancelButton = showcancel;
		showDescribeButton = showdescribe;
		showHelpButton = showhelp;
		showCheckBox = showcheckbox;

		doDialogLayout(new Panel());

		setSize(DialogFrame.WIDTH, DialogFrame.HEIGHT);
		addWindowListener(new DFWAdapter(this));
		setBackground(SystemColor.control);
	}

	/**
	 * Same as the other constructor, but c goes into the center area straight away.
	 */
	public DialogFrame(Component c,
			boolean showok, boolean showapply,
			boolean showcancel, boolean showdescribe,
			boolean showhelp, boolean showcheckbox)
	{
		showOkButton = showok;
		showApplyButton = showapply;
		showCancelButton = showcancel;
		showDescribeButton = showdescribe;
		showHelpButton = showhelp;
		showCheckBox = showcheckbox;

		doDialogLayout(c);

		setSize(DialogFrame.WIDTH, DialogFrame.HEIGHT);
		addWindowListener(new DFWAdapter(this));
		setBackground(SystemColor.control);
	}

	/**
	 * Buttons are placed first so that their columns and buttonCount are known before the checkbox
	 * and center component use buttonCount as their width. ctr starts at 1, so the first shown
	 * button sits under the left edge of the center component. For example, Apply and Help alone
	 * give applyX 1, helpX 2 and buttonCount 3.
	 */
	private void doDialogLayout(Component c)
	{
		gridBagLayout = new GridBagLayout();
		borderPanel1 = new Panel();
		borderPanel1.setLayout(gridBagLayout);
		setLayout(new BorderLayout());
		add("Center", borderPanel1);

		Button b = null;
		int ctr = 1;

		if (showOkButton)
		{
			b = new Button(
					MsgHandler.getString(25, "OK"));
			b.setActionCommand("Ok");
			// The column must be set before setOKButton runs, because the setter reads okX.
			okX = ctr++;
			setOKButton(b);
		}

		if (showApplyButton)
		{
			b = new Button(
					MsgHandler.getString(26, "Apply"));
			b.setActionCommand("Apply");
			applyX = ctr++;
			setApplyButton(b);
		}

		if (showCancelButton)
		{
			b = new Button(
					MsgHandler.getString(27, "Cancel"));
			b.setActionCommand("Cancel");
			cancelX = ctr++;
			setCancelButton(b);
		}

		if (showDescribeButton)
		{
			b = new Button(
					MsgHandler.getString(28, "Describe"));
			b.setActionCommand("Describe");
			describeX = ctr++;
			setDescribeButton(b);
		}

		if (showHelpButton)
		{
			b = new Button(
					MsgHandler.getString(29, "Help"));
			b.setActionCommand("Help");
			helpX = ctr++;
			setHelpButton(b);
		}
		// ctr is now one past the last column used.
		buttonCount = ctr;

		if (showCheckBox)
		{
			// The new checkbox starts in the CheckBoxState setting, which is true at construction.
			Checkbox d = new Checkbox(
					MsgHandler.getString(75,"Show this dialog again this session."),
					CheckBoxState);
			setCheckBox(d);
		}

		setDialogObj(c);
	}

	public Component getDialogObj()
	{
		return dialogObj;
	}

	/**
	 * The old component is removed first so only one occupies rows 1 to 4. The new one spans
	 * buttonCount columns from column 1, and fill BOTH stretches it. Its weighty of 7, against 1
	 * for the rows below, gives it most of the spare height.
	 */
	public void setDialogObj(Component c)
	{
		if (dialogObj != null)
			borderPanel1.remove(dialogObj);

		gbc = new GridBagConstraints();
		dialogObj = c;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = buttonCount;
		gbc.gridheight = 4;
		gbc.weightx = 1;
		gbc.weighty = 7;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(dialogObj, gbc);

		borderPanel1.add(dialogObj);
		// validate lays the panel out again so the change also shows on a frame that is already
		// visible.
		borderPanel1.validate();
	}

	public Button getOKButton()
	{
		if (showOkButton)
			return okButton;
		else
			return null;
	}

	/**
	 * Puts b in okX on row 5, or row 6 when the checkbox holds row 5; fill NONE keeps it at its
	 * preferred size. Listeners added earlier through addActionListeners stay on the old button,
	 * so they must be registered again on b.
	 */
	public void setOKButton(Button b)
	{
		if (! showOkButton)
			return;

		if (okButton != null)
			borderPanel1.remove(okButton);

		okButton = b;
		gbc = new GridBagConstraints();
		gbc.gridx = okX;
		if (showCheckBox)
			gbc.gridy = buttonRow + 1;
		else
			gbc.gridy = buttonRow;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(okButton, gbc);

		borderPanel1.add(okButton);
		borderPanel1.validate();
	}

	public Button getApplyButton()
	{
		if (showApplyButton)
			return applyButton;
		else
			return null;
	}

	/**
	 * Same placement rules as setOKButton, using applyX.
	 */
	public void setApplyButton(Button b)
	{
		if (! showApplyButton)
			return;
		if (applyButton != null)
			borderPanel1.remove(applyButton);

		applyButton = b;
		gbc = new GridBagConstraints();
		gbc.gridx = applyX;
		if (showCheckBox)
			gbc.gridy = buttonRow + 1;
		else
			gbc.gridy = buttonRow;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(applyButton, gbc);

		borderPanel1.add(applyButton);
		borderPanel1.validate();
	}

	public Button getCancelButton()
	{
		if (showCancelButton)
			return cancelButton;
		else
			return null;
	}

	/**
	 * Same placement rules as setOKButton, using cancelX.
	 */
	public void setCancelButton(Button b)
	{
		if (! showCancelButton)
			return;
		if (cancelButton != null)
			borderPanel1.remove(cancelButton);

		cancelButton = b;
		gbc = new GridBagConstraints();
		gbc.gridx = cancelX;
		if (showCheckBox)
			gbc.gridy = buttonRow + 1;
		else
			gbc.gridy = buttonRow;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(cancelButton, gbc);

		borderPanel1.add(cancelButton);
		borderPanel1.validate();
	}

	public Button getDescribeButton()
	{
		if (showDescribeButton)
			return describeButton;
		else
			return null;
	}

	/**
	 * Same placement rules as setOKButton, using describeX.
	 */
	public void setDescribeButton(Button b)
	{
		if (! showDescribeButton)
			return;
		if (describeButton != null)
			borderPanel1.remove(describeButton);

		describeButton = b;
		gbc = new GridBagConstraints();
		gbc.gridx = describeX;
		if (showCheckBox)
			gbc.gridy = buttonRow + 1;
		else
			gbc.gridy = buttonRow;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(describeButton, gbc);

		borderPanel1.add(describeButton);
		borderPanel1.validate();
	}

	public Button getHelpButton()
	{
		if (showHelpButton)
			return helpButton;
		else
			return null;
	}

	/**
	 * Same placement rules as setOKButton, using helpX.
	 */
	public void setHelpButton(Button b)
	{
		if (! showHelpButton)
			return;
		if (helpButton != null)
			borderPanel1.remove(helpButton);

		helpButton = b;
		gbc = new GridBagConstraints();
		gbc.gridx = helpX;
		if (showCheckBox)
			gbc.gridy = buttonRow + 1;
		else
			gbc.gridy = buttonRow;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(2, 2, 2, 2);
		gridBagLayout.setConstraints(helpButton, gbc);

		borderPanel1.add(helpButton);
		borderPanel1.validate();
	}

	/**
	 * Moves this frame's item listener from the old box to the new one so CheckBoxState keeps
	 * tracking. The box spans all button columns on row 5, anchored west with a 4-pixel left inset
	 * instead of centered.
	 */
	public void setCheckBox(Checkbox c)
	{
		if (! showCheckBox)
			return;

		if (CheckBox != null)
		{
			borderPanel1.remove(CheckBox);
			CheckBox.removeItemListener(this);
		}

		CheckBox = c;
		CheckBox.addItemListener(this);

		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = buttonRow;
		gbc.gridwidth = buttonCount;
		gbc.gridheight = 1;
		gbc.weightx = 1;
		gbc.weighty = 1;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(1, 4, 1, 2);
		gridBagLayout.setConstraints(CheckBox, gbc);

		borderPanel1.add(CheckBox);
		borderPanel1.validate();
	}

	/**
	 * Returns the last tracked state, which stays true when no checkbox exists.
	 */
	public boolean getCheckBoxState()
	{
		return CheckBoxState;
	}

}
