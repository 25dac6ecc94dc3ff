package grm;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A blank right part of a rear-panel module.
 */
public class DummyRightPanel extends JPanel {
  public DummyRightPanel() {
    setBorder(BorderFactory.createEtchedBorder());
  }
}
