/*
 * Stand-in for BlueJ: the event that a package was opened or is closing. Obnora reads nothing
 * from it.
 */
package bluej.extensions.event;

public class PackageEvent
{
}
