/*
 * Routes each log call through a per-class Level to a sink that filters and prefixes it, then on
 * to a pluggable output. A call looks up its caller's Class in a concurrent map and builds the
 * text with the current gen. It then passes the text to that Level's sink, which either drops it
 * or hands the prefixed line to the current out. Classes not yet in the map are registered at
 * Level.debug on their first call.
 */
package com.jalrinix.log;

import com.jalrinix.date.BTDateUtils;
import com.jalrinix.web.BTURL2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class BTLog {
    /**
     * Sinks read this field on every call, so assigning a NetOut or LastNLines here redirects the
     * next line from every class.
     */
    public static IOut out = new SysOut();
    /**
     * Runs before the sink decides whether to drop the line, so formatting is paid even for
     * filtered calls.
     */
    public static IGen gen = new StdGen();

    private interface ILog {
        public void debug ( String str_msg );

        public void info ( String str_msg );

        public void error ( String str_msg );

        public void error ( String str_msg, Exception e );

        public void stat ( String str_msg );
    }

    /**
     * Sink for Level.debug: debug, info and error calls all print with the DEBUG prefix, whatever
     * their kind, and stat calls are dropped.
     */
    private static final ILog DEBUG_LOG = new ILog() {
        public void debug ( String str_msg ) {
            out.out( "DEBUG " + str_msg );
        }

        public void info ( String str_msg ) {
            out.out( "DEBUG " + str_msg );
        }

        public void error ( String str_msg ) {
            out.out( "DEBUG " + str_msg );
        }

        public void error ( String str_msg, Exception e ) {
            out.out( "DEBUG " + str_msg );
            // The stack trace goes to standard error, not through out, so a NetOut or LastNLines
            // output receives only the message line.
            e.printStackTrace();
        }

        public void stat ( String str_msg ) {
        }
    };

    /**
     * Sink for Level.info: drops debug and stat, and prints info and error with the INFO prefix.
     */
    private static final ILog INFO_LOG = new ILog() {
        public void debug ( String str_msg ) {
        }

        public void info ( String str_msg ) {
            out.out( "INFO " + str_msg );
        }

        public void error ( String str_msg ) {
            out.out( "INFO " + str_msg );
        }

        public void error ( String str_msg, Exception e ) {
            out.out( "INFO " + str_msg );
            e.printStackTrace();
        }

        public void stat ( String str_msg ) {
        }
    };

    /**
     * Sink for Level.stat: prints every kind of call, all with the STAT prefix, and is the only
     * sink that prints stat calls.
     */
    private static final ILog STAT_LOG = new ILog() {
        public void debug ( String str_msg ) {
            out.out( "STAT " + str_msg );
        }

        public void info ( String str_msg ) {
            out.out( "STAT " + str_msg );
        }

        public void error ( String str_msg ) {
            out.out( "STAT " + str_msg );
        }

        public void error ( String str_msg, Exception e ) {
            out.out( "STAT " + str_msg );
            e.printStackTrace();
        }

        public void stat ( String str_msg ) {
            out.out( "STAT " + str_msg );
        }
    };

    /**
     * Sink for Level.error: drops debug and stat calls.
     */
    private static final ILog ERROR_LOG = new ILog() {
        public void debug ( String str_msg ) {
        }

        public void info ( String str_msg ) {
            // Info calls still print at this level, labelled ERROR like error calls.
            out.out( "ERROR " + str_msg );
        }

        public void error ( String str_msg ) {
            out.out( "ERROR " + str_msg );
        }

        public void error ( String str_msg, Exception e ) {
            out.out( "ERROR " + str_msg );
            e.printStackTrace();
        }

        public void stat ( String str_msg ) {
        }
    };

    /**
     * Sink for Level.off: discards every call, and exception traces are not printed either.
     */
    private static final ILog OFF = new ILog() {
        public void debug ( String str_msg ) {
        }

        public void info ( String str_msg ) {
        }

        public void error ( String str_msg ) {
        }

        public void error ( String str_msg, Exception e ) {
        }

        public void stat ( String str_msg ) {
        }
    };

    public enum Level {
        stat( STAT_LOG ), debug( DEBUG_LOG ), info( INFO_LOG ), error( ERROR_LOG ), off( OFF );

        private final ILog logCall;

        Level ( ILog aLogCall ) {
            logCall = aLogCall;
        }

        public ILog getLogCall () {
            return logCall;
        }
    }

    /**
     * Keyed by exact runtime class, so a subclass has its own entry and does not share its
     * parent's level.
     */
    private final static Map<Class<?>, Level> logLevels = new ConcurrentHashMap<Class<?>, Level>();

    public static void setLevel ( Class<?> clazz, Level lvl ) {
        logLevels.put( clazz, lvl );
    }

    public final static void info ( Object caller, String method, String info ) {
        // Logs under the runtime class of caller, so a subclass instance uses the subclass's
        // level; a null caller throws NullPointerException.
        info( caller.getClass(), method, info );
    }

    public final static void error ( Object caller, String method, String info ) {
        error( caller.getClass(), method, info );
    }

    public final static void error ( Object caller, String method, String info, Exception e ) {
        error( caller.getClass(), method, info, e );
    }

    public final static void debug ( Object caller, String method, String info ) {
        debug( caller.getClass(), method, info );
    }

    public final static void stat ( Object caller, String method, String info ) {
        stat( caller.getClass(), method, info );
    }

    public final static void info ( Class<?> caller, String method, String info ) {
        if ( logLevels.containsKey( caller ) ) {
            logLevels.get( caller ).getLogCall().info( gen.gen( caller, method, info ) );
        } else {
            // An unregistered class gets Level.debug, and the same call is then logged through the
            // new entry, so its first message is not skipped.
            setLevel( caller, Level.debug );
            logLevels.get( caller ).getLogCall().info( gen.gen( caller, method, info ) );
        }
    }

    public final static void error ( Class<?> caller, String method, String info ) {
        if ( logLevels.containsKey( caller ) ) {
            logLevels.get( caller ).getLogCall().error( gen.gen( caller, method, info ) );
        } else {
            setLevel( caller, Level.debug );
            logLevels.get( caller ).getLogCall().error( gen.gen( caller, method, info ) );
        }
    }

    public final static void error ( Class<?> caller, String method, String info, Exception e ) {
        if ( logLevels.containsKey( caller ) ) {
            logLevels.get( caller ).getLogCall().error( gen.gen( caller, method, info ), e );
        } else {
            setLevel( caller, Level.debug );
            logLevels.get( caller ).getLogCall().error( gen.gen( caller, method, info ), e );
        }
    }

    public final static void debug ( Class<?> caller, String method, String info ) {
        if ( logLevels.containsKey( caller ) ) {
            logLevels.get( caller ).getLogCall().debug( gen.gen( caller, method, info ) );
        } else {
            setLevel( caller, Level.debug );
            logLevels.get( caller ).getLogCall().debug( gen.gen( caller, method, info ) );
        }
    }

    public final static void stat ( Class<?> caller, String method, String info ) {
        if ( logLevels.containsKey( caller ) ) {
            logLevels.get( caller ).getLogCall().stat( gen.gen( caller, method, info ) );
        } else {
            // The first stat call from an unregistered class only registers it and prints nothing,
            // which matches the debug sink, since that sink drops stat anyway.
            setLevel( caller, Level.debug );
        }
    }

    public interface IGen {
        public String gen ( Class clazz, String method, String msg );
    }

    public interface IOut {
        public void out ( String s );
    }

    private static class StdGen implements IGen {
        @Override
        public String gen ( Class cl_clazz, String str_method, String str_msg ) {
            // Gives lines like [time, main] Reader::load : done, with the time text from
            // BTDateUtils; only the simple class name appears, so same-named classes in different
            // packages look alike.
            return "[" + BTDateUtils.getDetailedTimeString() + ", " + Thread.currentThread().getName() + "] "
                    + cl_clazz.getSimpleName() + "::" + str_method + " : " + str_msg;
        }
    }

    public static class SysOut implements IOut {
        @Override
        public void out ( String s ) {
            System.out.println( s );
        }
    }

    public static class NetOut implements IOut {
        String url;

        public NetOut ( String url ) {
            this.url = url;
        }

        @Override
        public void out ( final String s ) {
            // Each line becomes a task on a three-thread pool with an unbounded queue, so out
            // returns at once and up to three tasks run together, possibly finishing out of call
            // order. A failed task prints its trace and the line is not retried.
            exe.execute( new Runnable() {
                @Override
                public void run () {
                    try {
                        BTURL2 u = new BTURL2( url, "msg", s );
                        u.get();
                    } catch ( Exception e ) {
                        e.printStackTrace();
                    }
                }
            } );
        }

        /**
         * Field initialisers run before the constructor body, so exe exists before any out call.
         * Idle threads end after a second, so the pool does not keep the JVM alive.
         */
        private ThreadPoolExecutor exe = new ThreadPoolExecutor( 3, 3, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>() );
        {
            exe.allowCoreThreadTimeOut( true );
        }
    }

    public static class LastNLines implements IOut {
        /**
         * Ring buffer; marker is the slot the next line fills, so once the ring has wrapped it is
         * also the oldest kept line.
         */
        private String[] lines;
        private int marker = 0;

        public LastNLines ( int n ) {
            // n must be at least 1: with 0, the first out call throws
            // ArrayIndexOutOfBoundsException.
            lines = new String[n];
        }

        @Override
        public synchronized void out ( String s ) {
            // Also echoes to standard output, so using this as BTLog.out keeps console lines while
            // holding the recent history.
            System.out.println( s );
            lines[marker++] = s;
            if ( marker >= lines.length ) {
                marker = 0;
            }
        }

        // walks the ring buffer backwards from the newest entry
        public synchronized List<String> getLines () {
            // Returns lines newest first. The walk stops on reaching marker, whose slot holds the
            // oldest kept line and is read last. Slots left empty before the ring fills are
            // skipped.
            int x = marker - 1;
            List<String> l = new ArrayList<String>();
            if ( x < 0 ) {
                x = lines.length - 1;
            }
            // With n of 3, after lines a, b, c, d the array is [d, b, c] and marker is 1. x starts
            // at 0 and adds d, wraps to 2 and adds c, then stops at 1, and the step below adds b,
            // giving [d, c, b].
            while ( x != marker ) {
                if ( lines[x] != null )
                    l.add( lines[x] );
                x--;
                if ( x < 0 ) {
                    x = lines.length - 1;
                }
            }
            if ( lines[marker] != null )
                l.add( lines[marker] );
            return l;
        }
    }
}
