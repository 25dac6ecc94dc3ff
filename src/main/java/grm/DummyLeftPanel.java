package grm;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A blank left part of a rear-panel module.
 */
public class DummyLeftPanel extends JPanel {
  public DummyLeftPanel() {
    setBorder(BorderFactory.createEtchedBorder());
  }
}
