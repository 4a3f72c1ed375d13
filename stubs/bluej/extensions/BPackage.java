/*
 * Stand-in for BlueJ: the default package of a compiled BlueJ project, that is a folder with
 * X.class, X.ctxt and perhaps doc/X.html for each class. Its classes are loaded with a class
 * loader whose root is the folder, as BlueJ does.
 */
package bluej.extensions;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

/**
 * A package of a BlueJ project.
 */
public class BPackage
{
    private final File folder;
    private final URLClassLoader loader;

    public BPackage(File folder) throws MalformedURLException
    {
        this.folder = folder;
        loader = new URLClassLoader(new URL[] { folder.toURI().toURL() });
    }

    public BClass[] getClasses() throws ProjectNotOpenException, PackageNotFoundException
    {
        // Top-level classes only: nested and anonymous classes (X$Y.class) are not BlueJ classes.
        String[] files = folder.list((dir, name) -> name.endsWith(".class") && !name.contains("$"));
        if (files == null)
        {
            throw new PackageNotFoundException(folder + " is no folder");
        }
        Arrays.sort(files);
        BClass[] classes = new BClass[files.length];
        for (int i = 0; i < files.length; i++)
        {
            classes[i] = new BClass(files[i].substring(0, files[i].length() - ".class".length()), loader);
        }
        return classes;
    }
}
