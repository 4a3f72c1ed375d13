/*
 * Stand-in for BlueJ: a checked exception of BlueJ's extension API.
 */
package bluej.extensions;

public class ProjectNotOpenException extends Exception
{
    private static final long serialVersionUID = 1L;

    public ProjectNotOpenException(String message)
    {
        super(message);
    }
}
