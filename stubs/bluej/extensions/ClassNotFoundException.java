/*
 * Stand-in for BlueJ: a checked exception of BlueJ's extension API.
 */
package bluej.extensions;

public class ClassNotFoundException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ClassNotFoundException(String message)
    {
        super(message);
    }
}
