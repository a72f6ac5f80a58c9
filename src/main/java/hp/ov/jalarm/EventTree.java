/*
 * Sets up a multi-column JClass JCOutliner whose inner outliner is an ETOutlinerComponent, which
 * also receives the column spans and the shortcut icons. The constructor does all of its
 * configuration between freezeLayout and thawLayout, so fonts, colours, margins and icons are in
 * place before layout is recomputed. Column widths are rewritten before they reach JCOutliner:
 * spanned columns get zero width and other non-zero widths become VARIABLE. Icon images are built
 * once into static fields shared by every instance, and each instance then copies them into its
 * own default node style.
 */
package hp.ov.jalarm;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.SystemColor;

import jclass.bwt.JCComponent;
import jclass.bwt.JCOutliner;
import jclass.bwt.JCOutlinerFolderNode;
import jclass.bwt.JCOutlinerNodeStyle;
import jclass.util.JCImageCreator;

public
class EventTree extends JCOutliner {
    
    /**
     * Row count as last given to setNumRows; nothing in this class updates it from the tree's
     * nodes, so it starts at 0.
     */
    protected int nRows;
    // translation primarily for the benefit of other code within this
    // package
    public final static int VARIABLE = -998;
    
    /**
     * Cached by setNumColumns so that getNumColumns can answer without asking the superclass.
     */
    protected int nCols;
    /**
     * The array last given to setColumnSpans; the same array reference is also passed to
     * spannedOutliner.
     */
    protected int[] spans;
    
    protected Font defaultFont = new Font("SansSerif", Font.PLAIN, 12);
    protected Font defaultHeaderFont = new Font("SansSerif", Font.PLAIN, 12);
    
    static final int DEFAULT_ROWS = 20;
    static final int DEFAULT_COLS = 5;
    static final int CellBorderWidth = 1;
    static final int CellMarginWidth = 3;
    static final int CellMarginHeight = 1;
    static final int FocusRectThickness = 0;
    
    
    JCOutlinerFolderNode root = null;
    ETOutlinerComponent spannedOutliner = null;

    public EventTree(int maxCols) {
	super();
	// spannedOutliner is installed before the outliner is configured below, and before setupIcons,
	// which hands shortcut icons to it.
	spannedOutliner = new ETOutlinerComponent();
	setOutliner(spannedOutliner);
	nRows = 0;
	nCols = 0;
	setNumColumns(maxCols);
	// Batches every change below until thawLayout at the end of the constructor; the two calls
	// must stay paired or the component is left batched.
	freezeLayout();
	setVisibleRows(DEFAULT_ROWS);

	//Set the default colors

	setBackground(SystemColor.control);
	getOutliner().setBackground(SystemColor.window);	

	getOutliner().setFont(defaultFont);
	getHeader().setFont(defaultHeaderFont);

	setAutoSelect(false);

	setPreferredSize(400,300);

	//Called to set the spacing between the rows of
	//the outliner

	getOutliner().setSpacing(CellMarginHeight);
	// The first column gets no left margin and every column gets a right margin of
	// CellMarginWidth; for maxCols 3 the (left, right) pairs are (0,3), (3,3), (3,3).
	for (int i = 0; i< maxCols; ++i) {
	    int leftMargin = (i == 0) ? 0 : CellMarginWidth;
	    int rightMargin = CellMarginWidth;
	    setColumnLeftMargin(i, leftMargin);
	    setColumnRightMargin(i, rightMargin);
	}
	

	setupIcons();
	getDefaultNodeStyle().setShortcut(true);
	setCursor(Frame.DEFAULT_CURSOR);

	thawLayout();
    }

    public void setNumColumns(int numCols) {
	super.setNumColumns(numCols);
	nCols = numCols;
    }

    public int getNumColumns() {
	return nCols;
    }

    public void setColumnSpans(int[] colSpans) {
	spans = colSpans;
	spannedOutliner.setSpans(colSpans);
    }

    /**
     * Rewrites the caller's colsWidths array in place and then passes it to the superclass's
     * one-argument setColumnWidths. Zero widths stay 0, spanned columns become 0 and the rest
     * become VARIABLE; for example, {50, 0, 80} with column 2 reported spanned becomes {VARIABLE,
     * 0, 0}. Spans are stored only when colSpans is non-null.
     */
    public void setColumnWidths(int[] colsWidths, int[] colSpans) {
	if (colSpans != null) {
	    setColumnSpans(colSpans);
	}
	// spanned columns get no width, all other non-zero widths become variable
	for (int i = 0; i < colsWidths.length; ++i) {
	    if (colsWidths[i] != 0) {
		if (OvWWWutil.columnIsSpanned(i, colSpans)) {
		    colsWidths[i] = 0;
		} else {
		    colsWidths[i] = VARIABLE;
		}
	    }
	}
	setColumnWidths(colsWidths);
    }

