import me.rennevia.console.Console;

/**
 * A caller of the console library. After the build: java -cp target/classes example/Example.java
 */
public class Example {

    public static void main(String[] args) {
        Console.print("#green Coloured #r text and #cyan %s#r.\n", "arguments");
        Console.info("Loaded %d colours\n", Console.colors.size());
        Console.warn("#yellow Disk almost full\n");
        // From here on, colour marks are written as <name>, so "#" marks no longer expand.
        Console.setMark("<>");
        Console.error("Could not save <red>report.txt<r>\n");
    }
}
