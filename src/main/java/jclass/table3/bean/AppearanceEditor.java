/*
 * Backs a bean property editor for a table's per-cell appearance: foreground colour, background
 * colour and font, set through a panel of choices beside a preview table held by the superclass.
 * Every edit writes straight into tableView, and getValue reads the appearance back from it, so
 * the table is the single store of the value. When a range is selected, updateFont and updateColor
 * copy that range's first cell into the choices. When a choice or colour button changes, the new
 * font or colour is applied to the whole selected range and an "appearance" property change is
 * fired. getStringValue turns the three stored series into quoted text for generated source.
 */
package jclass.table3.bean;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import jclass.beans.GroupPanel;
import jclass.table3.AppWrapper;
import jclass.table3.JCCellRange;
import jclass.table3.PropertyCellRenderer;
import jclass.table3.SeriesEditor;
import jclass.util.JCUtilConverter;

public class AppearanceEditor extends SeriesEditor implements ActionListener, ItemListener {
    private Choice choiceName, choiceStyle, choiceSize, choiceFG, choiceBG;
    private Button buttonFG, buttonBG;

    /**
     * Exact colours of the first selected cell, kept by updateColor even when they match no named
     * entry; getColor returns one of them by side.
     */
    Color colorCustomFG, colorCustomBG;
    private String[] fonts;
    private final static String[] style_names = {
        "plain",
        "bold",
        "italic"
    };
    /**
     * Indexed in step with style_names and with the style choice, so setFont turns a selected
     * index into a Font style constant.
     */
    private final static int[] styles = {
        Font.PLAIN,
        Font.BOLD,
        Font.ITALIC
    };
    /**
     * The only sizes the size choice offers; setFont reads the size by choice index, so the choice
     * and this array stay in the same order.
     */
    private final static int[] point_sizes = {3, 5, 8, 10, 12, 14, 18, 24,
                                              28, 30, 32, 36, 48};
    /**
     * Entries of both colour choices, each turned into a Color by JCUtilConverter.toColor; every
     * entry except Custom is also a name getColorName can return.
     */
    static String[] color_names = {"Black", "Blue", "Cyan", "DarkGray",
                                   "Gray", "Green", "LightGray", "LightBlue",
                                   "Magenta", "Orange", "Pink", "Red",
                                   "Yellow", "White", "Custom"};

    public AppearanceEditor() {}

    public AppearanceEditor (int policy) {
        super(policy);
    }
    public void setValue(Object value) {
        if (value == null){
            // A null value resets to a default wrapper of black foreground, lightGray background
            // and a Dialog PLAIN 10 font, in the foreground, background, font order that
            // getStringValue writes.
            value = new AppWrapper("(all all black)",
                "(all all lightGray)","(all all Dialog-PLAIN-10)");
        }
        // The table is updated before the superclass sees the value, and the panel is then
        // refreshed from the selected range so the choices show the new settings.
        tableView.setAppearance((AppWrapper) value);
        super.setValue(value);

        JCCellRange cell = getSelectedRange();
        if (cell != null) {
            updateFont(cell);
            updateColor(cell);
        }
    }

    public Object getValue() {
        // Returns what the table now holds, not the object last passed to setValue.
        return tableView.getAppearance();
    }

    public void setAsText(String text) {
        AppWrapper appWrap = null;
        // Null text falls through to setValue(null) and so to the default appearance; the change
        // event carries null as its old value.
        if (text != null) {
            appWrap = new AppWrapper(text);
        }
        setValue(appWrap);
        support.firePropertyChange("appearance", null, getValue());
    }

    public String getJavaInitializationString() {
        // Wraps the three quoted series in a constructor call, separated by a comma, a newline and
        // six spaces of indentation.
        return new StringBuffer(
            "new jclass.table3.AppWrapper(").append(
             getStringValue(",\n      ")).append(
            ")").toString();
    }

    public void itemStateChanged(ItemEvent e) {
        super.itemStateChanged(e);
        Object obj = e.getSource();
        // Any of the three font choices rebuilds the whole font from all three current selections;
        // a colour choice applies the named colour, with the boolean telling foreground from
        // background.
        if (obj.equals(choiceName) || obj.equals(choiceStyle) ||
            obj.equals(choiceSize)) {
                setFont();
        }
        if (obj.equals(choiceFG) || obj.equals(choiceBG)) {
            setColor(obj.equals(choiceFG));
        }
    }

    public void actionPerformed(ActionEvent e) {
        super.actionPerformed(e);
        Object obj = e.getSource();
        // Both "..." buttons open the colour dialog, passing true only for the foreground button.
        if (obj.equals(buttonFG) || obj.equals(buttonBG)) {
            openColorDialog(obj.equals(buttonFG));
        }
    }

