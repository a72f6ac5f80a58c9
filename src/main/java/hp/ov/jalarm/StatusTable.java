package hp.ov.jalarm;

import java.awt.Color;
import java.awt.SystemColor;
import java.util.Vector;

/**
 * A two-row table: row 0 holds the contents set by setContents and row 1 holds the footer text in
 * column 0.
 */
public class StatusTable extends ABTable {
    public StatusTable(int ncol) {
        super();
        // 2 rows: 0 for  header, 1 for footer
        // cols: parameter ncol
        // header and footer only the one level
        configure(2, ncol, 1);
    }
    
    public void configure(int nrow, int ncol, int levels){
        // Layout is frozen so the many property changes below cause a single relayout at
        // thawLayout.
        freezeLayout();
        super.configure(nrow, ncol, levels);
        
        // borders and grid lines
        setCellBorderType(-998, -998, 1);
        setCellBorderWidth(2);
        setDefaultAlignment(4);
        
        // define color of row backgrounds
        setDefaultBackground(SystemColor.window);
        setRepeatBackgroundColors(new Color[] {SystemColor.window, SystemColor.control});
        
	setBackground(-997, -997, null); // no cell colour: the repeat colours show

        // selections policies
        setSelectionPolicy(0);
        setSelectionMode(0);
        setSelectIncludeLabels(false);
        
        // scrollbars
        setHorizSBDisplay(0);
        setVertSBDisplay(0);
        setAllowCellResize(2);
        
        thawLayout();
    }

    public void dumpWindowStatus() {
	System.out.println("StatusTable:");
	System.out.println("  nRows = " + getNumRows());
    }
    
    public void setContents(Vector Vals) {
	// rows start at 0 and 1
	setRowContents(0, Vals);
    }
    public void setFooter(String label) {
        setString(1, 0, label);
    }
    
    protected void calculateFontInfo() {
        super.calculateFontInfo();
        // add 4 pixels for row heights
        setPixelHeight(-1, maxRowHeight + 4);
    }
}
