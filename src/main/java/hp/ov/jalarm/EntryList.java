/*
 * Builds an AWT panel for editing a list of strings: a multi-select list with Delete and Clear
 * buttons beside it, and a text field with an Add button below it. Both constructors lay these out
 * with GridBagLayout and register this object as the ActionListener of the field and of all three
 * buttons, so actionPerformed routes each event to its handler. Callers embed getEntryPanel(),
 * load entries with clearList() then setList(), and read the edited result back with getList().
 */
package hp.ov.jalarm;

import java.awt.Button;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class EntryList implements ActionListener {
    private Label el_label;
    private Panel borderPanel1 = new Panel();
    private List list1;
    private TextField textField1;
    private Button b_delete;
    private Button b_clear;
    private Button b_add;

    public Panel getEntryPanel() { return borderPanel1; }
    
    public String[] getList() {
      return list1.getItems();
    }
    
    /**
     * Appends after any existing entries without clearing first, so replacing the content needs
     * clearList() beforehand; duplicates are kept.
     */
    public void setList(String[] al) {
      int i;
      
      for(i=0;i<al.length;i++) {
	list1.add(al[i]);
      }
    }
    
    public void clearList(){
      if(list1.getItemCount() > 0) list1.removeAll();
      
    }
    /**
     * Unlabelled layout: the list spans grid rows 0 to 2 of columns 0 to 4, Delete and Clear sit
     * in column 5 on rows 1 and 2, and the field and Add share row 4.
     */
    public EntryList() {
      GridBagLayout gbl = new GridBagLayout(); 
      GridBagConstraints c;
      borderPanel1.setLayout(gbl);

      // A list contains all of the selected entries
      list1 = new List(0, true);
      // The list uses multiple selection with AWT's default row count, and weightx 4 and weighty
      // 10 against 1 for every other cell, so it takes most of any extra space; the right inset of
      // 20 leaves a gap before the button column.
      c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 0;
      c.gridwidth = 5;
      c.gridheight = 3;
      c.weightx = 4;
      c.weighty = 10;
      c.fill = GridBagConstraints.BOTH;
      c.insets = new Insets(2,2,2,20);
      gbl.setConstraints(list1, c);
      borderPanel1.add(list1);

      // User can add items to the list using a textfield
      textField1 = new TextField();
      c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = 4;
      c.gridwidth = 5;
      c.gridheight = 1;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.insets = new Insets(2,2,2,20);
      gbl.setConstraints(textField1, c);
      borderPanel1.add(textField1);

      // Delete button deletes selected entries
      b_delete = new Button(MsgHandler.getString(30, "Delete"));
      b_delete.setActionCommand("Delete");
      c = new GridBagConstraints();
      c.gridx = 5;
      c.gridy = 1;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2,2,2,2);
      gbl.setConstraints(b_delete, c);
      borderPanel1.add(b_delete);

      // Clear button clears all values in the list
      b_clear = new Button(MsgHandler.getString(31, "Clear"));
      b_clear.setActionCommand("Clear");
      c = new GridBagConstraints();
      c.gridx = 5;
      c.gridy = 2;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2,2,2,2);
      gbl.setConstraints(b_clear, c);
      borderPanel1.add(b_clear);

      // Add button adds the contents of the textfield to the list
      b_add = new Button(MsgHandler.getString(32, "Add"));
      b_add.setActionCommand("Add");
      c = new GridBagConstraints();
      c.gridx = 5;
      c.gridy = 4;
      c.weightx = 1;
      c.weighty = 1;
      c.fill = GridBagConstraints.NONE;
      c.insets = new Insets(2,2,2,2);
      gbl.setConstraints(b_add, c);
      borderPanel1.add(b_add);


      textField1.addActionListener(this);
      b_add.addActionListener(this);
      b_clear.addActionListener(this);
      b_delete.addActionListener(this);
    }


    /**
     * Same layout with a label across all six columns in row 0; the list and the field move down
     * one row, while Delete and Clear keep rows 1 and 2, now level with the top of the list.
     */
    public EntryList(String labelname) {
        GridBagLayout gbl = new GridBagLayout(); 
        GridBagConstraints c;
        borderPanel1.setLayout(gbl);

        el_label = new Label(labelname);
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.gridwidth = 6;
        c.gridheight = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2,2,2,2);
        gbl.setConstraints(el_label, c);
        borderPanel1.add(el_label);

	// A list contains all of the selected entries
	list1 = new List(0, true);
	c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 1;
	c.gridwidth = 5;
	c.gridheight = 3;
	c.weightx = 4;
	c.weighty = 10;
	c.fill = GridBagConstraints.BOTH;
	c.insets = new Insets(2,2,2,20);
	gbl.setConstraints(list1, c);
	borderPanel1.add(list1);

	// User can add items to the list using a textfield
	textField1 = new TextField();
	c = new GridBagConstraints();
	c.gridx = 0;
	c.gridy = 5;
	c.gridwidth = 5;
	c.gridheight = 1;
	c.weightx = 1;
	c.weighty = 1;
	c.fill = GridBagConstraints.HORIZONTAL;
	c.insets = new Insets(2,2,2,20);
	gbl.setConstraints(textField1, c);
	borderPanel1.add(textField1);

	// Delete button deletes selected entries
	b_delete = new Button(MsgHandler.getString(30, "Delete"));
	b_delete.setActionCommand("Delete");
	c = new GridBagConstraints();
	c.gridx = 5;
	c.gridy = 1;
	c.weightx = 1;
	c.weighty = 1;
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(2,2,2,2);
	gbl.setConstraints(b_delete, c);
	borderPanel1.add(b_delete);

	// Clear button clears all values in the list
	b_clear = new Button(MsgHandler.getString(31, "Clear"));
	b_clear.setActionCommand("Clear");
	c = new GridBagConstraints();
	c.gridx = 5;
	c.gridy = 2;
	c.weightx = 1;
	c.weighty = 1;
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(2,2,2,2);
	gbl.setConstraints(b_clear, c);
	borderPanel1.add(b_clear);

	// Add button adds the contents of the textfield to the list
	b_add = new Button(MsgHandler.getString(32, "Add"));
	b_add.setActionCommand("Add");
	c = new GridBagConstraints();
	c.gridx = 5;
	c.gridy = 5;
	c.weightx = 1;
	c.weighty = 1;
	c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(2,2,2,2);
	gbl.setConstraints(b_add, c);
	borderPanel1.add(b_add);


	textField1.addActionListener(this);
	b_add.addActionListener(this);
	b_clear.addActionListener(this);
	b_delete.addActionListener(this);
    }

    /**
     * Dispatches by comparing the event source with each component, so the action command strings
     * set on the buttons play no part here.
     */
    public void actionPerformed(ActionEvent event) {
        Object target = event.getSource();
        if (target == textField1)
          textField1_EnterHit(event);
        else if (target == b_add)
          add_Clicked(event);
        else if (target == b_clear)
          clear_Clicked(event);
        else if (target == b_delete)
          delete_Clicked(event);
    }

    /**
     * getSelectedIndex() returns -1 unless exactly one item is selected, so a non-negative i is
     * deleted directly; otherwise the array of selected indexes decides between a multi-item
     * delete and the message.
     */
    private void delete_Clicked(ActionEvent event) {
      int i = list1.getSelectedIndex();
      if (i < 0) {
        int j [] = list1.getSelectedIndexes();
        // A length of 1 cannot reach here, so this separates several selections from none. Each
        // delItem shifts later items up one place, so with ascending indexes {1,3,4} the loop
        // deletes positions 1, 2 and 2.
        if (j.length >= 2) {
          // Subtracting i is so that the list adjusts
          // to the lost entry in the list
          for (i=0; i<j.length;i++)
            list1.delItem(j[i] - i);
        } else
          System.out.println("Nothing selected to delete.");
      } else
        list1.delItem(i);
    }

    private void clear_Clicked(ActionEvent event) {
        clearList();
    }

    /**
     * An empty field is only reset; otherwise the text is appended and the field cleared for the
     * next entry.
     */
    private void add_Clicked(ActionEvent event) {
	if (textField1.getText().equals("")) {
          textField1.setText("");
        } else {
	    list1.addItem(textField1.getText());
	    textField1.setText("");
        }
    }

    /**
     * Unlike add_Clicked, pressing Enter appends the text even when the field is empty.
     */
    private void textField1_EnterHit(ActionEvent event) {
	list1.addItem(textField1.getText());
	textField1.setText("");
    }

}