    protected PropertyCellRenderer getPropertyCellRenderer() {
        return new AppearanceCellRenderer(this);
    }

    /**
     * Called with the chosen range; refreshes the font and colour controls from it and fires an
     * appearance change.
     */
    protected void updatePropertyPanel(JCCellRange cell) {
        updateFont(cell);
        updateColor(cell);
        support.firePropertyChange("appearance", null, getValue());
    }

    protected Component makePropertyPanel() {
        // font and colours
        choiceFG = new Choice();
        choiceBG = new Choice();
        // Foreground and background choices get identical entries in color_names order, so Custom
        // is the last entry of each.
        for (int i = 0; i < color_names.length; i++) {
            choiceFG.addItem(color_names[i]);
            choiceBG.addItem(color_names[i]);
        }
        buttonFG = new Button("...");
        buttonBG = new Button("...");

        // foreground and bg colours panel
        GroupPanel fgbgPanel = new GroupPanel("Color");
        fgbgPanel.setLayout(new GridBagLayout());
        GridBagConstraints cnst = new GridBagConstraints();
        cnst.gridwidth = 1;
        // RELATIVE gridx puts each component to the right of the previous one, so each colour
        // takes one row of label, choice and button; gridy++ moves the background controls to the
        // next row.
        cnst.gridx = GridBagConstraints.RELATIVE;
        cnst.gridy = 1;
        cnst.anchor = GridBagConstraints.NORTHWEST;
        cnst.insets = new Insets(4, 4, 4, 4);
        fgbgPanel.add(new Label("Foreground"), cnst);
        fgbgPanel.add(choiceFG, cnst);
        fgbgPanel.add(buttonFG, cnst);
        cnst.gridy ++;
        fgbgPanel.add(new Label("Background"), cnst);
        fgbgPanel.add(choiceBG, cnst);
        fgbgPanel.add(buttonBG, cnst);

        // font definition panel
        fonts = Toolkit.getDefaultToolkit().getFontList();
        choiceName = new Choice();
        // Font names come from the toolkit's font list, so the name choice offers whatever that
        // list returns on the running platform.
        for (int i = 0; i < fonts.length; i++) {
            choiceName.addItem(fonts[i]);
        }
        choiceStyle = new Choice();
        for (int i = 0; i < style_names.length; i++) {
            choiceStyle.addItem(style_names[i]);
        }
        choiceSize = new Choice();
        // Entries are added in array order, keeping choice indexes aligned with point_sizes and,
        // for the style choice, with styles.
        for (int i = 0; i < point_sizes.length; i++) {
            choiceSize.addItem(String.valueOf(point_sizes[i]));
        }

        GroupPanel fontPanel = new GroupPanel("Font");
        fontPanel.setLayout(new GridBagLayout());
        cnst = new GridBagConstraints();
        cnst.gridwidth = 6;
        cnst.gridx = GridBagConstraints.RELATIVE;
        // All six font controls share gridy 0 with RELATIVE gridx, so they line up in a single
        // row.
        cnst.gridy = 0;
        cnst.anchor = GridBagConstraints.NORTHWEST;
        cnst.insets = new Insets(4, 4, 4, 4);
        fontPanel.add(new Label("Name"), cnst);
        fontPanel.add(choiceName, cnst);
        fontPanel.add(new Label("Style"), cnst);
        fontPanel.add(choiceStyle, cnst);
        fontPanel.add(new Label("Size"), cnst);
        fontPanel.add(choiceSize, cnst);

        // panel containing colour and font panels
        Panel panel = new Panel();
        BorderLayout layout = new BorderLayout();
        layout.setHgap(6);
        panel.setLayout(layout);
        panel.add("West", fgbgPanel);
        panel.add("Center", fontPanel);

        // add event handlers
        choiceName.addItemListener(this);
        choiceStyle.addItemListener(this);
        choiceSize.addItemListener(this);
        buttonFG.addActionListener(this);
        buttonBG.addActionListener(this);
        choiceFG.addItemListener(this);
        choiceBG.addItemListener(this);

        return panel;
    }

    protected void updateFont(JCCellRange cell) {
        if (cell == null) {
            return;
        }
        // Shows the font of the range's first cell only; a null font leaves all three choices as
        // they were.
        Font font = tableView.getFont(cell.start_row, cell.start_column);
        if (font != null) {
            choiceName.select(font.getName());
            // A style other than the three listed, such as bold plus italic, hits the empty
            // default and leaves the style choice unchanged.
            switch (font.getStyle()) {
            case Font.PLAIN: choiceStyle.select("plain"); break;
            case Font.BOLD: choiceStyle.select("bold"); break;
            case Font.ITALIC: choiceStyle.select("italic"); break;
            default:
            }
            choiceSize.select(String.valueOf(font.getSize()));
        }
    }

