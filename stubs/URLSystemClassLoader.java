/*
 * Stand-in for Java 8's system class loader, which was a URLClassLoader. Java 9 and later use
 * one that is not, so BTFileUtils.addURLToClassPath could not add to it. Started with
 * -Djava.system.class.loader=URLSystemClassLoader (see the surefire argLine in pom.xml).
 */
import java.net.URL;
import java.net.URLClassLoader;

public class URLSystemClassLoader extends URLClassLoader {
    public URLSystemClassLoader(ClassLoader parent) {
        super(new URL[0], parent);
    }
}
