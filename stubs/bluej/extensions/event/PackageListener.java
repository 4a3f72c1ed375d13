/*
 * Stand-in for BlueJ: told when BlueJ opens or closes a package.
 */
package bluej.extensions.event;

public interface PackageListener
{
    void packageOpened(PackageEvent ev);

    void packageClosing(PackageEvent ev);
}
