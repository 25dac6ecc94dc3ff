package com.borland.jbcl.control;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * Stand-in for the BevelPanel of Borland's JBuilder component library, which no registry serves:
 * a panel with a lowered bevel border that lays out its children with a BorderLayout.
 */
public class BevelPanel extends JPanel {
    public BevelPanel() {
        super(new BorderLayout());
        setBorder(BorderFactory.createLoweredBevelBorder());
    }
}
