// Stand-in for the jclass cell editor interface (third-party, not available).
package jclass.cell;

import java.awt.Dimension;

// What a table asks of the editor it opens on a cell. An editor that is a java.awt.Component is shown
// over the cell.
public interface CellEditor {

    // Loads the value of the cell; the event is where and how the edit started
    public void initialize(InitialEvent ev, CellInfo info, Object value);

    public Object getCellEditorValue();

    public boolean isModified();

    // Keys the editor wants before the table acts on them
    public KeyModifier[] getReservedKeys();

    public Dimension getPreferredSize(CellInfo info, Object value);
}
