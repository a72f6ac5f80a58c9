/*
 * Lets the user compose a color from red, green and blue text fields in a modal dialog owned by
 * the editor's parent frame. The fields start from the editor's current foreground or background
 * color. Every edit rebuilds the ColorSample preview. OK hands the previewed color back through
 * editor.selectColor, and both OK and Cancel hide the dialog.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

import jclass.beans.GroupPanel;

/**
 * @exclude
 */
class ColorDialog extends Dialog implements ActionListener, TextListener {

    private AppearanceEditor editor;

    /**
     * Chooses which of the editor's two colors is read at construction and written back on OK.
     */
    private boolean foreground;

    private TextField red, green, blue;

    private ColorSample sample;

    private Button buttonOK;


    ColorDialog(AppearanceEditor editor, boolean foreground) {
        super(editor.findParent(),
	      ""+(foreground ? "Foreground" : "Background")+" Color",
	      true);
	this.editor = editor;
	this.foreground = foreground;

        Color color = editor.getColor(foreground);
	// A null current color is shown as black, so the fields and preview never start blank.
	if (color == null)
	    color = Color.black;
	red = new TextField(String.valueOf(color.getRed()), 4);
	green = new TextField(String.valueOf(color.getGreen()), 4);
	blue = new TextField(String.valueOf(color.getBlue()), 4);

	GroupPanel groupPanel = new GroupPanel("RGB color");
	groupPanel.setLayout(new GridBagLayout());

	GridBagConstraints cons = new GridBagConstraints();
	// Each label and field spans two grid columns, and gridy is bumped after each pair, so Red,
	// Green and Blue sit on rows 1, 2 and 3.
	cons.gridwidth = 2;
	cons.gridx = GridBagConstraints.RELATIVE;
	cons.gridy = 1;
	cons.anchor = GridBagConstraints.NORTHWEST;
	cons.insets = new Insets(4, 4, 4, 4);

	groupPanel.add(new Label("Red"), cons);
	groupPanel.add(red, cons);
	cons.gridy++;
	groupPanel.add(new Label("Green"), cons);
	groupPanel.add(green, cons);
	cons.gridy++;
	groupPanel.add(new Label("Blue"), cons);
	groupPanel.add(blue, cons);

	sample = new ColorSample(color);

	Panel panelColor = new Panel();
	panelColor.setLayout(new FlowLayout(FlowLayout.RIGHT));
	panelColor.add(sample);

	buttonOK = new Button("OK");
	Button buttonCancel = new Button("Cancel");

	Panel panel = new Panel();
	panel.setLayout(new FlowLayout(FlowLayout.RIGHT));
	panel.add(buttonOK);
	panel.add(buttonCancel);

	setLayout(new BorderLayout(10, 4));
	add("Center", groupPanel);
	add("East", panelColor);
	add("South", panel);	

	red.addTextListener(this);
	green.addTextListener(this);
	blue.addTextListener(this);
	buttonCancel.addActionListener(this);
	buttonOK.addActionListener(this);

	pack();
    }


    public void actionPerformed(ActionEvent event) {
        // Any other source, which here is Cancel, leaves the editor untouched.
        if (event.getSource() == buttonOK)
	    editor.selectColor(sample.getColor(), foreground);
	setVisible(false);
    }

    public void textValueChanged(TextEvent evt) {
        // Reads all three fields on each edit; because getColor clamps each value, the Color
        // constructor always gets arguments in 0-255 and does not throw here.
        sample.setColor(
            new Color(getColor(red), getColor(green), getColor(blue)));
    }

    /**
     * Parses one field as an int and clamps it: "300" gives 255 and "-5" gives 0, while text that
     * is not a plain integer, such as "abc" or " 12", gives 0.
     */
    private int getColor(TextField tfield) {
        try {
	    Integer colorNum = new Integer(tfield.getText());
	    int res = colorNum.intValue();
	    if (res < 0)
	        res = 0;
	    if (res > 255)
	        res = 255;
	    return res;
        } catch (NumberFormatException nfe) {
        } // invalid color specification
        return 0;
    }

}
