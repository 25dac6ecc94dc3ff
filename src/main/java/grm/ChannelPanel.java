package grm;

import com.quadefen.raidclass.Device;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/**
 * A channel port of the rear panel, showing the channel's number.
 */
public class ChannelPanel extends JLabel {
  public ChannelPanel(Object x, Device ctlr, int channel) {
    super("CH " + channel, CENTER);
    setBorder(BorderFactory.createEtchedBorder());
  }
}
