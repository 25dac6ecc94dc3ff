/*
 * Builds a GrmFrame on a Device over a fresh Agent and checks the rear-panel table of its
 * PanelViewJBod. The tests cover which panel sits in each cell, which SAF-TE device each panel
 * shows, that the table fits the window and that panels change only when the view refreshes.
 */
package grm;

import static org.junit.Assert.*;

import com.quadefen.raidclass.Agent;
import com.quadefen.raidclass.Device;
import com.quadefen.raidclass.SAFTEDevice;

import javax.swing.JTable;

import org.junit.Before;
import org.junit.Test;

/**
 * The rear-panel view as GrmFrame wires it, on the agent stand-in's enclosure.
 */
public class GrmFrameTest {
  Agent agent;
  GrmFrame frame;
  PanelViewJBod view;
  JTable table;

  @Before
  public void setUp() {
    agent = new Agent();
    frame = new GrmFrame(new Device(agent));
    view = frame.viewJBod;
    table = view.rearTable;
  }

  @Test
  public void cellsHoldThePanelsOfTheEnclosure() {
    // dlp and drp fill both ends of the first row, and the middle four cells of the last row are
    // empty.
    Object[][] expected = {
      {view.dlp, view.drp, view.chp2[0], view.chp3[0], view.chp2[1], view.chp3[1], view.dlp, view.drp},
      {view.cfp[0], view.cfp[1], view.dcp[0], view.dcp[1], view.dcp[2], view.dcp[3], view.cfp[2], view.cfp[3]},
      {view.psp[0], view.psp1[0], null, null, null, null, view.psp[1], view.psp1[1]}};
    for (int row = 0; row < 3; row++)
      for (int col = 0; col < 8; col++)
        assertSame(row + "," + col, expected[row][col], table.getValueAt(row, col));

    SAFTEDevice[] dev = frame.ctlr.getSafteLogicalUnits()[0].getDevices();
    assertSame(dev[0], view.psp[0].device);
    assertSame(dev[0], view.psp1[0].device);
    assertSame(dev[1], view.psp[1].device);
    assertSame(dev[5], view.cfp[3].device);
    assertEquals("PSU 2 status 0", view.psp1[1].getText());
    assertNotNull(table.getCellRenderer(2, 3).getTableCellRendererComponent(table, null, false, false, 2, 3));

    // the window shows the whole table
    assertTrue(frame.getContentPane().getPreferredSize().width >= 752);
    assertTrue(frame.getContentPane().getPreferredSize().height >= 3 * 94);
  }

  @Test
  public void refreshShowsTheNewStatus() {
    agent.setSafteDeviceStatus(2, 1);
    // Device 2 is the first fan, shown by cfp[0]; its text keeps the old status until updateData
    // reads the agent again.
    assertEquals("Fan status 0", view.cfp[0].getText());
    view.updateData();
    assertEquals("Fan status 1", view.cfp[0].getText());

    agent.setSafteDeviceStatus(1, 0x10);
    view.updatePanelView3();
    // 0x10 on device 1, the second power supply, shows as 16 through psp[1].
    assertEquals("PSU 1 status 16", view.psp[1].getText());
  }

  @Test
  public void rearTableComesOutAndGoesBack() {
    assertSame(table, frame.bevelPanel.getComponent(0));
    view.removereartable();
    assertEquals(0, frame.bevelPanel.getComponentCount());
    view.addreartable();
    assertSame(table, frame.bevelPanel.getComponent(0));
  }
}
