package grm;

import com.quadefen.raidclass.Device;
import com.quadefen.raidclass.SAFTEDevice;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A cooling fan's slot. A slot without a SAFTEDevice shows as empty.
 */
public class CoolingFanPanel extends JLabel {
  Object device;

  public CoolingFanPanel(Object device, Device ctlr, int n) {
    super("", CENTER);
    this.device = device;
    setBorder(BorderFactory.createEtchedBorder());
  }

  /**
   * Read at each paint, so the panel shows the device's current status.
   */
  public String getText() {
    if (device instanceof SAFTEDevice)
      return "Fan status " + ((SAFTEDevice) device).getStatus();
    return "Fan empty";
  }
}
