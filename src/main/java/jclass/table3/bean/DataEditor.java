/*
 * Edits a DataWrapper property in a table view backed either by an editable in-memory source or by
 * a BeanFileDataSource read from a typed or browsed path, chosen by two radio checkboxes. The
 * editor listens to whichever source is current. Each data change, clear or label edit refreshes
 * column widths and fires a "dataSource" property change, whose value comes from getValue after it
 * commits any open cell edit. The last editable source is kept in tableSource, so switching to
 * file mode and back restores it, and a failed file load falls back to table mode.
 */
package jclass.table3.bean;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import jclass.beans.GroupPanel;
import jclass.table3.BeanFileDataSource;
import jclass.table3.DataWrapper;
import jclass.table3.EditableTableData;
import jclass.table3.EditableVectorDataSource;
import jclass.table3.JCCellRange;
import jclass.table3.JCTblRevConverter;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.table3.TableData;
import jclass.table3.TableDataEvent;
import jclass.table3.TableDataListener;
import jclass.table3.VectorDataSource;

/**
 * @exclude
 * <p>This class provides a custom editor for <code>jclass.table3.DataWrapper</code> class.
 * <p>It provides an interface for specifying all the properties in a <code>jclass.table3.DataWrapper</code> object.
 * 
 */
public class DataEditor extends SeriesEditor
    implements ActionListener, ItemListener, FocusListener, TableDataListener {


    private Checkbox chbxTable, chbxFile;	    
    private TextField textFName; 
    private Button buttonColumns, buttonClear, buttonRows, buttonBrowse;
    /**
     * Where the label dialog was last left; it is null until the first dialog, which is centered
     * on the screen instead.
     */
    private Point textDialogLocation;


    /**
     * Constructor
     */
    public DataEditor() {
	super(0);
	this.updatePixelWidth();
    }


    public void setValue(Object obj) {

	// A null value becomes a default wrapper, so the table view always has data to show.
	if (obj == null)
	    obj = new DataWrapper(true, 5, 10, "", "", "(00|01|02)(10|11|12)");

	// The listener is detached from the outgoing source first, so that source stops reporting
	// changes for data no longer shown; it is then attached to whatever source setData installs.
	if (getTableView().getDataSource() != null)
		getTableView().getDataSource().removeTableDataListener(this);
	getTableView().setData( (DataWrapper)obj );
	super.setValue(obj);
	TableData tds = getTableView().getDataSource();
	if (tds != null)
		tds.addTableDataListener(this);
	
	// The radio state, cell editability and file name field are synced to the kind of source the
	// new value carries.
	boolean isFile = tds instanceof BeanFileDataSource;
	setStateFile(isFile);	
	if (isFile) {
	    textFName.setText( ((BeanFileDataSource)tds).getName() );
	}

	this.updateSizePanel();
    }

    public Object getValue() {
	// Commits any cell still being edited, so the returned data includes it.
	getTableView().commitEdit(true);
	return getTableView().getData();
    }


    public void setAsText(String text) {
        DataWrapper newval = null;
        if (text != null)
            newval = new DataWrapper(text);
	setValue(newval);
	support.firePropertyChange("dataSource", null, getValue());
    }


    public String getJavaInitializationString() {

	// Example: in table mode with 2 rows, 2 columns and cells a, b, c, d, the last argument is
	// "(a|b)(c|d)". The result is new jclass.table3.DataWrapper(true, 2, 2, <row labels>, <column
	// labels>, "(a|b)(c|d)"), with line breaks between the string arguments.
	String args = 
	    (chbxTable.getState() ? "true" : "false") + ", " +
	    getTableView().getDataSource().getNumRows() + ", " +
	    getTableView().getDataSource().getNumColumns() + ", " +
	    getStringValue("\n      ");

	return "new jclass.table3.DataWrapper(" + args + ")";
    }


    public void itemStateChanged(ItemEvent event) {
        // The superclass handles its own controls first; only the two source checkboxes trigger a
        // switch.
        super.itemStateChanged(event);
	Object src = event.getSource();
	if (src.equals(chbxTable) || src.equals(chbxFile) ) {
	    changeSource();
	}
    }


    public void actionPerformed(ActionEvent event) {
       super.actionPerformed(event);
	Object src = event.getSource();
	if (src.equals(buttonBrowse)) {
	    browseFile();

	} else if (src.equals(buttonClear)) {
	    clearData();

	} else if (src.equals(buttonColumns) || src.equals(buttonRows)) {
	    boolean isRows = src.equals(buttonRows);
	    editLabels(isRows);

	} else if (src.equals(textFName)) {
	    // Pressing Enter in the file name field loads that file.
	    showSource();
	}
    }


    public void focusGained(FocusEvent evt) {
    }

    public void focusLost(FocusEvent evt) {
	super.focusLost(evt);
	// Leaving the file name field also loads the file, so a typed path takes effect even without
	// Enter.
	if (evt.getSource().equals(textFName)) {
	    showSource();
	}
    }


    public void dataChanged(TableDataEvent evt) {
        // The current source calls this on each change; widths are recomputed because a column may
        // have gained or lost its last non-blank entry.
        this.updatePixelWidth();
	this.updatePropertyPanel(null);
    }


    protected void init() {
	super.init();
	getTableView().setSelectionPolicy(0);

	getTableView().setAllowCellResize(1);

	// allows editing of the cells
	getTableView().setEditable(-998, -998, true);

	// Captures the source the table view starts with as the remembered editable source.
	tableSource = (VectorDataSource)getTableView().getDataSource();
    }


    protected void updatePropertyPanel(JCCellRange range) {
	// The range is ignored: any change republishes the whole wrapper.
	support.firePropertyChange("dataSource", null, getValue());
    }


    protected PropertyCellRenderer getPropertyCellRenderer() {
	return new DataSourceCellRenderer(this);
    }


    protected Component makePropertyPanel() {

	// Sharing one CheckboxGroup makes the table and file checkboxes mutually exclusive radio
	// buttons.
	CheckboxGroup group = new CheckboxGroup();
	chbxTable = new Checkbox("table", group, true);
	chbxFile = new Checkbox("file", group, false);
	textFName = new TextField(60);
	buttonClear = new Button("Clear Cells");
	buttonColumns = new Button("Column Labels");
	buttonRows = new Button("Row Labels");
	buttonBrowse = new Button("Browse");

	GroupPanel panelSource = new GroupPanel("Data source");
	panelSource.setLayout(new GridBagLayout());

	GridBagConstraints cons = new GridBagConstraints();
	cons.gridwidth = 1;
	cons.gridx = GridBagConstraints.RELATIVE;
	cons.gridy = 1;
	cons.anchor = GridBagConstraints.NORTHWEST;
	cons.insets = new Insets(4, 4, 4, 4);

	// Row 1 holds the table choice and its three table-only buttons. Row 2 holds the file choice,
	// the name field spanning three columns, and Browse.
	panelSource.add(chbxTable, cons);
	panelSource.add(buttonClear, cons);
	panelSource.add(buttonColumns, cons);
	panelSource.add(buttonRows, cons);	
	cons.gridy++;
	panelSource.add(chbxFile, cons);
	cons.gridwidth = 3;
	cons.weighty = 1;
	panelSource.add(textFName, cons);
	cons.gridwidth = 1;
	cons.weighty = 0;
	panelSource.add(buttonBrowse, cons);

   
	chbxTable.addItemListener(this);
	chbxFile.addItemListener(this);
	buttonClear.addActionListener(this);
	buttonColumns.addActionListener(this);
	buttonRows.addActionListener(this);
	buttonBrowse.addActionListener(this);
	textFName.addActionListener(this);
	textFName.addFocusListener(this);

	return panelSource;
    }

    /**
     * The last editable source, kept while a file source is shown so that changeSource can put it
     * back.
     */
    private VectorDataSource tableSource = (VectorDataSource)getTableView().getDataSource();
    /**
     * File mode turns off cell editing and the table-only buttons. Table mode re-reads tableSource
     * from the view and recomputes per-column widths.
     */
    private void setStateFile(boolean isFile) {
	if (isFile) {
	    chbxFile.setState(true); 
	    getTableView().setPixelWidth(-998, 33001);
	} else {
	    chbxTable.setState(true); 
	    tableSource = (VectorDataSource)getTableView().getDataSource(); 
	    this.updatePixelWidth();
	}
	getTableView().setEditable(-998, -998, !isFile);
	setState(!isFile);
    }


    private void browseFile() {

	FileDialog fdialog = new FileDialog(
					    this.findParent(), 
					    "Load Data Source", 
					    FileDialog.LOAD);

	fdialog.setModal(true);
	fdialog.setFile(textFName.getText());
	fdialog.show();
	// After the modal dialog returns, a null file means the user cancelled, and nothing changes.
	if (fdialog.getFile() != null) {
	    textFName.setText(fdialog.getDirectory() + fdialog.getFile());
	    showSource();
        }
    }


    private void clearData() {

	// Repainting is suspended and the listener detached, so nulling each cell does not run
	// dataChanged (with its width pass and property change) once per cell. Each of these steps is
	// done once afterwards.
	getTableView().setRepaint(false);

	tableSource.removeTableDataListener(this);
	for (int r=0; r<tableSource.getNumRows(); r++) {
	    for (int c=0; c<tableSource.getNumColumns(); c++) {
		tableSource.setCell(r, c, null);
	    }
	}
	tableSource.addTableDataListener(this);

	this.updatePixelWidth();

	getTableView().setRepaint(true);

	this.updatePropertyPanel(null);
    }


    private void updatePixelWidth() {

	// A column gets width 70 only when its label and every item are blank; the first non-blank
	// item ends the scan and gives the column 33001.
	for (int j=0; j<tableSource.getNumColumns(); j++) {
	    boolean isEmptyCol = isEmpty(tableSource.getTableColumnLabel(j));

	    if (isEmptyCol) {
		for (int i=0; i<tableSource.getNumRows(); i++) {
		    Object val = tableSource.getTableDataItem(i, j);
		    if (! isEmpty(val)) {
			isEmptyCol = false;
			break;
		    }
		}
	    }

	    if (isEmptyCol) {
		getTableView().setPixelWidth(j, 70);		
	    } else {
		getTableView().setPixelWidth(j, 33001);
	    }
	}
    }


    /**
     * Returns true for null, for any non-String object and for a String that trims to length 0: "
     * " is empty, "x" is not, and an Integer counts as empty.
     */
    private boolean isEmpty(Object obj) {
	return (! (obj != null && 
		   (obj instanceof String && ((String)obj).trim().length() != 0))
		);
    }


   private void editLabels(boolean isRows) {
	TextDialog dialog = new TextDialog(this.findParent(), ""+(isRows ? "Row" : "Column")+" Labels");

	// Labels are edited one per line; on OK the text is split on newlines back into labels.
	dialog.setText( isRows ? 
			JCTblRevConverter.fromVector(tableSource.getRowLabels(), '\n') :
			JCTblRevConverter.fromVector(tableSource.getColumnLabels(), '\n') 
			);
	dialog.pack();

	if (textDialogLocation == null) {
	    // The first dialog is positioned from this editor's size, centered on the screen and
	    // clamped at 0 so it does not start past the top-left corner.
	    Dimension scr = Toolkit.getDefaultToolkit().getScreenSize();
	    textDialogLocation = new Point(
				  Math.max((scr.width - getSize().width) / 2, 0),
				  Math.max((scr.height - getSize().height) / 2, 0));	   
	}
	dialog.setLocation(textDialogLocation);

	dialog.show();
	
	// Read after show returns, so the next label dialog reopens where the user left this one.
	textDialogLocation = dialog.getLocation();

	if (dialog.getResult()) {
	    String text = dialog.getText();
	    if (isRows)
		tableSource.setRowLabels(null, text, '\n', false);
	    else
		tableSource.setColumnLabels(null, text, '\n', false);

	    this.updatePropertyPanel(null);
	}
    }


    private void changeSource() {
        getTableView().commitEdit(true);
	if (chbxTable.getState() == true) {

	    if (getTableView().getDataSource() != null)
	        getTableView().getDataSource().removeTableDataListener(this);

	    // With no remembered source, table mode starts from a new EditableVectorDataSource.
	    if (tableSource == null)
		tableSource = new EditableVectorDataSource();

	    getTableView().setDataSource(tableSource);
	    tableSource.addTableDataListener(this);

	    setStateFile(false);

	    this.updateSizePanel();
	    this.updatePropertyPanel(null);

	} else 
	    showSource();
    }


    private void setState(boolean state) {

	buttonColumns.setEnabled(state);
	buttonClear.setEnabled(state);
	buttonRows.setEnabled(state);
    }


    private void showSource() {

	String fName = textFName.getText().trim();
	getTableView().commitEdit(true);
	try {
	    BeanFileDataSource bfds = 
		new BeanFileDataSource(
				       fName,
				       new FileInputStream(fName));

            TableData tds = getTableView().getDataSource();
	    // The outgoing source is remembered only if it is editable, so loading a second file keeps
	    // the table data rather than the previous file source.
	    if (tds instanceof EditableTableData)
		tableSource = (VectorDataSource)tds;
		
	    getTableView().setDataSource(bfds);

	    setStateFile(true);

	    this.updateSizePanel();
	    this.updatePropertyPanel(null);

	    return;

	} catch (FileNotFoundException e1) {
	    // The name was trimmed above, so a blank name gets its own message instead of "not found".
	    if (fName.length() == 0) {
		errorMessageBox("Please, enter data file name first.");
	    } else {
		errorMessageBox("Specified data file is not found.");
	    }

	} catch (IOException e2) {
	    errorMessageBox("Specified data file is not valid: " + e2);
	}
	
	// Any failure to load drops back to table mode, showing the table source again.
	chbxTable.setState(true);
	changeSource();
    }


    private String getStringValue(String eol){
	String value = "";
	// Table mode serializes the labels and every cell. File mode emits two empty label strings and
	// the path with backslashes turned into slashes, so dir\data.txt becomes dir/data.txt.
	if (chbxTable.getState() == true) {

	    VectorDataSource data = (VectorDataSource)getTableView().getDataSource();

	    StringBuffer strb = new StringBuffer(value);
	    value = strb.append(
				"\"" + 
				JCTblRevConverter.fromVector( data.getRowLabels(), '|' ) +
				"\", " + eol +
				"\"" + 
				JCTblRevConverter.fromVector( data.getColumnLabels(), '|' ) +
				"\", "
				).toString();

	    if (data != null) {
		strb = new StringBuffer(value);
		value = strb.append(eol + "\"" ).toString();

		for (int r=0; r<data.getNumRows(); r++) {
		    strb = new StringBuffer(value);
		    value = strb.append("(").toString();
		    
		    for (int c=0; c<data.getNumColumns(); c++) {
			if (c != 0) {
			    strb = new StringBuffer(value);
			    value = strb.append("|").toString();
			}
			strb = new StringBuffer(value);
			// A null item is appended as the text null.
			value = strb.append(data.getTableDataItem(r, c)).toString();
		    }
		    strb = new StringBuffer(value);
		    value = strb.append(")").toString();
		}
		strb = new StringBuffer(value);
		value = strb.append("\"").toString();
	    }

	} else {
	    value = "\"\", \"\", \"" + textFName.getText() + "\"";
	    value = value.replace('\\', '/');
	}
	
	return value;
    }

}
