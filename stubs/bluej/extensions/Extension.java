/*
 * Stand-in for BlueJ: the superclass of an extension in BlueJ's extension API. BlueJ is not
 * served by any registry, so this plain replacement holds only what Obnora overrides.
 */
package bluej.extensions;

import java.net.URL;

/**
 * The class that BlueJ loads from an extension's jar and starts.
 */
public abstract class Extension
{
    public abstract boolean isCompatible();

    public abstract void startup(BlueJ bluej);

    public abstract String getVersion();

    public abstract String getName();

    public abstract String getDescription();

    public abstract URL getURL();
}
