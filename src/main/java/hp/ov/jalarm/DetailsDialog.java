/*
 * Builds a read-only AWT panel that shows one alarm event's attributes as a two-column grid: a
 * caption on the left and its value on the right, one row each, with a scrolling description box
 * at the bottom. Both constructors call initDialog first, which creates every component and fixes
 * its grid cell. Only after that can the setters run, because each one writes text into a
 * component that initDialog created. The caller gets the finished panel from getPanel and places
 * it in its own window. It can call the setters again later to show different values.
 */
package hp.ov.jalarm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;

/**
 * Not a window itself: it owns the component tree rooted at borderPanel, and any frame or dialog
 * that shows it must add getPanel() to itself.
 */
public class DetailsDialog {
	/**
	 * The single container for every caption and value; its layout is the GridBagLayout made in
	 * initDialog, which does not keep a separate reference to it.
	 */
	Panel           borderPanel;
	/**
	 * Each attribute has two Labels: the *Label one holds the fixed caption, and the matching
	 * *Field one holds the value that the setters change.
	 */
	Label           eventNameLabel;
	Label           eventNameField;
	Label           severityLabel;
	Label           severityField;
	Label           sourcesLabel;
	Label           sourcesField;
	Label           eventIdLabel;
	Label           eventIdField;
	Label           eventIdNumericLabel;
	Label           eventIdNumericField;
	Label           genericTrapNumberLabel;
	Label           genericTrapNumberField;
	Label           specificTrapNumberLabel;
	Label           specificTrapNumberField;
	Label           specificTrapHexLabel;
	Label           specificTrapHexField;
	Label           enterpriseIdLabel;
	Label           enterpriseIdField;
	Label           enterpriseIdNumericLabel;
	Label           enterpriseIdNumericField;
	Label           ovwObjIdLabel;
	Label           ovwObjIdField;
	Label           eventUuidLabel;
	Label           eventUuidField;
	Label           eventCategoryLabel;
	Label           eventCategoryField;
	Label           eventDescriptionLabel;
	/**
	 * Set to non-editable in initDialog, so the user can read, scroll and select the description
	 * but cannot change it.
	 */
	TextArea        eventDescriptionArea;

	/**
	 * Leaves every value component empty until the setters are called.
	 */
	public DetailsDialog() {
		initDialog();
	}

	/**
	 * The parameter order is not the row order: eventDescription comes before eventUUID and
	 * eventCategory here, but the description shows in the bottom rows. genericTrapNameNumber
	 * fills the "Generic Trap Name (Number)" row.
	 */
	public DetailsDialog(String eventName, String severity, String sources, String eventID, String eventIDNumeric,
			String genericTrapNameNumber, String specificTrapNumber, String specificTrapHex, String enterpriseID, String enterpriseIDNumeric,
			String ovwObjID, String eventDescription, String eventUUID, String eventCategory) {
		// Must come first, because every setter below dereferences a component that initDialog
		// creates; calling any setter before it throws NullPointerException.
		initDialog();

		this.setEventName(eventName);
		this.setSeverity(severity);
		this.setSources(sources);
		this.setEventID(eventID);
		this.setEventIDNumeric(eventIDNumeric);
		this.setGenericTrapNameNumber(genericTrapNameNumber);
		this.setSpecificTrapNumber(specificTrapNumber);
		this.setSpecificTrapHex(specificTrapHex);
		this.setEnterpriseID(enterpriseID);
		this.setEnterpriseIDNumeric(enterpriseIDNumeric);
		this.setOvwObjID(ovwObjID);
		this.setEventDescription(eventDescription);
		this.setEventUUID(eventUUID);
		this.setEventCategory(eventCategory);
	}