    protected void updateColor(JCCellRange cell) {
        if (cell == null) {
            return;
        }
        // Selects the matching colour name, or Custom for a colour outside the list, and keeps the
        // exact colour in colorCustomFG or colorCustomBG.
        Color c = tableView.getForeground(cell.start_row, cell.start_column);
        choiceFG.select(getColorName(c));
        colorCustomFG = c;

        c = tableView.getBackground(cell.start_row, cell.start_column);
        choiceBG.select(getColorName(c));
        colorCustomBG = c;
    }

    /**
     * Returns the colour last read from the selected range for the requested side, or null before
     * updateColor has run.
     */
    Color getColor(boolean isForeground) {
        if (isForeground) {
            return colorCustomFG;
        } else {
            return colorCustomBG;
        }
    }

    /**
     * Package-level way to apply a colour chosen elsewhere; a null colour is ignored.
     */
    void selectColor(Color c, boolean isForeground) {
        if (c != null) {
            setColor(c, isForeground);
        }
    }

    // series 10: foreground, 1: background, 9: font
    private String getStringValue(String separator) {
        // Wraps each series in double quotes and joins the three with the separator, so
        // getJavaInitializationString can pass them as three string arguments.
        return new StringBuffer("\"").append(
            tableView.fromSeries(10)).append(
            "\"").append(separator).append(
            "\"").append(
            tableView.fromSeries(1)).append(
            "\"").append(separator).append(
            "\"").append(
            tableView.fromSeries(9)).append(
            "\"").toString();
    }

    private void setFont() {
        JCCellRange c = getSelectedRange();
        if (c == null) {
            return;
        }
        String name = choiceName.getSelectedItem();
        // Choice indexes map straight onto the parallel arrays: with bold and 14 selected, style
        // is Font.BOLD and size is 14.
        int style = styles[choiceStyle.getSelectedIndex()];
        int size = point_sizes[choiceSize.getSelectedIndex()];
        Font font;
        // If the Font constructor throws, a message goes to standard error and the table is left
        // unchanged.
        try {
            font = new Font(name, style, size);
        } catch (Exception ex) {
            System.err.println("Couldn't create font "+name+"-"+style_names[style] +"-"+size);
            return;
        }
        tableView.setFont(c, font);
        support.firePropertyChange("appearance", null, getValue());
    }
    private void openColorDialog(boolean isForeground) {
        JCCellRange c = getSelectedRange();
        if (c == null) {
            return;
        }
        // The dialog only opens when a range is selected; it is given this editor and the side
        // being edited.
        ColorDialog dialog = new ColorDialog(this, isForeground);
        dialog.show();
    }
    private void setColor(Color c, boolean isForeground) {
        // Applies a non-null colour to the whole selected range on the chosen side, then fires an
        // appearance change.
        if (c != null) {
            JCCellRange range = getSelectedRange();
            if (isForeground) {
                tableView.setForeground(range, c);
            } else {
                tableView.setBackground(range, c);
            }
            support.firePropertyChange("appearance", null, getValue());
        }
    }
    private void setColor(boolean isForeground) {
        JCCellRange c = getSelectedRange();
        if (c == null) {
            return;
        }
        Color nc = null;
        if (isForeground) {
            // The selected name is converted to a Color; a null result means setColor applies
            // nothing.
            nc = JCUtilConverter.toColor(choiceFG.getSelectedItem());
        } else {
            nc = JCUtilConverter.toColor(choiceBG.getSelectedItem());
        }
        setColor(nc, isForeground);
    }
    /**
     * Matching uses Color.equals, which compares the packed RGB value, so new Color(255, 0, 0)
     * yields Red while new Color(1, 2, 3) yields Custom; a null colour is shown as Black.
     */
    private String getColorName(Color c) {
        if (c == null) {
            return "Black";
        } else if (c.equals(Color.black)) {
            return "Black";
        } else if (c.equals(Color.blue)) {
            return "Blue";
        } else if (c.equals(Color.cyan)) {
            return "Cyan";
        } else if (c.equals(Color.darkGray)) {
            return "DarkGray";
        } else if (c.equals(Color.gray)) {
            return "Gray";
        } else if (c.equals(Color.green)) {
            return "Green";
        } else if (c.equals(JCUtilConverter.lightBlue)) {
            return "LightBlue";
        } else if (c.equals(Color.lightGray)) {
            return "LightGray";
        } else if (c.equals(Color.magenta)) {
            return "Magenta";
        } else if (c.equals(Color.orange)) {
            return "Orange";
        } else if (c.equals(Color.pink)) {
            return "Pink";
        } else if (c.equals(Color.red)) {
            return "Red";
        } else if (c.equals(Color.white)) {
            return "White";
        } else if (c.equals(Color.yellow)) {
            return "Yellow";
        } else {
            return "Custom";
        }
    }
}
