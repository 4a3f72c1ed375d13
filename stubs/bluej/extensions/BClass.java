/*
 * Stand-in for BlueJ: one class of an open package, loaded by name when it is asked for.
 */
package bluej.extensions;

/**
 * A class of a BlueJ project.
 */
public class BClass
{
    private final String name;
    private final java.lang.ClassLoader loader;

    public BClass(String name, java.lang.ClassLoader loader)
    {
        this.name = name;
        this.loader = loader;
    }

    public Class<?> getJavaClass() throws ProjectNotOpenException, ClassNotFoundException
    {
        try
        {
            return Class.forName(name, false, loader);
        }
        catch (java.lang.ClassNotFoundException | LinkageError e)
        {
            throw new ClassNotFoundException(name + ": " + e);
        }
    }
}