	/**
	 * Builds 13 caption/value rows plus a description caption and text area, 29 components in all.
	 * Each gets its own GridBagConstraints: captions go in column 1 and values in column 2, with
	 * gridy giving the row from 1 to 15. Captions are fetched through MsgHandler by a number from
	 * 9 to 22, with the English text passed alongside.
	 */
	private void initDialog() {
		borderPanel = new Panel();
		GridBagLayout borderLayout = new GridBagLayout();
		// The layout object is kept in a local variable so each component's constraints can be
		// registered with setConstraints before the component is added.
		borderPanel.setLayout(borderLayout);

		// Create Event Name Label        
		eventNameLabel = new Label(MsgHandler.getString(9, "Event Name:"));
		GridBagConstraints eventNameLabelC = new GridBagConstraints();
		// Grid indices start at 1 rather than 0; GridBagLayout gives the unused column 0 and row 0
		// no space, so the grid looks the same as if it started at 0.
		eventNameLabelC.gridx = 1;
		eventNameLabelC.gridy = 1;
		// Every row has weighty 1.0, so when the panel grows taller the extra height is shared
		// evenly among the 15 rows rather than going only to the text area.
		eventNameLabelC.weightx = 1.0;
		eventNameLabelC.weighty = 1.0;
		// EAST with fill NONE keeps the caption at its natural width and pushes it against the
		// value column, so the captions line up on their right edges.
		eventNameLabelC.anchor = GridBagConstraints.EAST;
		eventNameLabelC.fill = GridBagConstraints.NONE;
		eventNameLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		// GridBagLayout stores a copy of the constraints, so changing eventNameLabelC after this
		// line would not move the label.
		borderLayout.setConstraints(eventNameLabel, eventNameLabelC);
		borderPanel.add(eventNameLabel);

		// Add Event Name
		eventNameField = new Label();
		// Despite its short name, this object only positions eventNameField.
		GridBagConstraints eventFieldC = new GridBagConstraints();
		eventFieldC.gridx = 2;
		eventFieldC.gridy = 1;
		// GridBagLayout gives a column the largest weightx found in it. This 5.0 therefore makes
		// column 2 weigh 5 against column 1's 1, so of 600 extra pixels of width, 100 go to the
		// captions and 500 to the values.
		eventFieldC.weightx = 5.0;
		eventFieldC.weighty = 1.0;
		// HORIZONTAL stretches the value across its whole cell, so long text has the widest
		// possible space before it is cut off.
		eventFieldC.fill = GridBagConstraints.HORIZONTAL;
		eventFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventNameField, eventFieldC);
		borderPanel.add(eventNameField);

		// Create Severity Label        
		severityLabel = new Label(MsgHandler.getString(10, "Severity:"));
		// The next rows follow the row-1 pattern: the caption is right-anchored in column 1, and
		// gridy goes up by one for each caption/value pair.
		GridBagConstraints severityLabelC = new GridBagConstraints();
		severityLabelC.gridx = 1;
		severityLabelC.gridy = 2;
		severityLabelC.weightx = 1.0;
		severityLabelC.weighty = 1.0;
		severityLabelC.anchor = GridBagConstraints.EAST;
		severityLabelC.fill = GridBagConstraints.NONE;
		severityLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(severityLabel, severityLabelC);
		borderPanel.add(severityLabel);

		// Add Severity
		severityField = new Label();
		GridBagConstraints severityFieldC = new GridBagConstraints();
		severityFieldC.gridx = 2;
		severityFieldC.gridy = 2;
		// A weightx of 1.0 here does not reduce column 2's weight, because the largest value in
		// the column, 5.0 from the event-name row, wins.
		severityFieldC.weightx = 1.0;
		severityFieldC.weighty = 1.0;
		severityFieldC.fill = GridBagConstraints.HORIZONTAL;
		severityFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(severityField, severityFieldC);
		borderPanel.add(severityField);

		// Sources
		sourcesLabel = new Label(MsgHandler.getString(11, "Sources:"));
		GridBagConstraints sourcesLabelC = new GridBagConstraints();
		sourcesLabelC.gridx = 1;
		sourcesLabelC.gridy = 3;
		sourcesLabelC.weightx = 1.0;
		sourcesLabelC.weighty = 1.0;
		sourcesLabelC.anchor = GridBagConstraints.EAST;
		sourcesLabelC.fill = GridBagConstraints.NONE;
		sourcesLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(sourcesLabel, sourcesLabelC);
		borderPanel.add(sourcesLabel);

		// Add Sources
		sourcesField = new Label();
		GridBagConstraints sourcesFieldC = new GridBagConstraints();
		sourcesFieldC.gridx = 2;
		sourcesFieldC.gridy = 3;
		sourcesFieldC.weightx = 1.0;
		sourcesFieldC.weighty = 1.0;
		sourcesFieldC.fill = GridBagConstraints.HORIZONTAL;
		sourcesFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(sourcesField, sourcesFieldC);
		borderPanel.add(sourcesField);

