/*
 * Stand-in for BlueJ: the settings panel of an extension in BlueJ's preferences.
 */
package bluej.extensions;

import javax.swing.JPanel;

/**
 * BlueJ shows the panel, calls loadValues before and saveValues after the user's OK.
 */
public interface PreferenceGenerator
{
    JPanel getPanel();

    void loadValues();

    void saveValues();
}
