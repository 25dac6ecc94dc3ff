package grm;

import com.quadefen.raidclass.Device;
import com.quadefen.raidclass.SAFTEDevice;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * One of the two parts of a power supply's slot. A slot without a SAFTEDevice shows as empty.
 */
public class PowerSupplyPanel extends JLabel {
  Object device;
  int part;

  public PowerSupplyPanel(Object device, Device ctlr, int part) {
    super("", CENTER);
    this.device = device;
    this.part = part;
    setBorder(BorderFactory.createEtchedBorder());
  }

  /**
   * Read at each paint, so the panel shows the device's current status.
   */
  public String getText() {
    if (device instanceof SAFTEDevice)
      return "PSU " + part + " status " + ((SAFTEDevice) device).getStatus();
    return "PSU " + part + " empty";
  }
}
