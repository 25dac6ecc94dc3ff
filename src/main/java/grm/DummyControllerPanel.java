package grm;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * An empty controller slot, showing its number.
 */
public class DummyControllerPanel extends JLabel {
  public DummyControllerPanel(int slot) {
    super("Slot " + slot, CENTER);
    setBorder(BorderFactory.createEtchedBorder());
  }
}
