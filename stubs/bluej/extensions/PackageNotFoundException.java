/*
 * Stand-in for BlueJ: a checked exception of BlueJ's extension API.
 */
package bluej.extensions;

public class PackageNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    public PackageNotFoundException(String message)
    {
        super(message);
    }
}
