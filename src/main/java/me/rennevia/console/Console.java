package me.rennevia.console;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Advanced console output class
 */
public class Console {

    public static final String RESET = "\033[0m";
    public static final String BLACK = "\033[30m";
    public static final String RED = "\033[31m";
    public static final String GREEN = "\033[32m";
    public static final String YELLOW = "\033[33m";
    public static final String BLUE = "\033[34m";
    public static final String PURPLE = "\033[35m";
    public static final String CYAN = "\033[36m";
    public static final String WHITE = "\033[37m";

    /**
     * This state is static and shared by every caller. A later configure or setMark call changes
     * how all subsequent messages are parsed.
     */
    private static String MARK_OPEN = "#", MARK_CLOSE = "";
    private static boolean DELETE_TAILING_SPACE = true, DEBUG = false;

    public static final HashMap<String, String> colors = new HashMap<>();

    static {
        // The "r" key maps to RESET, so a mark such as "#r" ends a colour in the middle of a
        // message.
        colors.put("r", RESET);
        colors.put("black", BLACK);
        colors.put("red", RED);
        colors.put("green", GREEN);
        colors.put("yellow", YELLOW);
        colors.put("blue", BLUE);
        colors.put("purple", PURPLE);
        colors.put("cyan", CYAN);
        colors.put("white", WHITE);
    }

    /**
     * Configure constants and system
     *
     * @param markOpen           Notification color control character
     * @param markClose          Notification color control short character
     * @param deleteTailingSpace Boolean that indicates whether colors like "#red " will be replaces to red or not
     */
    public static void configure(String markOpen, String markClose, boolean deleteTailingSpace, boolean debug) {
        // All four settings are overwritten together, and no argument is checked here.
        MARK_OPEN = markOpen;
        MARK_CLOSE = markClose;
        DELETE_TAILING_SPACE = deleteTailingSpace;
        DEBUG = debug;
    }

    /**
     * Change System color characters without creating a new instance
     *
     * @param mark Prefix of notification color control character
     */
    public static void setMark(String mark) {
        // Only one or two characters are accepted. A single character leaves the close mark empty.
        // Any other length throws, and the current marks stay unchanged.
        switch (mark.length()) {
            case 1:
                MARK_OPEN = mark;
                MARK_CLOSE = "";
                break;
            case 2:
                // split("") breaks the string into single characters, so "<>" gives "<" as the
                // open mark and ">" as the close mark.
                MARK_OPEN = mark.split("")[0];
                MARK_CLOSE = mark.split("")[1];
                break;
            default:
                throw new IllegalArgumentException("Length of sting must be either 1 or 2!");
        }
    }

    /**
     * Change System color characters without creating a new instance
     *
     * @param markOpen  Notification color control character
     * @param markClose Notification color control short character
     */
    public static void setMark(String markOpen, String markClose) {
        MARK_OPEN = markOpen;
        MARK_CLOSE = markClose;
    }

    public static void setDeleteTailingSpace(boolean deleteTailingSpace) {
        DELETE_TAILING_SPACE = deleteTailingSpace;
    }

    public static void setDebug(boolean debug) {
        DEBUG = debug;
    }

    /**
     * Prints test message into console
     * Example: <code>[TEST] test message</code>
     * In this example, TEST keyword will be colored by green
     *
     * @param test Message
     */
    public static void test(String test) {
        // The prefix starts with RESET so that a colour left open by earlier output does not tint
        // the tag. The tag itself uses the escape codes directly, not marks.
        String prefix = String.format("%s[%sTEST%s] ", RESET, GREEN, RESET);
        Console.print(prefix + test);
    }

    /**
     * Prints test message into console with format, compatible with {@link String#format}
     * Example: <code>[TEST] test message 2,123523523 and 1234567890</code>
     * In this example, TEST keyword will be colored by green
     *
     * @param test Message
     */
    public static void test(String test, Object... objects) {
        // The message is formatted before colour marks are expanded, so marks inside the arguments
        // are expanded too.
        test(String.format(test, objects));
    }

    /**
     * Prints usage/howto/help message into console
     * Example: <code>[USAGE] java -jar file.jar -cfg true</code>
     * In this example, USAGE keyword will be colored by blue
     *
     * @param usage Message
     */
    public static void usage(String usage) {
        String prefix = String.format("%s[%sUSAGE%s] ", RESET, BLUE, RESET);
        Console.print(prefix + usage);
    }

    /**
     * Prints usage/howto/help message into console with format, compatible with {@link String#format}
     * Example: <code>[USAGE] java -jar file.jar -cfg True</code>
     * In this example, USAGE keyword will be colored by blue, True is provided variable, not an actual value
     *
     * @param usage Message
     */
    public static void usage(String usage, Object... objects) {
        usage(String.format(usage, objects));
    }