    /**
     * The labels are styled only after super.setColumnLabels has run, because that call creates
     * the header label components that are then fetched; a null result means there are no header
     * labels to style.
     */
    public void setColumnLabels(String[] labels) {
	super.setColumnLabels(labels);
	JCComponent[] heads = getHeader().getLabels();
	
	if (heads != null) {
	    for (int i=0; i< heads.length; ++i) {
		heads[i].setBorderStyle(7);
		heads[i].setHighlightThickness(FocusRectThickness);
	    }
	}
    }

    public void freezeLayout() {
	freeze(true);
    }

    public void thawLayout() {
	freeze(false);
    }

    /**
     * Both freezeLayout and thawLayout go through here, so batching is the only freeze mechanism.
     */
    public void freeze(boolean status) {
        setBatched(status);
    }

    public void setNumRows(int numRows) { nRows = numRows; }

    public int getNumRows() { return nRows; }

    public void redrawAll() { super.repaint();}

    static boolean iconsInitialized = false;

    static Image folderOpenIcon;
    static Image folderClosedIcon;
    static Image itemIcon;
    static Image itemSelectedIcon;
    static Image shortcutOpenIcon;
    static Image shortcutCloseIcon;
    /**
     * Builds the icon images on the first call in the process, then applies them to this
     * instance's default node style and to spannedOutliner.
     */
    void setupIcons() {
	
	// The static flag makes the first EventTree build the images, using itself as the image
	// source; later instances reuse the same static images.
	if (! iconsInitialized) {
	    iconsInitialized = true;
	    JCImageCreator icreator = new JCImageCreator(this, 16, 16);
	    
	    icreator.setColor('b', Color.black);
	    icreator.setColor('g', Color.gray);
	    icreator.setColor('l', Color.lightGray);
	    icreator.setColor('y', Color.yellow);
	    icreator.setColor('w', Color.white);
	    
	    folderOpenIcon = icreator.create(ETIconData.folderOpenIconData);
	    folderClosedIcon = icreator.create(ETIconData.folderClosedIconData);
	    itemIcon = icreator.create(ETIconData.itemIconData);
	    itemSelectedIcon =
	    icreator.create(ETIconData.itemIconSelectedData);
	    
	    JCImageCreator sicreator = new JCImageCreator(this, 9, 9);
	    sicreator.setColor('b', Color.black);
	    sicreator.setColor('g', Color.gray);
	    sicreator.setColor('w', Color.white);
	    
	    shortcutOpenIcon = 
	    sicreator.create(ETIconData.shortcutOpenIconData);
	    shortcutCloseIcon =
	    sicreator.create(ETIconData.shortcutCloseIconData);
	}
	
	// This part runs for every instance, because each tree has its own default node style even
	// though the images are shared.
	JCOutlinerNodeStyle defaultStyle = getDefaultNodeStyle();

	if (folderClosedIcon != null) {
	    defaultStyle.setFolderClosedIcon(folderClosedIcon);
	    // The same image serves for both the selected and the unselected state of a closed folder,
	    // and likewise of an open folder below.
	    defaultStyle.setFolderClosedSelectedIcon(folderClosedIcon);
	}
	if (folderOpenIcon != null) {
	    defaultStyle.setFolderOpenIcon(folderOpenIcon);
	    defaultStyle.setFolderOpenSelectedIcon(folderOpenIcon);
	}

	if (itemIcon != null) {
	    defaultStyle.setItemIcon(itemIcon);
	    defaultStyle.setItemSelectedIcon(itemSelectedIcon);
	}
	if (shortcutOpenIcon != null) {
	    spannedOutliner.setShortcutOpenIcon(shortcutOpenIcon);
	}
	if (shortcutCloseIcon != null) {
	    spannedOutliner.setShortcutCloseIcon(shortcutCloseIcon);
	}
    }
    
    public void dumpWindowStatus() {
        System.out.println("EventTree:");
        System.out.println("  nRows = " + getNumRows());
        System.out.println("  visibleRows = " + getVisibleRows());
    }

    public static final int FOLDER_OPEN = 5;
    public static final int FOLDER_CLOSED = 1;
}
