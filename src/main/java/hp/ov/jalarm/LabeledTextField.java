/*
 * Builds an AWT panel with a multi-line label in the first grid row and a text field in the
 * second, and hands the panel and field to the caller to place and read. Both constructors create
 * the panel and its GridBagLayout before calling layoutLabeledTextField, because that method sets
 * constraints on that layout and adds the components to that panel.
 */
package hp.ov.jalarm;

import hp.ov.util.MultiLineLabel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;

/**
 * This class wraps a textfield in a panel with a label above it.
 */
public class LabeledTextField
{

    /**
     * Column width given to every text field built here.
     */
    static final int DEF_TF_SIZE = 80;

    Panel ltfp = null;
    TextField tf = null;
    MultiLineLabel tfl = null;
    GridBagLayout gbl = null;

    public LabeledTextField(String label)
    {
        this.ltfp = new Panel();
        this.gbl = new GridBagLayout();
        ltfp.setLayout(gbl);
        layoutLabeledTextField(label, null);
    }

    public LabeledTextField(String label, String text)
    {
        this.ltfp = new Panel();
        this.gbl = new GridBagLayout();
        ltfp.setLayout(gbl);
        layoutLabeledTextField(label, text);
    }

    public TextField getTextField() { return tf; }
    
    public Panel getPanel() { return ltfp; }

    private void layoutLabeledTextField(String label, String text)
    {
	GridBagConstraints gbc;

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 1;
        gbc.weightx = 1.0f;
        gbc.weighty = 1.0f;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.WEST;
        // The label fills its whole cell in both directions, so long multi-line text can use all
        // the space it is given.
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(2, 2, 2, 2);
        tfl = new MultiLineLabel(label);
        gbl.setConstraints(tfl, gbc);
        ltfp.add(tfl);


        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 2;
        gbc.weightx = 1.0f;
        gbc.weighty = 1.0f;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.ipadx = 0;
        gbc.ipady = 0;
        gbc.anchor = GridBagConstraints.WEST;
        // The text field keeps its preferred width of DEF_TF_SIZE columns instead of stretching,
        // and sits at the left of its cell.
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(2, 2, 2, 2);

	// A null text gives an empty field; otherwise the text becomes the field's starting content.
	if(text == null)
	    tf = new TextField(DEF_TF_SIZE);
	else
	    tf = new TextField(text, DEF_TF_SIZE);

	gbl.setConstraints(tf, gbc);
	ltfp.add(tf);
    }

}