    /**
     * Prints warn message into console
     * Example: <code>[WARN] warning message</code>
     * In this example, WARN keyword will be colored by yellow
     *
     * @param warn Message
     */
    public static void warn(String warn) {
        final String prefix = String.format("%s[%sWARN%s] ", RESET, YELLOW, RESET);
        Console.print(prefix + warn);
    }

    /**
     * Prints warn message into console
     * Example: <code>[WARN] warning message</code>
     * In this example, WARN keyword will be colored by yellow
     *
     * @param warn Message
     */
    public static void warn(String warn, Object... objects) {
        warn(String.format(warn, objects));
    }

    /**
     * Prints error message into console with reason about problem
     * Example: <code>[ERROR] error message</code>
     * In this example, ERROR keyword will be colored by red
     *
     * @param error Message
     */
    public static void error(String error) {
        final String prefix = String.format("%s[%sERROR%s] ", RESET, RED, RESET);
        Console.print(prefix + error);
    }

    /**
     * Prints error message into console with reason about problem with format, compatible with {@link String#format}
     * Example: <code>[ERROR] error message</code>
     * In this example, ERROR keyword will be colored by red
     *
     * @param error Message
     */
    public static void error(String error, Object... objects) {
        error(String.format(error, objects));
    }

    /**
     * Use it to get stacktrace after crash.
     *
     * @param e Throwable object
     */
    public static void error(Throwable e) {
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Console.print(trace.toString());
    }

    public static void info(String info) {
        // INFO uses the same blue as USAGE and NETWORK, so only the tag text tells these three
        // apart.
        String prefix = String.format("%s[%sINFO%s] ", RESET, BLUE, RESET);
        Console.print(prefix + info);
    }

    public static void info(String info, Object... objects) {
        info(String.format(info, objects));
    }

    /**
     * Print debug info. Use it if needs a lot debug places
     *
     * @param debug Message
     */
    public static void debug(String debug) {
        // This prints whatever the DEBUG flag is set to. Only debug(Throwable) checks the flag.
        String prefix = String.format("%s[%sDEBUG%s] ", RESET, GREEN, RESET);
        Console.print(prefix + debug);
    }

    /**
     * Print debug info with format, compatible with {@link String#format}. Use it if needs a lot debug places
     *
     * @param debug Message
     */
    public static void debug(String debug, Object... objects) {
        debug(String.format(debug, objects));
    }

    /**
     * Use it to get stacktrace after crash. Only if {@link Console#DEBUG} is <code>true</code>
     *
     * @param e Throwable object
     */
    public static void debug(Throwable e) {
        // Nothing is printed unless DEBUG was enabled through configure or setDebug.
        if (DEBUG) {
            error(e);
        }
    }

    /**
     * Prints network message into console
     * Example: <code>[NETWORK] network message</code>
     * In this example, NETWORK keyword will be colored by blue
     *
     * @param network Message
     */
    public static void network(String network) {
        String prefix = String.format("%s[%sNETWORK%s] ", RESET, BLUE, RESET);
        Console.print(prefix + network);
    }

    public static void network(String network, Object... objects) {
        network(String.format(network, objects));
    }

    /**
     * Prints formatted colored string into terminal
     *
     * @param text String with notification control character
     */
    public static void print(String text) {
        // RESET is always appended so that a colour opened in the text does not carry over into
        // later console output. No line break is added.
        System.out.print(prep(text) + RESET);
    }

    public static void print(String text, Object... objects) {
        print(String.format(text, objects));
    }

    private static String prep(String text) {
        // Every key in the map is tried on every call, so a key added to colors is recognised
        // without further changes.
        String[] colorKeys = colors.keySet().toArray(new String[0]);
        // Longer keys go first, so the mark "#r" does not take the start of "#rose".
        Arrays.sort(colorKeys, (a, b) -> b.length() - a.length());

        for (String colorKey : colorKeys) {
            // The token is the open mark, the key and the close mark. With the defaults it is
            // "#red". After setMark("<>") it is "<red>".
            String colorCode = MARK_OPEN + colorKey + MARK_CLOSE;

            // The variant with a trailing space must be replaced before the bare mark. Otherwise
            // the bare mark would already be gone and the space would stay. With the defaults,
            // "#red hello" becomes RED + "hello" rather than RED + " hello".
            if (DELETE_TAILING_SPACE) text = text.replace(colorCode + " ", colors.get(colorKey));
            text = text.replace(colorCode, colors.get(colorKey));
        }

        return text;
    }
}
