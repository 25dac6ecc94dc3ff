package grm;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders the panel stored in a cell, and an empty panel for a null cell.
 */
public class PanelCellRenderer1 implements TableCellRenderer {
  JPanel empty = new JPanel();

  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
    return (value == null) ? empty : (Component) value;
  }
}
