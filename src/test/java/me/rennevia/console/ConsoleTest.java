/*
 * Tests the console library by swapping System.out for an in-memory stream before each test and
 * comparing the captured text with strings built from the colour constants. Console keeps its
 * settings and its colour map in static state, so each test first resets the settings through
 * configure and then undoes its own colour additions. The helpers printed and tag read the
 * captured output and build the expected tag prefix.
 */
package me.rennevia.console;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static me.rennevia.console.Console.BLUE;
import static me.rennevia.console.Console.GREEN;
import static me.rennevia.console.Console.RED;
import static me.rennevia.console.Console.RESET;
import static me.rennevia.console.Console.YELLOW;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ConsoleTest {

    private final PrintStream original = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void setUp() {
        // Runs before each test because the tests here change the mark, the debug flag and space
        // deletion, and those changes would otherwise carry into later tests.
        Console.configure("#", "", true, false);
        // Autoflush makes every print reach the buffer before printed reads it.
        System.setOut(new PrintStream(out, true));
    }

    @AfterEach
    void tearDown() {
        System.setOut(original);
    }

    /**
     * Clears the buffer after reading, so each assertion sees only the output since the previous
     * call.
     */
    private String printed() {
        String text = out.toString();
        out.reset();
        return text;
    }

    /**
     * For example, tag(BLUE, "INFO") yields RESET, "[", BLUE, "INFO", RESET, "] ".
     */
    private static String tag(String color, String name) {
        return RESET + "[" + color + name + RESET + "] ";
    }

    @Test
    void printExpandsMarksDropsTheirSpaceAndAppendsReset() {
        Console.print("#red hi#r there");
        assertEquals(RED + "hi" + RESET + "there" + RESET, printed());
        // The %% expects format-style escaping, so 5 gives "5%".
        Console.print("#green %d%%", 5);
        assertEquals(GREEN + "5%" + RESET, printed());
    }

    @Test
    void taggedMessagesPrintTheTagInItsColour() {
        Console.test("#red %s", "a");
        Console.usage("#red %s", "b");
        Console.warn("#red %s", "c");
        Console.error("#red %s", "d");
        Console.info("#red %s", "e");
        Console.network("#red %s", "f");
        assertEquals(tag(GREEN, "TEST") + RED + "a" + RESET
                + tag(BLUE, "USAGE") + RED + "b" + RESET
                + tag(YELLOW, "WARN") + RED + "c" + RESET
                + tag(RED, "ERROR") + RED + "d" + RESET
                + tag(BLUE, "INFO") + RED + "e" + RESET
                + tag(BLUE, "NETWORK") + RED + "f" + RESET, printed());
    }

    @Test
    void debugMessagePrintsWithoutTheFlag() {
        Console.debug("#red %s", "x");
        assertEquals(tag(GREEN, "DEBUG") + RED + "x" + RESET, printed());
    }

    @Test
    void stackTracesPrintTheThrowableAndDebugOnlyWhenOn() {
        IllegalStateException e = new IllegalStateException("disk full");
        Console.error(e);
        String trace = printed();
        // Only the start is checked, since the stack frames depend on the test runner.
        assertTrue(trace.startsWith("java.lang.IllegalStateException: disk full" + System.lineSeparator() + "\tat "), trace);

        Console.debug(e);
        // Debug traces stay silent until setDebug(true) is called.
        assertEquals("", printed());
        Console.setDebug(true);
        Console.debug(e);
        assertEquals(trace, printed());
    }

    @Test
    void marksAreTakenLiterally() {
        Console.setMark("[]");
        Console.print("[red]hi[r] there");
        assertEquals(RED + "hi" + RESET + "there" + RESET, printed());

        Console.setMark(".");
        // With a one-character mark, only ".green" is a tag, and the space before "ok" is removed.
        Console.print("bored .green ok");
        assertEquals("bored " + GREEN + "ok" + RESET, printed());
    }

    @Test
    void setMarkOfAnotherLengthThrowsAndKeepsTheMarks() {
        Console.setMark("<>");
        // The failed call must leave "<>" in effect, as the next print shows.
        assertThrows(IllegalArgumentException.class, () -> Console.setMark("abc"));
        Console.print("<red>x");
        assertEquals(RED + "x" + RESET, printed());
    }

    @Test
    void spaceAfterMarkStaysWhenDeletionIsOff() {
        Console.setDeleteTailingSpace(false);
        Console.print("#red hi");
        assertEquals(RED + " hi" + RESET, printed());
    }

    @Test
    void ownColourIsExpanded() {
        Console.colors.put("gray", "\033[90m");
        try {
            Console.print("#gray x");
            assertEquals("\033[90mx" + RESET, printed());
            Console.colors.put("rose", "\033[95m");
            Console.print("#rose x");
            assertEquals("\033[95mx" + RESET, printed());
        } finally {
            Console.colors.remove("gray");
            Console.colors.remove("rose");
        }
    }
}
