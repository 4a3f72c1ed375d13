/*
 * Stand-in for BlueJ: the handle that BlueJ gives an extension. It keeps what the extension
 * registers, so the stand-in start (bluej.StandIn) can reach it, keeps the extension's
 * properties in memory, and answers BlueJ's own properties from the Java system properties
 * (so -Dbluej.language=german sets BlueJ's language).
 */
package bluej.extensions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import bluej.extensions.event.PackageListener;

/**
 * The extension's connection to BlueJ.
 */
public class BlueJ
{
    private final List<PackageListener> packageListeners = new ArrayList<>();
    private final Properties extensionProperties = new Properties();
    private MenuGenerator menuGenerator;
    private PreferenceGenerator preferenceGenerator;

    public void addPackageListener(PackageListener listener)
    {
        packageListeners.add(listener);
    }

    public List<PackageListener> getPackageListeners()
    {
        return packageListeners;
    }

    public void setMenuGenerator(MenuGenerator menuGenerator)
    {
        this.menuGenerator = menuGenerator;
    }

    public MenuGenerator getMenuGenerator()
    {
        return menuGenerator;
    }

    public void setPreferenceGenerator(PreferenceGenerator preferenceGenerator)
    {
        this.preferenceGenerator = preferenceGenerator;
    }

    public PreferenceGenerator getPreferenceGenerator()
    {
        return preferenceGenerator;
    }

    public String getExtensionPropertyString(String property, String def)
    {
        return extensionProperties.getProperty(property, def);
    }

    public void setExtensionPropertyString(String property, String value)
    {
        extensionProperties.setProperty(property, value);
    }

    public String getBlueJPropertyString(String property, String def)
    {
        return System.getProperty(property, def);
    }
}
