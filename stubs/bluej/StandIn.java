/*
 * Stand-in for BlueJ: a small start that does the host's part for one compiled BlueJ project
 * folder, so that the extension can be run without BlueJ. It loads obnora.Obnora by name, starts
 * it, tells its package listeners that the package opened, and shows one window: the extension's
 * name, version, description and URL, one button per class whose popup holds the extension's
 * class menu item, and a Tools menu with the extension's item and a Preferences dialog.
 */
package bluej;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

import bluej.extensions.BClass;
import bluej.extensions.BPackage;
import bluej.extensions.BlueJ;
import bluej.extensions.Extension;
import bluej.extensions.MenuGenerator;
import bluej.extensions.PreferenceGenerator;
import bluej.extensions.event.PackageEvent;
import bluej.extensions.event.PackageListener;

/**
 * Starts the extension on the BlueJ project folder given as the first argument.
 */
public class StandIn
{
    public static void main(String[] args) throws Exception
    {
        BPackage bPackage = new BPackage(new File(args.length > 0 ? args[0] : "."));
        BClass[] classes = bPackage.getClasses();
        BlueJ bluej = new BlueJ();
        Extension extension = (Extension) Class.forName("obnora.Obnora").getDeclaredConstructor().newInstance();
        if (!extension.isCompatible())
        {
            System.err.println(extension.getName() + " is not compatible");
            return;
        }
        extension.startup(bluej);
        for (PackageListener listener : bluej.getPackageListeners())
        {
            // Each listener gets an event that holds no package here, unlike BlueJ, whose
            // PackageEvent carries the package that was opened.
            listener.packageOpened(new PackageEvent());
        }
        SwingUtilities.invokeLater(() -> showWindow(bluej, extension, bPackage, classes));
    }

    private static void showWindow(BlueJ bluej, Extension extension, BPackage bPackage, BClass[] classes)
    {
        JFrame frame = new JFrame("BlueJ (stand-in)");
        MenuGenerator menus = bluej.getMenuGenerator();
        frame.add(new JLabel(extension.getName() + " " + extension.getVersion() + " - "
                + extension.getDescription() + " - " + extension.getURL()), BorderLayout.NORTH);

        JPanel classPanel = new JPanel(new FlowLayout());
        for (BClass bClass : classes)
        {
            String name;
            try
            {
                name = bClass.getJavaClass().getSimpleName();
            }
            catch (Exception e)
            {
                name = e.getMessage();
            }
            JButton button = new JButton(name);
            button.addActionListener(e -> {
                JPopupMenu popup = new JPopupMenu();
                JMenuItem item = menus == null ? null : menus.getClassMenuItem(bClass);
                if (item != null)
                {
                    popup.add(item);
                    menus.notifyPostClassMenu(bClass, item);
                }
                popup.show(button, 0, button.getHeight());
            });
            classPanel.add(button);
        }
        frame.add(classPanel, BorderLayout.CENTER);

        JMenu tools = new JMenu("Tools");
        tools.addMenuListener(new MenuListener()
        {
            public void menuSelected(MenuEvent e)
            {
                tools.removeAll();
                JMenuItem item = menus == null ? null : menus.getToolsMenuItem(bPackage);
                if (item != null)
                {
                    tools.add(item);
                    menus.notifyPostToolsMenu(bPackage, item);
                }
                JMenuItem preferences = new JMenuItem("Preferences...");
                preferences.addActionListener(a -> showPreferences(frame, bluej.getPreferenceGenerator()));
                tools.add(preferences);
            }

            public void menuDeselected(MenuEvent e)
            {
            }

            public void menuCanceled(MenuEvent e)
            {
            }
        });
        JMenuBar menuBar = new JMenuBar();
        menuBar.add(tools);
        frame.setJMenuBar(menuBar);

        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                for (PackageListener listener : bluej.getPackageListeners())
                {
                    listener.packageClosing(new PackageEvent());
                }
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    private static void showPreferences(JFrame frame, PreferenceGenerator preferences)
    {
        if (preferences == null)
        {
            return;
        }
        preferences.loadValues();
        // The panel is shown alone in an OK/Cancel dialog here, unlike BlueJ, which shows
        // extension panels on a tab of its own Preferences dialog.
        if (JOptionPane.showConfirmDialog(frame, preferences.getPanel(), "Preferences",
                JOptionPane.OK_CANCEL_OPTION, JOptionPane.PLAIN_MESSAGE) == JOptionPane.OK_OPTION)
        {
            preferences.saveValues();
        }
    }
}
