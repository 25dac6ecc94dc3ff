/*
 * Builds a three-row, eight-column JTable that lays out enclosure component panels as table cells,
 * for showing inside a caller-supplied BevelPanel. The constructor stores the frame, host panel
 * and logical unit, then jbInit runs initAllPanel to create the channel, power-supply and
 * cooling-fan panels and initRearTable to give the table its model, fixed column widths, renderers
 * and cell values. initAllPanel must run first, because the table setup places those panel objects
 * into cells. Callers then attach or detach the table with addreartable and removereartable, and
 * refresh it through updateData, updatePanelView2 or updatePanelView3.
 */
package grm;

import com.borland.jbcl.control.BevelPanel;
import com.quadefen.raidclass.ReadWriteStatistic;
import com.quadefen.raidclass.SAFTEDevice;
import com.quadefen.raidclass.SAFTELogicalUnit;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class PanelViewJBod  {
  int dirtyCache = 0;
  ReadWriteStatistic[] rwSts = new ReadWriteStatistic[2];
  ReadWriteStatistic[] rwSts1 = new ReadWriteStatistic[2];
  boolean hostBusy = false;
  boolean drvBusy = false;

  /**
   * Row 0 takes these in the order chp2[0], chp3[0], chp2[1], chp3[1] across columns 2 to 5.
   */
  public ChannelPanel[] chp2 = new ChannelPanel[2];
  public ChannelPanel[] chp3 = new ChannelPanel[2];
  public PowerSupplyPanel[] psp = new PowerSupplyPanel[2];
  public PowerSupplyPanel[] psp1 = new PowerSupplyPanel[2];
  public CoolingFanPanel[] cfp = new CoolingFanPanel[4];
  public DummyLeftPanel dlp = new DummyLeftPanel();
  public DummyRightPanel drp = new DummyRightPanel();
  public DummyControllerPanel[] dcp = new DummyControllerPanel[5];

    BorderLayout borderLayout1 = new BorderLayout();
    GrmFrame gf;
    JTable rearTable = new JTable();
    TableColumnModel tcm;
    BevelPanel bevelPanel2 = null;
    String Caption = "";
    SAFTELogicalUnit lu;

  public PanelViewJBod(GrmFrame gf,BevelPanel bevelPanel2,SAFTELogicalUnit vlu) {
      this.gf=gf;
      this.bevelPanel2 = bevelPanel2;
      lu = vlu;

    try {
      // If setup throws, the trace is printed and the object is still constructed, possibly with
      // an unfilled table.
      jbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }

  public void addcaption(String cc)
  {
	  Caption=cc;
  }

  
  public void updatePanelView3()
  {
      // Only asks gf.ctlr for a status refresh and does not repaint; updateData does both.
      gf.ctlr.refreshSafteDeviceStatus(4, 0);
  }

  public void removereartable()
  {
      bevelPanel2.remove(rearTable);
  }

  public void addreartable()
  {
      // The CENTER constraint only takes effect if bevelPanel2 uses a BorderLayout.
      bevelPanel2.add(rearTable, BorderLayout.CENTER);
  }

  public void updatePanelView2()
  {
    // Redraws the current cell panels without asking for a device status refresh.
    rearTable.revalidate();
    rearTable.repaint();
  }
  
  public void reInitLanPanel()
  {
  } 

  /**
   * When this returns, every psp, psp1 and cfp slot is non-null, which initColWidth1 relies on
   * when it places them in cells.
   */
  public void initAllPanel() {
    chp2[0] = new ChannelPanel(null, gf.ctlr, 7);
    chp2[1] = new ChannelPanel(null, gf.ctlr, 7);
    chp3[0] = new ChannelPanel(null, gf.ctlr, 8);
    chp3[1] = new ChannelPanel(null, gf.ctlr, 8);

    int psCnt = 0;
    int cfCnt = 0;

    if (lu != null)
    {
      // Only type-code 4 units have their devices scanned; any other unit, or a null lu, gets
      // placeholder panels only.
      if(lu.getTypeCode()==4)
      {
        SAFTEDevice[] sdev=lu.getDevices();
        for(int i = 0; i < sdev.length; i++)
        {
            // device type 1: power supply, 2: cooling fan
            if(sdev[i].getDeviceTypeCode()==1)
            {
                // Only the first two power-supply devices are used; each one gets two panels,
                // constructed with 1 and 2, which end up in adjacent columns of row 2.
                if (psCnt < 2)
                {
                	psp[psCnt] = new PowerSupplyPanel(sdev[i], gf.ctlr, 1);
                	psp1[psCnt] = new PowerSupplyPanel(sdev[i], gf.ctlr, 2);
                	psCnt++;
                }
            }
            else if (sdev[i].getDeviceTypeCode() == 2)
            {
                if (cfCnt < 4)
                {
                    cfp[cfCnt++] = new CoolingFanPanel(sdev[i], gf.ctlr, 0);
                }
            }
        }

        if (psCnt < 2)
        {
            while(psCnt < 2)
            {
            	// Placeholders wrap a plain Object because no device backs the slot.
            	psp[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 1);
            	psp1[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 2);
            	psCnt++;
            }
        }
        if (cfCnt < 4)
        {
            while(cfCnt < 4)
            {
                cfp[cfCnt++] = new CoolingFanPanel(new Object(), gf.ctlr, 0);
            }
        }
      }
      else
      {
        if (psCnt < 2)
        {
          while(psCnt < 2)
          {
          	psp[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 1);
          	psp1[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 2);
          	psCnt++;
          }
        }
        if (cfCnt < 4)
        {
            while(cfCnt < 4)
            {
                cfp[cfCnt++] = new CoolingFanPanel(new Object(), gf.ctlr, 0);
            }
        }
      }
    }

    // fill any remaining power supply and cooling fan slots with placeholder panels
    if (psCnt < 2)
    {
        while(psCnt < 2)
        {
        	psp[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 1);
        	psp1[psCnt] = new PowerSupplyPanel(new Object(), gf.ctlr, 2);
        	psCnt++;
        }
    }
    if (cfCnt < 4)
    {
        while(cfCnt < 4)
        {
            cfp[cfCnt++] = new CoolingFanPanel(new Object(), gf.ctlr, 0);
        }
    }
  }

  public void jbInit() throws Exception {

    this.initAllPanel();

    // The fixed column widths add up to 4 × 110 + 4 × 78 = 752 pixels.
    rearTable.setPreferredSize(new Dimension(750, 75));

    this.initRearTable();
    this.initLedButton();
   }

  private void initLedButton()
  {
    

  }

  void initRearTable() {
    // super(3, 8) gives three rows of null cells, and the code below fills them by row and column
    // index.
    rearTable.setModel(new PanelTableModel(this, 3, 8));
    rearTable.setRowSelectionAllowed(false);
    rearTable.setColumnSelectionAllowed(false);
    rearTable.setCellSelectionEnabled(false);
    // Auto-resize is off so the fixed widths set below stay as given.
    rearTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    rearTable.setIntercellSpacing(new Dimension(0, 0));
    initColWidth1();
    initRowHeight1();
  }

  private void initRowHeight1()
  {
    rearTable.setRowHeight(94);
  }

  public void initColWidth1() {
    TableColumn tc = new TableColumn();

    tcm = rearTable.getColumnModel();
    // Columns 1, 2, 7 and 8 (indices 0, 1, 6, 7) are 110 wide; row 0 gets dlp at indices 0 and 6
    // and drp at indices 1 and 7.
    for(int i = 1; i <= 8; i++) {
      if ((i>=3) && (i<=6))
        continue;
      tc = tcm.getColumn(i-1);
      tc.setPreferredWidth(110);
      tc.setMaxWidth(110);
      tc.setMinWidth(110);
      if((i == 1)||(i == 7)) {
        rearTable.setValueAt(dlp, 0, i-1);
      }

      if((i == 2)||(i == 8)) {
        rearTable.setValueAt(drp, 0, i-1);
      }
      tc.setCellRenderer(new PanelCellRenderer1());
    }

    // For i = 1 this fills indices 2 and 3, and for i = 2 it fills indices 4 and 5, all 78 wide.
    for(int i = 1; i <= 2; i++) {
      tc = tcm.getColumn(i*2);
      tc.setPreferredWidth(78);
      tc.setMaxWidth(78);
      tc.setMinWidth(78);
      rearTable.setValueAt(chp2[i-1], 0, i*2);
      tc.setCellRenderer(new PanelCellRenderer1());
      tc = tcm.getColumn(i*2 + 1);
      tc.setPreferredWidth(78);
      tc.setMaxWidth(78);
      tc.setMinWidth(78);
      rearTable.setValueAt(chp3[i-1], 0, i*2+1);
      tc.setCellRenderer(new PanelCellRenderer1());
    }
    // j stays one step behind the skipped middle columns, so indices 0, 1, 6 and 7 of row 1 get
    // cfp[0] through cfp[3]. For example, at i = 7, j is 3, which places cfp[2].
    for(int i = 1, j = 1; i <= 8; i++, j++) {
      if ((i>=3) && (i<=6)) {
        j--;
        continue;
      }
      tc = tcm.getColumn(i-1);
      tc.setPreferredWidth(110);
      tc.setMaxWidth(110);
      tc.setMinWidth(110);
      rearTable.setValueAt(cfp[j-1], 1, i-1);
      tc.setCellRenderer(new PanelCellRenderer1());
    }
    // The i = 1 pass fills row 2 at indices 0 and 1, and the i = 2 pass fills indices 6 and 7,
    // each with a psp and psp1 pair. Row 2 indices 2 to 5 stay null.
    for(int i = 1; i <= 2; i++) {
      if(i==1) {
        tc = tcm.getColumn(i-1);
      }
      else if(i==2) {
        tc = tcm.getColumn(i + 4);
      }
      tc.setPreferredWidth(110);
      tc.setMaxWidth(110);
      tc.setMinWidth(110);
      if(i==1) {
        rearTable.setValueAt(psp[i-1], 2, i-1);
      }
      else if(i==2) {
        rearTable.setValueAt(psp[i-1], 2, i + 4);
      }
      tc.setCellRenderer(new PanelCellRenderer1());
      if(i==1) {
        tc = tcm.getColumn(i);
      }
      else if(i==2) {
        tc = tcm.getColumn(i + 5);
      }
      tc.setPreferredWidth(110);
      tc.setMaxWidth(110);
      tc.setMinWidth(110);
      if(i==1) {
        rearTable.setValueAt(psp1[i-1], 2, i);
      }
      else if(i==2) {
        rearTable.setValueAt(psp1[i-1], 2, i + 5);
      }
      tc.setCellRenderer(new PanelCellRenderer1());
    }

    // Only dcp[0] to dcp[3] are created, one for each middle column of row 1.
    for(int i = 1; i <= 4; i++) {
      dcp[i-1] = new DummyControllerPanel(i);
    }
    for(int i = 3; i <= 6; i++) {
      tc = tcm.getColumn(i-1);
      tc.setPreferredWidth(78);
      tc.setMaxWidth(78);
      tc.setMinWidth(78);
      rearTable.setValueAt(dcp[i-3], 1, i-1);
      tc.setCellRenderer(new PanelCellRenderer1());
    }
  }

  // Read-only table model for the rear panel view.
  static class PanelTableModel extends DefaultTableModel {
    private final PanelViewJBod panel;

    public PanelTableModel(PanelViewJBod panel, Object[][] data, Object[] names) {
      super(data, names);
      this.panel = panel;
    }

    public PanelTableModel(PanelViewJBod panel, int nrow, int ncol) {
      super(nrow, ncol);
      this.panel = panel;
    }

    public PanelTableModel(PanelViewJBod panel) {
      super();
      this.panel = panel;
    }

    /**
     * Returning false keeps the JTable from starting an editor on a panel cell.
     */
    public boolean isCellEditable(int rowIndex, int mColIndex) {
      return false;
    }
  }

  public void updateData() {
      // Unlike updatePanelView3, this passes 1 as the second argument, then revalidates and
      // repaints so the refreshed panels are drawn.
      gf.ctlr.refreshSafteDeviceStatus(4, 1);
      rearTable.revalidate();
      rearTable.repaint();

  }
}
