/*
 * Builds an AWT panel for entering a date-time criterion: a choice of comparison operator plus
 * separate date and time spinners, both starting at one instant. Every constructor calls initTDE,
 * which creates the components that all the getters and setters use. gettime_t joins the two
 * spinners' texts and parses them into seconds since the epoch, and settime_t pushes seconds back
 * into both spinners. getCompareOp and setCompareOp map between the int operator codes and the
 * localized choice labels.
 */
package hp.ov.jalarm;

import java.awt.Choice;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.text.Collator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.SimpleTimeZone;

class TimeDateEntry {

    /**
     * Text of the heading label; constructors that take a description must assign it before
     * initTDE reads it.
     */
    private String description = "";
    private Label    descriptionLabel;
    private Panel    borderPanel1;
    private Label    criteriaLabel;
    private Choice   compareChoice;
    private Label    dateLabel;
    private Panel    dateSpinPanel;
    private Label    timeLabel;
    private Panel    timeSpinPanel;
    private TDSpinner dateSpin;
    private TDSpinner timeSpin;

    /**
     * Gives the same joined text that gettime_t parses; nothing here checks that it is a valid
     * date.
     */
    public String  getDateString() {
        return dateSpin.getDateString() + " " + timeSpin.getDateString();
    }

    public  long gettime_t() {
        // Parsing uses the default locale's LONG date and MEDIUM time patterns, so it succeeds
        // only when the spinner text matches them; a mismatch is logged and yields 0.
        String ds = dateSpin.getDateString() + " " + timeSpin.getDateString();
        Date date = null;

        try {
            // the two spinner patterns joined by the same space (the locale's own date-time pattern may join them otherwise)
            DateFormat local_dateFormat = new SimpleDateFormat(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.LONG)).toPattern()
                + " " + ((SimpleDateFormat) DateFormat.getTimeInstance(DateFormat.MEDIUM)).toPattern());
            // Parses in a fixed-offset zone with no daylight rules, offset taken from
            // ArgumentStore.getTZseconds(), so the result does not follow the JVM's default zone.
            local_dateFormat.setTimeZone(new SimpleTimeZone(ArgumentStore.getTZseconds(),"JWY") );
            date = local_dateFormat.parse(ds);
        } catch ( ParseException pe ) {
            Debug.println(Debug.ERROR, "Error parsing date: " + ds + " exception: " + pe);
            return 0; // Assume Jan 1, 1970
        }
        // Integer division truncates toward zero, e.g. 1500 ms gives 1 s and -1500 ms gives -1 s.
        return date.getTime() / 1000L; // time returned is in ms, we need seconds
    }

    public  void settime_t(long t) {
	// Both spinners get the same instant so date and time stay consistent; seconds above about
	// 9.2e15 overflow the long.
	long milli = t * 1000L;
	dateSpin.resetTime(milli);
	timeSpin.resetTime(milli);
    }

    /**
     * Operator codes 0 to 6, in the same order initTDE adds the labels to compareChoice, so each
     * code also equals its item's index.
     */
    final static int ALL = 0;
    final static int LT  = 1;
    final static int LTE = 2;  
    final static int EQ  = 3;
    final static int NE  = 4;
    final static int GTE = 5;  
    final static int GT  = 6;
    
    /**
     * Labels are fetched from the message catalog once, at class load; getCompareOp and
     * setCompareOp match against these strings.
     */
    final static String SALL   = MsgHandler.getString( 53,"all   (<=>)" );
    final static String SLT    = MsgHandler.getString( 54,"before   (<)" );
    final static String SLTE   = MsgHandler.getString( 55,"on or before   (<=)" );
    final static String SEQ    = MsgHandler.getString( 70,"on date   (==)" );
    final static String SNE    = MsgHandler.getString( 71,"not on date   (!=)" );
    final static String SGTE   = MsgHandler.getString( 58,"on or after   (>=)" );
    final static String SGT    = MsgHandler.getString( 59,"after   (>)" );

    public  int  getCompareOp() {
	int rv = EQ;
	String cs = compareChoice.getSelectedItem();
	// Matching goes through the default-locale Collator, so a selection that collates equal counts
	// as a match, not only an identical string.
	Collator c =  Collator.getInstance();
	if (c.compare(cs,SALL) ==0) rv = ALL;
	else if (c.compare(cs,SLT) ==0) rv = LT;
	else if (c.compare(cs,SLTE) ==0) rv = LTE;
	else if (c.compare(cs,SEQ) ==0) rv = EQ;
	else if (c.compare(cs,SNE) ==0) rv = NE;
	else if (c.compare(cs,SGTE) ==0) rv = GTE;
	else if (c.compare(cs,SGT) ==0) rv = GT;
	else {
	    // An unmatched label falls back to EQ, while setCompareOp falls back to ALL for an unknown
	    // code.
	    Debug.println(Debug.INFORMATION, "Warning: Unknown compare operator: " + cs +" defaulting to EQ");
	    rv = EQ;
	}
        return rv;
    }

    public  void setCompareOp(int op) {
	// Selecting by label works because initTDE adds every one of these labels; e.g.
	// setCompareOp(GTE) selects SGTE and getCompareOp then returns 5.
	if (op ==ALL) compareChoice.select(SALL);
	else if (op == LT)   compareChoice.select(SLT);
	else if (op== LTE)  compareChoice.select(SLTE);
	else if (op== EQ)   compareChoice.select(SEQ);
	else if (op== NE)   compareChoice.select(SNE);
	else if (op== GTE)  compareChoice.select(SGTE);
	else if (op== GT)   compareChoice.select(SGT);
	else {
	    Debug.println(Debug.INFORMATION, "Unknown op: " + op +" defaulting to ALL categories");
	    compareChoice.select(SALL);
	}
    }

    /**
     * Returns the panel built by initTDE for the caller to place in its own container.
     */
    public  Panel  getTimeDateEntryPanel() {
        return borderPanel1;
    }

    /**
     * Creates every component anew and stores it in the fields; the grid puts labels in column 1
     * and controls in column 2 over rows 0 to 3.
     */
    public void initTDE(Date date) {
        // ----------------------------------------------------------------------------
        // Create a panel
        // ----------------------------------------------------------------------------
        borderPanel1 = new Panel();
        GridBagLayout g = new GridBagLayout();
        borderPanel1.setLayout(g);
        GridBagConstraints c = null;

        // ----------------------------------------------------------------------------
        // add a Descriptive label
        // ----------------------------------------------------------------------------
        descriptionLabel = new Label(description);
        c = new GridBagConstraints();
	c.gridx  = 1;
        c.gridy  = 0;
        c.weightx = 1;
        c.weighty = 1;
	// The description spans both columns of row 0, above the label and control pairs.
	c.gridwidth  = 2;
	c.gridheight = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(descriptionLabel, c);
        borderPanel1.add(descriptionLabel);

        // ----------------------------------------------------------------------------
        // add  comparison criteria line
        // ----------------------------------------------------------------------------
        criteriaLabel = new Label(MsgHandler.getString(60,"Criteria:"));
        c = new GridBagConstraints();
	c.gridx  = 1;
        c.gridy  = 1;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(criteriaLabel, c);
        borderPanel1.add(criteriaLabel);


	compareChoice = new Choice();
        compareChoice.addItem(SALL);
        compareChoice.addItem(SLT);
        compareChoice.addItem(SLTE);
        compareChoice.addItem(SEQ);
        compareChoice.addItem(SNE);
        compareChoice.addItem(SGTE);
        compareChoice.addItem(SGT);
        c = new GridBagConstraints();
	c.gridx  = 2;
        c.gridy  = 1;
        c.weightx = 1;
        c.weighty = 1;
        // Controls stretch horizontally while labels keep their natural size with fill NONE.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(compareChoice, c);
        borderPanel1.add(compareChoice);

        // ----------------------------------------------------------------------------
        // add Date & Time spinners
        // ----------------------------------------------------------------------------
        dateLabel = new Label(MsgHandler.getString(61,"Date:"));
        c = new GridBagConstraints();
	c.gridx  = 1;
        c.gridy  = 2;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(dateLabel, c);
        borderPanel1.add(dateLabel);

        // spinner mode DATE shows the date part
        this.dateSpin = new TDSpinner(date, DateSpinner.DATE);
        dateSpinPanel = this.dateSpin.getTDSPanel();
        c = new GridBagConstraints();
	c.gridx  = 2;
        c.gridy  = 2;
        c.weightx = 1;
        // weighty 4 against the labels' 1 gives the spinner rows the larger share of any extra
        // height.
        c.weighty = 4;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(dateSpinPanel, c);
        borderPanel1.add(dateSpinPanel);

        timeLabel = new Label(MsgHandler.getString(62,"Time:"));
        c = new GridBagConstraints();
	c.gridx  = 1;
        c.gridy  = 3;
        c.weightx = 1;
        c.weighty = 1;
        c.fill = GridBagConstraints.NONE;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(timeLabel, c);
        borderPanel1.add(timeLabel);

        // spinner mode TIME shows the time part
        this.timeSpin = new TDSpinner(date, DateSpinner.TIME);
        timeSpinPanel = this.timeSpin.getTDSPanel();
        c = new GridBagConstraints();
	c.gridx  = 2;
        c.gridy  = 3;
        c.weightx = 1;
        c.weighty = 4;
        c.fill = GridBagConstraints.HORIZONTAL;
        c.insets = new Insets(2, 2, 2, 2);
        g.setConstraints(timeSpinPanel, c);
        borderPanel1.add(timeSpinPanel);

    }


    public TimeDateEntry() {
        initTDE(new Date());
    }

    public TimeDateEntry(String desc) {
        description = desc;
        initTDE(new Date());
    }
    /**
     * A null start falls back to the current time, as the no-argument constructor does.
     */
    public TimeDateEntry(Date start) {
        if (start == null) {
            initTDE(new Date());
        } else {
            initTDE(start);
        }
    }

    public TimeDateEntry(Date start, String desc) {
        // Set before initTDE, which builds the description label from this field.
        description = desc;
        if (start == null) {
            initTDE(new Date());
        } else {
            initTDE(start);
        }
    }

}
