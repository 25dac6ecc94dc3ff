package grm;

import com.borland.jbcl.control.BevelPanel;
import com.quadefen.raidclass.Agent;
import com.quadefen.raidclass.Device;
import com.quadefen.raidclass.SAFTELogicalUnit;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * GRM's main window: the rear panel of the JBOD enclosure of the controller that it manages.
 */
public class GrmFrame extends JFrame {
  public Device ctlr;
  BevelPanel bevelPanel = new BevelPanel();
  PanelViewJBod viewJBod;

  public GrmFrame(Device ctlr) {
    super("GRM");
    this.ctlr = ctlr;

    // the enclosure's logical unit is the SAF-TE one of type 4
    SAFTELogicalUnit lu = null;
    SAFTELogicalUnit[] units = ctlr.getSafteLogicalUnits();
    for (int i = 0; i < units.length; i++) {
      if (units[i].getTypeCode() == 4)
        lu = units[i];
    }
    viewJBod = new PanelViewJBod(this, bevelPanel, lu);
    viewJBod.addreartable();

    // sized to show the whole table
    JTable t = viewJBod.rearTable;
    Insets in = bevelPanel.getInsets();
    bevelPanel.setPreferredSize(new Dimension(
        t.getColumnModel().getTotalColumnWidth() + in.left + in.right,
        t.getRowCount() * t.getRowHeight() + in.top + in.bottom));
    getContentPane().add(bevelPanel, BorderLayout.CENTER);
    pack();
  }

  public static void main(String[] args) {
    SwingUtilities.invokeLater(() -> {
      GrmFrame frame = new GrmFrame(new Device(new Agent()));
      frame.setDefaultCloseOperation(EXIT_ON_CLOSE);
      frame.setVisible(true);
      new Timer(5000, e -> frame.viewJBod.updateData()).start();
    });
  }
}
