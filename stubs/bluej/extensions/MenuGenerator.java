/*
 * Stand-in for BlueJ: the menu generator of BlueJ's extension API. BlueJ asks it for an item
 * each time it builds a class menu or the Tools menu; by default there is no item and nothing
 * is done.
 */
package bluej.extensions;

import javax.swing.JMenuItem;

/**
 * Gives BlueJ the menu items of an extension.
 */
public abstract class MenuGenerator
{
    public JMenuItem getClassMenuItem(BClass bc)
    {
        return null;
    }

    public void notifyPostClassMenu(BClass bc, JMenuItem mi)
    {
    }

    public JMenuItem getToolsMenuItem(BPackage bp)
    {
        return null;
    }

    public void notifyPostToolsMenu(BPackage bp, JMenuItem mi)
    {
    }
}
