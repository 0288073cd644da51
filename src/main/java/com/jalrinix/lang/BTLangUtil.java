/*
 * Reflection and small conversion helpers. Method and field lookups walk a class and then each
 * superclass up to Object, make every member accessible, and collect the results into lists; the
 * annotation filters and string dumps build on these walks. The class-chain methods visit the same
 * hierarchy in either direction through an IClassChainHandler callback, and testFirstClass
 * searches it with an IClassTest predicate. The rest covers numeric-string checks, string-to-type
 * conversion, typed list filtering, array and map builders, and Java serialization to and from
 * byte arrays.
 */
package com.jalrinix.lang;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BTLangUtil {

    /**
     * The patterns are only used with matches(), so the whole string must fit: "3.14" is real,
     * while "3.", ".5" and "-1" are not, because no sign or bare dot is allowed.
     */
    private static final Pattern REAL    = Pattern.compile( "\\d+\\.{1}\\d+" );
    private static final Pattern FLOAT    = Pattern.compile( "\\d+\\.{1}\\d+f" );
    private static final Pattern INT    = Pattern.compile( "\\d+" );

    /**
     * Results are appended to givens, not replacing its contents, and follow the order of
     * getMethodsOfClass, so an annotated override and the annotated method it overrides both
     * contribute an entry.
     */
    public static <T extends Annotation> void getRegisteredAnnotationsFrom(Class<?> clazz, List<T> givens, Class<T> annotation){
        for( Method m: getMethodsOfClass( clazz ) ) {
            if( m.isAnnotationPresent( annotation ) ) {
                givens.add( m.getAnnotation( annotation ) );
            }
        }
    }

    /**
     * Declared methods of the class come first, then those of each superclass, ending with
     * Object's own methods; interface methods are only included when some class in the chain
     * declares them.
     */
    public static List<Method> getMethodsOfClass( Class<?> clazz ) {
        List<Method> methods = new ArrayList<>();
        Class<?> current = clazz;
        while( current != null ) {
            getMethodsOfClass( current, methods );
            current = current.getSuperclass();
        }
        return methods;
    }

    public static void getMethodsOfClass( Class<?> clazz, List<Method> methods ) {
        for( Method method: clazz.getDeclaredMethods() ) {
            // Every collected method is made accessible so private and protected ones can later be
            // invoked reflectively.
            method.setAccessible( true );
            methods.add( method );
        }
    }

    /**
     * Only the integer and real patterns are tried, so "2.5f" is not counted as a number here even
     * though isFloat accepts it.
     */
    public static boolean isNumber( String text ) {
        if( isInt( text ) ) {
            return true;
        }
        if( isReal( text ) ) {
            return true;
        }
        return false;
    }

    public static boolean isFloat( String text ) {
        Matcher matcher = FLOAT.matcher( text );
        return matcher.matches();
    }

    public static boolean isInt( String text ) {
        Matcher matcher = INT.matcher( text );
        return matcher.matches();
    }

    public static boolean isReal( String text ) {
        Matcher matcher = REAL.matcher( text );
        return matcher.matches();
    }

    /**
     * Only the parameter count is checked before invoking, so a type mismatch still reaches
     * Method.invoke and comes back as false after its exception is printed; false therefore means
     * either wrong arity or a failed call.
     */
    public static boolean invoke( Object obj, Method method, Object[] params ) {
        Class<?>[] types = method.getParameterTypes();
        if( types.length != params.length ) {
            return false;
        }
        try {
            method.invoke( obj, params );
        } catch( Exception e ) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public static void dumpThreadStackTrace( Thread thread ) {
        StackTraceElement[] trace = thread.getStackTrace();
        System.out.println( "------------------------------------ Trace of " + thread.getName() );
        for( StackTraceElement element: trace ) {
            System.out.println( element.getClassName() + " : " + element.getMethodName() );
        }
        System.out.println( "------------------------------------ End Trace" );
    }

    /**
     * Each element is followed by ", ", so valueString(1, 2) gives "[1, 2, ]" and no arguments
     * give "[]"; elements need to be non-null because toString is called on each.
     */
    public static String valueString( Object... objects ) {
        String result = "[";
        for( Object obj: objects ) {
            result += obj.toString() + ", ";
        }
        result += "]";
        return result;
    }

    /**
     * Supports String, double, float and int in boxed or primitive form and returns null for any
     * other target class; parse failures such as "abc" for int throw NumberFormatException to the
     * caller.
     */
    public static Object transformStringToType( String str, Class<?> clazz ) {
        System.out.println( "convert " + clazz.getName() );
        if( clazz == String.class ) {
            return str;
        } else if( ( clazz == Double.class ) || ( clazz == double.class ) ) {
            return Double.parseDouble( str );
        } else if( ( clazz == Float.class ) || ( clazz == float.class ) ) {
            return Float.parseFloat( str );
        } else if( ( clazz == Integer.class ) || ( clazz == int.class ) ) {
            return Integer.parseInt( str );
        } else {
            return null;
        }
    }

    /**
     * For a field declared as Map<String, Integer> this returns [String.class, Integer.class]. A
     * raw field returns null, and any failure along the way, including a type argument that is not
     * a plain Class such as List<String>, is printed and also yields null.
     */
    public static List<Class<?>> getMapTypes( String clazzName, String fieldName ) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Class<?> clazz = Class.forName( clazzName );
            Field field = clazz.getDeclaredField( fieldName );
            Type genericType = field.getGenericType();
            if( genericType instanceof ParameterizedType ) {
                ParameterizedType pType = ( ParameterizedType )genericType;
                for( Type type: pType.getActualTypeArguments() ) {
                    classes.add( ( Class<?> )type );
                }
            } else {
                return null;
            }
        } catch( Exception e ) {
            e.printStackTrace();
            return null;
        }
        return classes;
    }

    /**
     * Only the field's own class is searched, not its superclasses, and only the first type
     * argument is used: List<String> gives String.class, while List<List<String>> or a raw List
     * gives null.
     */
    public static Class<?> getCollectionType( Class<?> clazz, String fieldName ) {
        try {
            Field field = clazz.getDeclaredField( fieldName );
            Type genericType = field.getGenericType();
            if( genericType instanceof ParameterizedType ) {
                ParameterizedType pType = ( ParameterizedType )genericType;
                if( pType.getActualTypeArguments()[0] instanceof Class ) {
                    return ( Class<?> )pType.getActualTypeArguments()[0];
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } catch( Exception e ) {
            e.printStackTrace();
            return null;
        }
    }

    public static Class<?> getCollectionType( String clazzName, String fieldName ) {
        try {
            Class<?> clazz = Class.forName( clazzName );
            return getCollectionType( clazz, fieldName );
        } catch( Exception e ) {
            e.printStackTrace();
        }
        return null;
    }

    public static Class<?> getCollectionType( Object obj, String fieldName ) {
        return getCollectionType( obj.getClass(), fieldName );
    }

    /**
     * Appends rather than clears, which lets the list-returning overload accumulate fields from
     * the whole hierarchy into one list.
     */
    public static void getFieldsOfClass( Class<?> clazz, List<Field> fields ) {

        // Get all declared fields, made accessible.
        for( Field field: clazz.getDeclaredFields() ) {
            field.setAccessible( true );
            fields.add( field );
        }
    }

    /**
     * Subclass fields come before superclass fields, and static fields are included along with
     * instance fields.
     */
    public static List<Field> getFieldsOfClass( Class<?> clazz ) {
        List<Field> fields = new ArrayList<>();
        Class<?> current = clazz;
        while( current != null ) {
            getFieldsOfClass( current, fields );
            current = current.getSuperclass();
        }
        return fields;
    }

    /**
     * Returns a list of the fields from the given object that have the specified annotation present
     */
    public static List<Field> getFieldsWithAnnotationsPresent( Object obj, Class<? extends Annotation> annotationClass ) {

        // The fresh list from getFieldsOfObject is filtered in place through the iterator, which
        // is the way to drop entries without a ConcurrentModificationException.
        List<Field> fields = getFieldsOfObject( obj );

        Iterator<Field> iterator = fields.iterator();
        while( iterator.hasNext() ) {
            Field field = iterator.next();
            if( !field.isAnnotationPresent( annotationClass ) ) {
                iterator.remove();
            }
        }
        return fields;
    }

    /**
     * Same filtering as the field version but over getMethodsOfClass, so inherited annotated
     * methods are kept too.
     */
    public static List<Method> getMethodsWithAnnotationsPresent( Class clazz, Class<? extends Annotation> annotationClass ) {
        List<Method> methods = getMethodsOfClass( clazz );
        Iterator<Method> iterator = methods.iterator();
        while( iterator.hasNext() ) {
            Method method = iterator.next();
            if( !method.isAnnotationPresent( annotationClass ) ) {
                iterator.remove();
            }
        }
        return methods;
    }

    public static List<Field> getFieldsOfObject( Object obj ) {
        return getFieldsOfClass( obj.getClass() );
    }

    /**
     * Returns a list of the parameter indices with the annotation present, with the first parameter being index 0
     */
    public static List<Integer> getMethodParameterIndicesWithAnnotationPresent( Method method, Class<? extends Annotation> annotationClass ) {
        List<Integer> result = new ArrayList<>();
        Annotation[][] params = method.getParameterAnnotations();
        int pIdx;
        for( pIdx = 0; pIdx < params.length; pIdx++ ) {
            Annotation[] paramAnns = params[pIdx];
            for( int aIdx = 0; aIdx < paramAnns.length; aIdx++ ) {
                Annotation ann = paramAnns[aIdx];
                // Annotation types are interfaces with no superclass, so this amounts to an exact
                // type match; for m(@A x, y, @A z) with A requested the result is [0, 2].
                if( isClassOf( annotationClass, ann.annotationType() ) ) {
                    result.add( pIdx );
                }
            }
        }
        return result;
    }

    /**
     * A null object is ignored here, while the Class overload below passes null as the object and
     * still visits every class.
     */
    public static void classChainBottomToTop( Object obj, IClassChainHandler handler ) {
        if( obj == null ) {
            return;
        }
        classChainBottomToTop( obj.getClass(), obj, handler );
    }

    /**
     * The chain is collected from clazz upward and then replayed in reverse, so for ArrayList the
     * handler sees Object, AbstractCollection, AbstractList, then ArrayList, letting base-class
     * handling run before subclass handling.
     */
    public static void classChainBottomToTop( Class<?> clazz, Object obj, IClassChainHandler handler ) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        Class<?> current = clazz;
        while( current != null ) {
            classes.add( current );
            current = current.getSuperclass();
        }
        int i = classes.size() - 1;
        while( i >= 0 ) {
            Class<?> clazzItem = classes.get( i );
            handler.handleClass( clazzItem, obj );
            i--;
        }
    }

    public static void classChainBottomToTop( Class<?> clazz, IClassChainHandler handler ) {
        classChainBottomToTop( clazz, null, handler );
    }

    /**
     * Visits the runtime class first and Object last; obj must be non-null because its class is
     * read directly.
     */
    public static void classChainTopToBottom( Object obj, IClassChainHandler handler ) {
        Class<?> current = obj.getClass();
        while( current != null ) {
            handler.handleClass( current, obj );
            current = current.getSuperclass();
        }
    }

    /**
     * Produces the runtime class followed by each superclass, ending with Object.
     */
    public static List<Class> getObjectClassChain( Object ref ) {
        final List<Class> classes = new ArrayList<Class>();
        classChainTopToBottom( ref, new IClassChainHandler() {
            @Override
            public void handleClass( Class<?> clazz, Object obj ) {
                classes.add( clazz );
            }
        } );
        return classes;
    }

    /**
     * Only fields declared directly on clazz are listed, one "name = value" line each; a field
     * whose read throws is printed to the error stream and left out of the result.
     */
    public static String propstoString( Class<?> clazz, Object obj ) {
        String result = clazz.getName() + "\n";
        for( Field field: clazz.getDeclaredFields() ) {
            try {
                field.setAccessible( true );
                if( field.get( obj ) == null ) {
                    result += field.getName() + " = null\n";
                } else {
                    result += field.getName() + " = " + field.get( obj ).toString() + "\n";
                }
            } catch( Exception e ) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Sections run from the runtime class up to Object, each followed by a blank line, and all
     * read values from the same object.
     */
    public static String propsToString( String modelName, Object obj ) {
        String result = modelName + "\n";
        Class<?> clazz = obj.getClass();
        result += propstoString( clazz, obj ) + "\n";
        clazz = obj.getClass().getSuperclass();
        while( clazz != null ) {
            result += propstoString( clazz, obj ) + "\n";
            clazz = clazz.getSuperclass();
        }
        return result;
    }

    /**
     * Arguments arrive boxed, so passing 5 yields Integer.class rather than int.class; every
     * element must be non-null.
     */
    public static Class[] toClassArray( Object... objs ) {
        Class[] result = new Class[objs.length];
        for( int i = 0; i < objs.length; i++ ) {
            result[i] = objs[i].getClass();
        }
        return result;
    }

    /**
     * Walks superclasses only, so an interface passed as clazz never matches.
     */
    public static boolean isClassOf( Class<?> clazz, Object obj ) {
        if( clazz == obj.getClass() ) {
            return true;
        }
        Class<?> superClazz = obj.getClass().getSuperclass();
        while( superClazz != null ) {
            if( superClazz == clazz ) {
                return true;
            }
            superClazz = superClazz.getSuperclass();
        }
        return false;
    }

    /**
     * Same superclass walk starting from clazz2, which makes it true when clazz2 equals or extends
     * clazz.
     */
    public static boolean isClassOf( Class<?> clazz, Class<?> clazz2 ) {
        if( clazz.equals( clazz2 ) ) {
            return true;
        }

        Class<?> superClazz = clazz2.getSuperclass();
        while( superClazz != null ) {
            if( superClazz.equals( clazz ) ) {
                return true;
            }
            superClazz = superClazz.getSuperclass();
        }
        return false;
    }

    // test from most significant class to base class
    public static Class<?> testFirstClass( Class<?> clazz, IClassTest test ) {

        if( clazz == null ) {
            return null;
        }

        if( test.test( clazz ) ) {
            return clazz;
        }

        // check interfaces
        for( Class iFace: clazz.getInterfaces() ) {
            if( test.test( iFace ) ) {
                return iFace;
            }
        }

        // Recursion stops when getSuperclass returns null past Object, giving null when nothing in
        // the chain passed.
        return testFirstClass( clazz.getSuperclass(), test );
    }

    public interface IClassTest {

        public boolean test( Class<?> clazz );
    }

    public static interface IClassChainHandler {

        public void handleClass( Class<?> clazz, Object obj );
    }

    public static Class<?> testFirstClass( final Object ref, IClassTest test ) {
        return testFirstClass( ref.getClass(), test );
    }

    /**
     * Matches the exact runtime class only, so subclasses of clazz are skipped and null entries
     * are ignored; the cast to T is unchecked.
     */
    public static <T> List<T> getObjectsOfTypeFromList( Class clazz, List<Object> objects ) {
        List<T> result = new ArrayList<T>();
        for( Object obj: objects ) {
            if( ( obj != null ) && ( obj.getClass() == clazz ) ) {
                result.add( ( T )obj );
            }
        }
        return result;
    }

    public static <T> T getFirstObjectOfTypeFromList( Class clazz, List<Object> objects ) {
        for( Object obj: objects ) {
            if( ( obj != null ) && ( obj.getClass() == clazz ) ) {
                return ( T )obj;
            }
        }
        return null;
    }

    public static void formattedOut( String fmt, Object... params ) {
        System.out.println( String.format( fmt, params ) );
    }

    /**
     * Passing no default makes arrayOf create a separate instance for every slot.
     */
    public static <T> T[] arrayOf( int amount, Class<T> clazz ) throws Exception {
        return arrayOf( amount, clazz, null );
    }

    public static <T> T[] arrayOf( int amount, Class<T> clazz, T defaultValue ) throws Exception {
        // With a non-null default every slot holds that same reference, otherwise each slot is a
        // new instance, which requires a no-argument constructor the caller can reach; an amount
        // of 0 gives an empty array.
        T[] array = ( T[] )Array.newInstance( clazz, amount );
        for( int i = 0; i < amount; i++ ) {
            if( defaultValue != null ) {
                array[i] = defaultValue;
            } else {
                array[i] = clazz.newInstance();
            }
        }
        return array;
    }

    public static Map<String, Object> asMap( Object... args ) {
        // Arguments must come in key-value pairs, so an odd count returns null instead of a map.
        if( ( args.length % 2 ) != 0 ) {
            return null;
        }
        Map<String, Object> result = new HashMap<String, Object>();
        int i = 0;
        while( i < args.length ) {
            // Keys go through toString, and a repeated key keeps its last value: asMap("a", 1,
            // "a", 2) gives {a=2}.
            result.put( args[i].toString(), args[i + 1] );
            i += 2;
        }
        return result;
    }

    public static byte[] toByteArray( Object obj ) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream( bos );
        oos.writeObject( obj );
        // The object stream buffers internally, so it is flushed and closed before the bytes are
        // read; closing the byte stream afterwards does not discard its contents.
        oos.flush();
        oos.close();
        bos.close();
        return bos.toByteArray();
    }

    /**
     * Reverses toByteArray; the classes of the serialized object must be loadable here or
     * readObject throws.
     */
    public static Object toObject( byte[] bytes ) throws Exception {
        ByteArrayInputStream bis = new ByteArrayInputStream( bytes );
        ObjectInputStream ois = new ObjectInputStream( bis );
        return ois.readObject();
    }

    public static Object[] toObjectArray( Object... objs ) {
        // Returns the varargs array itself, so the caller receives the array Java built for the
        // call.
        return objs;
    }

    public static URL getResourceFromClassLoader( Object ref, String resourcePath ) {
        // The path is resolved by ref's class loader relative to the classpath root, without a
        // leading slash, and null is returned when nothing is found.
        return ref.getClass().getClassLoader().getResource( resourcePath );
    }

}
