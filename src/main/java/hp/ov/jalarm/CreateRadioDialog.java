/*
 * Builds an AWT panel of radio buttons from one delimited string, one left-aligned button per row,
 * all in one CheckboxGroup so that only one can be on. The constructor parses label and flag pairs
 * and calls addCheckbox for each. Later addCheckbox calls continue the row numbering, and
 * getSelectedCheckbox reads the current choice.
 */
package hp.ov.jalarm;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.util.StringTokenizer;

public class CreateRadioDialog
{
  Panel rdp                  = null;
  CheckboxGroup cbg          = null;
  GridBagConstraints gbc     = null;
  GridBagLayout gbl          = null;
  /**
   * Next grid row; starts at 1 and grows by one per added button.
   */
  int cbcount                = 1;

  public CreateRadioDialog(String CBdata)
  {
    cbg = new CheckboxGroup();

    rdp = new Panel();
    gbl = new GridBagLayout();

    rdp.setLayout(gbl);

    // pairs of: label \007 0|1
    StringTokenizer hToken = new StringTokenizer(CBdata, "\007");

    // Tokens are taken in pairs, so a trailing label without a flag is dropped; StringTokenizer
    // merges adjacent delimiters, so an empty label shifts the pairing.
    while (hToken.hasMoreTokens() && hToken.countTokens() >= 2)
    {
      String cbtext = hToken.nextToken();

      String b = hToken.nextToken();
      // Only the exact flag "1" turns a button on; if several are "1", the group keeps the last
      // one added.
      if (b.equals("1"))
      {
        addCheckbox(cbtext, true);
      }
      else
      {
        addCheckbox(cbtext, false);
      }
    }
  }

  public Checkbox getSelectedCheckbox()
  {
    // Null when no button is on.
    return cbg.getSelectedCheckbox();
  }

  public Panel getRadioDialogPanel()
  {
    return rdp;
  }

  public void addCheckbox(String text, boolean active)
  {
    gbc = new GridBagConstraints ();
    gbc.gridx = 1;
    gbc.gridy = cbcount++;
    gbc.weightx = 1;
    gbc.weighty = 1;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.ipadx = 20;
    gbc.ipady = 0;
    gbc.anchor = GridBagConstraints.WEST;
    gbc.fill   = GridBagConstraints.NONE;
    gbc.insets = new Insets(0, 0, 0, 0);

    Checkbox c = new Checkbox(text, cbg, active);
    gbl.setConstraints(c, gbc);
    rdp.add(c);
  }
}
