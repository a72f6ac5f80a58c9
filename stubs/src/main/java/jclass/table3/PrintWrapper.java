// Stand-in for the table library's printing value (third-party, not available): page header and
// footer text and whether the print menu and preview are offered.
package jclass.table3;

import java.util.Vector;

public class PrintWrapper {

    public String printHeader, printFooter;
    public boolean showPrintMenu, showPrintPreview;

    public PrintWrapper(String printHeader, String printFooter, boolean showPrintMenu,
			boolean showPrintPreview) {
	this.printHeader = printHeader;
	this.printFooter = printFooter;
	this.showPrintMenu = showPrintMenu;
	this.showPrintPreview = showPrintPreview;
    }

    // The text form: the constructor's arguments, as in "\"Alarms\", \"page ^P\", true, false"
    public PrintWrapper(String text) {
	Vector args = JCTblConverter.toArgs(text);
	printHeader = JCTblConverter.arg(args, 0);
	printFooter = JCTblConverter.arg(args, 1);
	showPrintMenu = JCTblConverter.arg(args, 2).equals("true");
	showPrintPreview = JCTblConverter.arg(args, 3).equals("true");
    }

    public String toString() {
	return JCTblRevConverter.toArgs(new String[] {printHeader, printFooter}) + ", "
	    + showPrintMenu + ", " + showPrintPreview;
    }
}
