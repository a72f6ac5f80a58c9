package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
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

/** This is a custom color dialog.
 * The user may pick any color by setting its red, green and blue
 * values between 0 and 255.
 */

class ColorChooser extends Dialog implements ActionListener, TextListener {

    private ColorEditor editor;
    private TextField red, green, blue;
    private ColorEditorSample sample;
    private Button buttonOK;

    /** Create a new color chooser dialog. The dialog is initialized
     *  with the color of the color editor.
     */
    ColorChooser(ColorEditor editor) {
        // Modal dialog on the editor's parent frame, so show blocks until OK or Cancel hides it.
        super(editor.findParent(), "Select Custom Color", true);
        this.editor = editor;

        // RGB values
        Color color = editor.getColor();
        // A null editor colour starts the fields at black (0, 0, 0).
        if (color == null) {
            color = Color.black;
        }
        red = new TextField(String.valueOf(color.getRed()), 4);
        green = new TextField(String.valueOf(color.getGreen()), 4);
        blue = new TextField(String.valueOf(color.getBlue()), 4);

        // add to panel
        GroupPanel rgbPanel = new GroupPanel("RGB color");
        rgbPanel.setLayout(new GridBagLayout());
        GridBagConstraints cnst = new GridBagConstraints();
        cnst.gridwidth = 2;

        cnst.gridx = GridBagConstraints.RELATIVE;
        cnst.gridy = 1;
        cnst.anchor = GridBagConstraints.NORTHWEST;
        cnst.insets = new Insets(4, 4, 4, 4);
        rgbPanel.add(new Label("Red"), cnst);
        rgbPanel.add(red, cnst);
        cnst.gridy ++;
        rgbPanel.add(new Label("Green"), cnst);
        rgbPanel.add(green, cnst);
        cnst.gridy ++;
        rgbPanel.add(new Label("Blue"), cnst);
        rgbPanel.add(blue, cnst);

        // the color editor sample
        sample = new ColorEditorSample(color);

        Panel sampleP = new Panel();
        sampleP.setLayout(new FlowLayout(FlowLayout.RIGHT));
        sampleP.add(sample);

        // the dialog buttons
        buttonOK = new Button("OK");
        Button buttonCancel = new Button("Cancel");

        Panel dialogButtons = new Panel();
        dialogButtons.setLayout(new FlowLayout(FlowLayout.RIGHT));
        dialogButtons.add(buttonOK);
        dialogButtons.add(buttonCancel);

        // lay out the components in this dialog
        setLayout(new BorderLayout(10, 4));
        add("Center", rgbPanel);
        add("East", sampleP);
        add("South", dialogButtons);
        red.addTextListener(this);
        green.addTextListener(this);
        blue.addTextListener(this);
        buttonCancel.addActionListener(this);
        buttonOK.addActionListener(this);
        pack();
    }

    /** Handle button events. */
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == buttonOK) {
            editor.selectColor(sample.getColor());
        }
        setVisible(false);
    }

    /** Updates the sample with the color given by the RGB fields. */
    public void textValueChanged(TextEvent e) {
                sample.setColor(new Color(
                    getColor(red), getColor(green), getColor(blue)));
    }

    /** Get RGB value from the TextField. Valid values are between 0 and 255. */
    private int getColor(TextField text) {
        try {
            int value = (new Integer(text.getText())).intValue();
            if (value < 0) {
                value = 0;
            }
            if (value > 255) {
                value = 255;
            }
            return value;
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