		// Create Event Identifier Label        
		eventIdLabel = new Label(MsgHandler.getString(12, "Event Identifier:"));
		// Row 4; the value goes in eventIdField through setEventID.
		GridBagConstraints eventIdLabelC = new GridBagConstraints();
		eventIdLabelC.gridx = 1;
		eventIdLabelC.gridy = 4;
		eventIdLabelC.weightx = 1.0;
		eventIdLabelC.weighty = 1.0;
		eventIdLabelC.anchor = GridBagConstraints.EAST;
		eventIdLabelC.fill = GridBagConstraints.NONE;
		eventIdLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventIdLabel, eventIdLabelC);
		borderPanel.add(eventIdLabel);

		// Add Event Identifier
		eventIdField = new Label();
		GridBagConstraints eventIdFieldC = new GridBagConstraints();
		eventIdFieldC.gridx = 2;
		eventIdFieldC.gridy = 4;
		eventIdFieldC.weightx = 1.0;
		eventIdFieldC.weighty = 1.0;
		eventIdFieldC.fill = GridBagConstraints.HORIZONTAL;
		eventIdFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventIdField, eventIdFieldC);
		borderPanel.add(eventIdField);

		// Create Event Identifier (Numeric) Label        
		eventIdNumericLabel = new Label(MsgHandler.getString(13, "Event Identifier (Numeric):"));
		// Row 5; the caption text is one of the longest and so helps set the width of column 1,
		// since GridBagLayout sizes that column to the widest caption.
		GridBagConstraints eventIdNumericLabelC = new GridBagConstraints();
		eventIdNumericLabelC.gridx = 1;
		eventIdNumericLabelC.gridy = 5;
		eventIdNumericLabelC.weightx = 1.0;
		eventIdNumericLabelC.weighty = 1.0;
		eventIdNumericLabelC.anchor = GridBagConstraints.EAST;
		eventIdNumericLabelC.fill = GridBagConstraints.NONE;
		eventIdNumericLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventIdNumericLabel, eventIdNumericLabelC);
		borderPanel.add(eventIdNumericLabel);

		// Add Event Identifier (Numeric)
		eventIdNumericField = new Label();
		GridBagConstraints eventIdNumericFieldC = new GridBagConstraints();
		eventIdNumericFieldC.gridx = 2;
		eventIdNumericFieldC.gridy = 5;
		eventIdNumericFieldC.weightx = 1.0;
		eventIdNumericFieldC.weighty = 1.0;
		eventIdNumericFieldC.fill = GridBagConstraints.HORIZONTAL;
		eventIdNumericFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventIdNumericField, eventIdNumericFieldC);
		borderPanel.add(eventIdNumericField);

		// Create Generic Trap Name (Number) Label        
		genericTrapNumberLabel = new Label(MsgHandler.getString(14, "Generic Trap Name (Number):"));
		// Row 6; the field name says number, but the caption and setter say "Name (Number)".
		GridBagConstraints genericTrapNumberLabelC = new GridBagConstraints();
		genericTrapNumberLabelC.gridx = 1;
		genericTrapNumberLabelC.gridy = 6;
		genericTrapNumberLabelC.weightx = 1.0;
		genericTrapNumberLabelC.weighty = 1.0;
		genericTrapNumberLabelC.anchor = GridBagConstraints.EAST;
		genericTrapNumberLabelC.fill = GridBagConstraints.NONE;
		genericTrapNumberLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(genericTrapNumberLabel, genericTrapNumberLabelC);
		borderPanel.add(genericTrapNumberLabel);

		// Add Generic Trap Name (Number)
		genericTrapNumberField = new Label();
		GridBagConstraints genericTrapNumberFieldC = new GridBagConstraints();
		genericTrapNumberFieldC.gridx = 2;
		genericTrapNumberFieldC.gridy = 6;
		genericTrapNumberFieldC.weightx = 1.0;
		genericTrapNumberFieldC.weighty = 1.0;
		genericTrapNumberFieldC.fill = GridBagConstraints.HORIZONTAL;
		genericTrapNumberFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(genericTrapNumberField, genericTrapNumberFieldC);
		borderPanel.add(genericTrapNumberField);

		// Create Specific Trap Number Label        
		specificTrapNumberLabel = new Label(MsgHandler.getString(15, "Specific Trap Number:"));
		GridBagConstraints specificTrapNumberLabelC = new GridBagConstraints();
		specificTrapNumberLabelC.gridx = 1;
		specificTrapNumberLabelC.gridy = 7;
		specificTrapNumberLabelC.weightx = 1.0;
		specificTrapNumberLabelC.weighty = 1.0;
		specificTrapNumberLabelC.anchor = GridBagConstraints.EAST;
		specificTrapNumberLabelC.fill = GridBagConstraints.NONE;
		specificTrapNumberLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(specificTrapNumberLabel, specificTrapNumberLabelC);
		borderPanel.add(specificTrapNumberLabel);

		// Add Specific Trap Number
		specificTrapNumberField = new Label();
		GridBagConstraints specificTrapNumberFieldC = new GridBagConstraints();
		specificTrapNumberFieldC.gridx = 2;
		specificTrapNumberFieldC.gridy = 7;
		specificTrapNumberFieldC.weightx = 1.0;
		specificTrapNumberFieldC.weighty = 1.0;
		specificTrapNumberFieldC.fill = GridBagConstraints.HORIZONTAL;
		specificTrapNumberFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(specificTrapNumberField, specificTrapNumberFieldC);
		borderPanel.add(specificTrapNumberField);

		// Create Specific Trap (Hex) Label        
		specificTrapHexLabel = new Label(MsgHandler.getString(16, "Specific Trap (Hex):"));
		// Row 8; the value is shown exactly as given to setSpecificTrapHex, and this class does no
		// hex formatting.
		GridBagConstraints specificTrapHexLabelC = new GridBagConstraints();
		specificTrapHexLabelC.gridx = 1;
		specificTrapHexLabelC.gridy = 8;
		specificTrapHexLabelC.weightx = 1.0;
		specificTrapHexLabelC.weighty = 1.0;
		specificTrapHexLabelC.anchor = GridBagConstraints.EAST;
		specificTrapHexLabelC.fill = GridBagConstraints.NONE;
		specificTrapHexLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(specificTrapHexLabel, specificTrapHexLabelC);
		borderPanel.add(specificTrapHexLabel);

		// Add Specific Trap (Hex)
		specificTrapHexField = new Label();
		GridBagConstraints specificTrapHexFieldC = new GridBagConstraints();
		specificTrapHexFieldC.gridx = 2;
		specificTrapHexFieldC.gridy = 8;
		specificTrapHexFieldC.weightx = 1.0;
		specificTrapHexFieldC.weighty = 1.0;
		specificTrapHexFieldC.fill = GridBagConstraints.HORIZONTAL;
		specificTrapHexFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(specificTrapHexField, specificTrapHexFieldC);
		borderPanel.add(specificTrapHexField);

		// Create Enterprise ID Label        
		enterpriseIdLabel = new Label(MsgHandler.getString(17, "Enterprise ID:"));
		GridBagConstraints enterpriseIdLabelC = new GridBagConstraints();
		enterpriseIdLabelC.gridx = 1;
		enterpriseIdLabelC.gridy = 9;
		enterpriseIdLabelC.weightx = 1.0;
		enterpriseIdLabelC.weighty = 1.0;
		enterpriseIdLabelC.anchor = GridBagConstraints.EAST;
		enterpriseIdLabelC.fill = GridBagConstraints.NONE;
		enterpriseIdLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(enterpriseIdLabel, enterpriseIdLabelC);
		borderPanel.add(enterpriseIdLabel);

		// Add Enterprise ID
		enterpriseIdField = new Label();
		GridBagConstraints enterpriseIdFieldC = new GridBagConstraints();
		enterpriseIdFieldC.gridx = 2;
		enterpriseIdFieldC.gridy = 9;
		enterpriseIdFieldC.weightx = 1.0;
		enterpriseIdFieldC.weighty = 1.0;
		enterpriseIdFieldC.fill = GridBagConstraints.HORIZONTAL;
		enterpriseIdFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(enterpriseIdField, enterpriseIdFieldC);
		borderPanel.add(enterpriseIdField);

		// Create Enterprise ID (Numeric) Label        
		enterpriseIdNumericLabel = new Label(MsgHandler.getString(18, "Enterprise ID (Numeric):"));
		// Row 10; the caption is fetched with key 18, and the keys run in order with the rows,
		// from 9 at row 1 to 22 at row 14.
		GridBagConstraints enterpriseIdNumericLabelC = new GridBagConstraints();
		enterpriseIdNumericLabelC.gridx = 1;
		enterpriseIdNumericLabelC.gridy = 10;
		enterpriseIdNumericLabelC.weightx = 1.0;
		enterpriseIdNumericLabelC.weighty = 1.0;
		enterpriseIdNumericLabelC.anchor = GridBagConstraints.EAST;
		enterpriseIdNumericLabelC.fill = GridBagConstraints.NONE;
		enterpriseIdNumericLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(enterpriseIdNumericLabel, enterpriseIdNumericLabelC);
		borderPanel.add(enterpriseIdNumericLabel);

		// Add Enterprise ID (Numeric)
		enterpriseIdNumericField = new Label();
		GridBagConstraints enterpriseIdNumericFieldC = new GridBagConstraints();
		enterpriseIdNumericFieldC.gridx = 2;
		enterpriseIdNumericFieldC.gridy = 10;
		enterpriseIdNumericFieldC.weightx = 1.0;
		enterpriseIdNumericFieldC.weighty = 1.0;
		enterpriseIdNumericFieldC.fill = GridBagConstraints.HORIZONTAL;
		enterpriseIdNumericFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(enterpriseIdNumericField, enterpriseIdNumericFieldC);
		borderPanel.add(enterpriseIdNumericField);

		// Create OpenView Object Identifier Label        
		ovwObjIdLabel = new Label(MsgHandler.getString(19, "OpenView Object Identifier:"));
		GridBagConstraints ovwObjIdLabelC = new GridBagConstraints();
		ovwObjIdLabelC.gridx = 1;
		ovwObjIdLabelC.gridy = 11;
		ovwObjIdLabelC.weightx = 1.0;
		ovwObjIdLabelC.weighty = 1.0;
		ovwObjIdLabelC.anchor = GridBagConstraints.EAST;
		ovwObjIdLabelC.fill = GridBagConstraints.NONE;
		ovwObjIdLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(ovwObjIdLabel, ovwObjIdLabelC);
		borderPanel.add(ovwObjIdLabel);

		// Add OpenView Object Identifier
		ovwObjIdField = new Label();
		GridBagConstraints ovwObjIdFieldC = new GridBagConstraints();
		ovwObjIdFieldC.gridx = 2;
		ovwObjIdFieldC.gridy = 11;
		ovwObjIdFieldC.weightx = 1.0;
		ovwObjIdFieldC.weighty = 1.0;
		ovwObjIdFieldC.fill = GridBagConstraints.HORIZONTAL;
		ovwObjIdFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(ovwObjIdField, ovwObjIdFieldC);
		borderPanel.add(ovwObjIdField);

		// Create Event UUID Label        
		eventUuidLabel = new Label(MsgHandler.getString(20, "Event UUID:"));
		// Row 12 holds the UUID, although the constructor receives eventUUID after
		// eventDescription.
		GridBagConstraints eventUuidLabelC = new GridBagConstraints();
		eventUuidLabelC.gridx = 1;
		eventUuidLabelC.gridy = 12;
		eventUuidLabelC.weightx = 1.0;
		eventUuidLabelC.weighty = 1.0;
		eventUuidLabelC.anchor = GridBagConstraints.EAST;
		eventUuidLabelC.fill = GridBagConstraints.NONE;
		eventUuidLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventUuidLabel, eventUuidLabelC);
		borderPanel.add(eventUuidLabel);

		// Add Event UUID
		eventUuidField = new Label();
		GridBagConstraints eventUuidFieldC = new GridBagConstraints();
		eventUuidFieldC.gridx = 2;
		eventUuidFieldC.gridy = 12;
		eventUuidFieldC.weightx = 1.0;
		eventUuidFieldC.weighty = 1.0;
		eventUuidFieldC.fill = GridBagConstraints.HORIZONTAL;
		eventUuidFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventUuidField, eventUuidFieldC);
		borderPanel.add(eventUuidField);

		// Create Event Category Label        
		eventCategoryLabel = new Label(MsgHandler.getString(21, "Event Category:"));
		// Row 13 is the last caption/value pair, and its caption key is 21.
		GridBagConstraints eventCategoryLabelC = new GridBagConstraints();
		eventCategoryLabelC.gridx = 1;
		eventCategoryLabelC.gridy = 13;
		eventCategoryLabelC.weightx = 1.0;
		eventCategoryLabelC.weighty = 1.0;
		eventCategoryLabelC.anchor = GridBagConstraints.EAST;
		eventCategoryLabelC.fill = GridBagConstraints.NONE;
		eventCategoryLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventCategoryLabel, eventCategoryLabelC);
		borderPanel.add(eventCategoryLabel);

		// Add Event Category
		eventCategoryField = new Label();
		GridBagConstraints eventCategoryFieldC = new GridBagConstraints();
		eventCategoryFieldC.gridx = 2;
		eventCategoryFieldC.gridy = 13;
		eventCategoryFieldC.weightx = 1.0;
		eventCategoryFieldC.weighty = 1.0;
		eventCategoryFieldC.fill = GridBagConstraints.HORIZONTAL;
		eventCategoryFieldC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventCategoryField, eventCategoryFieldC);
		borderPanel.add(eventCategoryField);

		// Create Event Description Label        
		eventDescriptionLabel = new Label(MsgHandler.getString(22, "Event Description:"));
		// No anchor is set, so the caption keeps the default CENTER and sits in the middle of both
		// columns rather than right-aligned like the others.
		GridBagConstraints eventDescriptionLabelC = new GridBagConstraints();
		eventDescriptionLabelC.gridx = 1;
		eventDescriptionLabelC.gridy = 14;
		// Spanning columns 1 and 2 centers this caption under the whole grid rather than in the
		// caption column.
		eventDescriptionLabelC.gridwidth = 2;
		eventDescriptionLabelC.weightx = 1.0;
		eventDescriptionLabelC.weighty = 1.0;
		eventDescriptionLabelC.fill = GridBagConstraints.NONE;
		eventDescriptionLabelC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventDescriptionLabel, eventDescriptionLabelC);
		borderPanel.add(eventDescriptionLabel);

		// Add Event Description  
		eventDescriptionArea = new TextArea();
		// Set before the area is added so it is read-only from the moment it is shown.
		eventDescriptionArea.setEditable(false);
		GridBagConstraints eventDescriptionAreaC = new GridBagConstraints();
		eventDescriptionAreaC.gridx = 1;
		eventDescriptionAreaC.gridy = 15;
		// The area also spans both columns, taking row 15 alone.
		eventDescriptionAreaC.gridwidth = 2;
		eventDescriptionAreaC.weightx = 1.0;
		eventDescriptionAreaC.weighty = 1.0;
		// With fill NONE the area keeps its preferred size and is centered in its cell, so it does
		// not grow when the panel is resized.
		eventDescriptionAreaC.fill = GridBagConstraints.NONE;
		eventDescriptionAreaC.insets = new java.awt.Insets(0, 0, 0, 0);
		borderLayout.setConstraints(eventDescriptionArea, eventDescriptionAreaC);
		borderPanel.add(eventDescriptionArea);
	}

	/**
	 * Returns the same panel instance every time; adding it to a second container removes it from
	 * the first, as AWT allows a component only one parent.
	 */
	public Panel getPanel() {
		return borderPanel;
	}

	/**
	 * Each setter replaces the text of one value component and can be called again at any time
	 * after construction.
	 */
	public void setEventName (String nameField) {
		eventNameField.setText(nameField);
	}

	public void setSeverity (String severityField) {
		this.severityField.setText(severityField);
	}

	public void setSources (String sourcesField) {
		this.sourcesField.setText(sourcesField);
	}

	public void setEventID (String eventIdField) {
		this.eventIdField.setText(eventIdField);
	}

	public void setEventIDNumeric (String eventIdNumericField) {
		this.eventIdNumericField.setText(eventIdNumericField);
	}

	public void setGenericTrapNameNumber (String genericTrapNumberField) {
		this.genericTrapNumberField.setText(genericTrapNumberField);
	}

	public void setSpecificTrapNumber (String specificTrapNumberField) {
		this.specificTrapNumberField.setText(specificTrapNumberField);
	}

	public void setSpecificTrapHex (String specificTrapHexField) {
		this.specificTrapHexField.setText(specificTrapHexField);
	}

	public void setEnterpriseID (String enterpriseIdField) {
		this.enterpriseIdField.setText(enterpriseIdField);
	}

	public void setEnterpriseIDNumeric (String enterpriseIdNumericField) {
		this.enterpriseIdNumericField.setText(enterpriseIdNumericField);
	}

	public void setOvwObjID (String ovwObjIdField) {
		this.ovwObjIdField.setText(ovwObjIdField);
	}

	/**
	 * Writes into the TextArea rather than a Label, so multi-line descriptions keep their line
	 * breaks and can scroll.
	 */
	public void setEventDescription (String eventDescriptionField) {
		this.eventDescriptionArea.setText(eventDescriptionField);
	}

	public void setEventUUID (String eventUuidField) {
		this.eventUuidField.setText(eventUuidField);
	}

	/**
	 * Fills row 13.
	 */
	public void setEventCategory (String eventCategoryField) {
		this.eventCategoryField.setText(eventCategoryField);
	}
}
