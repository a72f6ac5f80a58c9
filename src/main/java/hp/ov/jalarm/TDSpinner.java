package hp.ov.jalarm;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.Date;

/**
 * This TDSpinner class contains a SpinnerButton and a DateSpinner, 
 * and spins a specific or current date in a specified grid.
 */

public class TDSpinner {

    static final int LEFT  = 0;     // SpinnerButton is on the left side.
    static final int RIGHT = 1;     // SpinnerButton is on the right side.

    private Panel          bp; //GridBagLayout panel
    private SpinnerButton  sb; //SpinnerButton
    private DateSpinner    ds; //DateSpinner


    // ---------------------------------------------------------------------
    //                  Public methods
    // ---------------------------------------------------------------------
 
    /**
     * Obtain the panel containing the TDSpinner
     */
    public  Panel getTDSPanel() {
        return(bp);
    }
    
    public Date getDate() { return ds.getDate(); }

    public String getDateString() { return ds.getDateString(); }

    public void resetTime(long time) {
    	ds.resetTime(time);
    }
    
    // ---------------------------------------------------------------------
    //                  Private methods
    // ---------------------------------------------------------------------
 
    /**
     * Creates a SpinnerButton and a DateSpinner, 
     * and spins a specific or current date in a specified grid.
     *
     * @param       date  date to be spun
     * @param       g     grid code passed to the DateSpinner (BOTH, TIME or DATE)
     * @param       s     LEFT to place the SpinnerButton to the left or 
     *		              RIGHT to place it on the right.
     */
    private void initTDSpinner(Date date, int g, int s) {

    	//set up the panel
    	bp = new Panel();
        GridBagLayout panelLayout = new GridBagLayout();
    	GridBagConstraints panelConstraints = new GridBagConstraints(); //temporary constraints
    	bp.setLayout(panelLayout);
    	// Initial bounds only; the parent container's layout can override them.
    	bp.setBounds(0, 0, 35, 180);

    	//set up the SpinnerButton
    	sb = new SpinnerButton();

    	//set up the constraints and add the SpinnerButton to the GridBagLayout
    	if (s == LEFT) {
            panelConstraints.gridx = 0;

            //the SpinnerButton is to the left and anchored to the east
            panelConstraints.anchor = GridBagConstraints.EAST;
    	} else {
            panelConstraints.gridx = 1;

            //the SpinnerButton is to the right and anchored to the west
            panelConstraints.anchor = GridBagConstraints.WEST;
    	}
    	//in either case, don't fill or expand
    	panelConstraints.gridy     = 0;
    	panelConstraints.weightx   = 1.0;
    	panelConstraints.weighty   = 1.0;
    	panelConstraints.fill      = GridBagConstraints.NONE;
    	panelConstraints.insets    = new Insets(0,0,0,0);
        panelLayout.setConstraints(sb, panelConstraints);
    	bp.add(sb);

    	//set up the DateSpinner
    	ds = new DateSpinner(date, g);

    	//set up the constraints and add the DateSpinner to the GridBagLayout
    	GridBagConstraints dsConstraints = new GridBagConstraints(); //temporary constraints    
    	if (s == LEFT) {
	        dsConstraints.gridx = 1; //to the right of the button
    	} else {
	        dsConstraints.gridx = 0; //to the left of the button
    	}
    	//in either case, fill the x space
    	dsConstraints.gridy     = 0;
    	dsConstraints.weightx   = 1.0;
    	dsConstraints.weighty   = 1.0;
    	dsConstraints.fill      = GridBagConstraints.HORIZONTAL;
    	dsConstraints.insets    = new Insets(0,0,0,0);
        panelLayout.setConstraints(ds, dsConstraints);
    	bp.add(ds);

    	//add a listener for the spinner button, and pass in the existing DateSpinner
    	sb.addActionListener(ds);
    }
    

    // ---------------------------------------------------------------------
    //                  Constructors
    // ---------------------------------------------------------------------


    /**
     * Creates a panel containing a SpinnerButton and a DateSpinner, 
     * and spins the current date in the default grid.
     */
     public TDSpinner() {
        initTDSpinner(new Date(), DateSpinner.BOTH, RIGHT);
    }

    /**
     * Creates a panel containing a SpinnerButton and a DateSpinner, 
     * and spins a specific or current date in a specified grid.
     *
     * @param       d   date object to be spun
     * @param       g   grid code BOTH, TIME or DATE; other values fall back to BOTH
     */
    public TDSpinner(Date d, int g) { 
        //make sure the grid code is valid
        if ((g != DateSpinner.BOTH) &&
            (g != DateSpinner.TIME) &&
            (g != DateSpinner.DATE)) {
            g = DateSpinner.BOTH;
        }
        if (d == null) {
            initTDSpinner(new Date(), g, RIGHT);
        } else {
            initTDSpinner(d, g, RIGHT);
        }
    }

    /**
     * Creates a panel containing a SpinnerButton and a DateSpinner, 
     * and spins the current date in a specified grid.
     *
     * @param       g   grid code BOTH, TIME or DATE; other values fall back to BOTH
     * @param       s   LEFT to place the SpinnerButton to the left or 
     *		            RIGHT to place it on the right.
     */
     public TDSpinner(int g, int s) {
        //make sure the grid code is valid
        if ((g != DateSpinner.BOTH) &&
            (g != DateSpinner.TIME) &&
            (g != DateSpinner.DATE)) {
            g = DateSpinner.BOTH;
        }
    	//make sure to only choose LEFT or RIGHT
    	if ((s != LEFT) && (s != RIGHT)) {
	        s = RIGHT;
    	}
        initTDSpinner(new Date(), g, s);
    }
	
    /**
     * Creates a panel containing a SpinnerButton and a DateSpinner, 
     * and spins the current date in a specified grid.
     *
     * @param       g   grid code BOTH, TIME or DATE; other values fall back to BOTH
     */
    public TDSpinner(int g) {
        //make sure the grid code is valid
        if ((g != DateSpinner.BOTH) &&
            (g != DateSpinner.TIME) &&
            (g != DateSpinner.DATE)) {
            g = DateSpinner.BOTH;
        }
    	initTDSpinner(new Date(), g, RIGHT);
    }


}
