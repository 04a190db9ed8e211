/*
 * Each test runs one or more throwing programs on their own threads, then compares the text
 * written to the browsed file with a Java-tagged Stack Overflow search for the exception's simple
 * class name and encoded message.
 */
import static org.junit.Assert.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import me.vallano.panic.Panic;
import org.junit.Test;

public class PanicTest {

    private static final String SEARCH = "http://stackoverflow.com/search?q=%5Bjava%5D+";

    private final Path browsed = Path.of("stubs/browsed");

    private String browse(Runnable... programs) throws Exception {
        // Deleting first stops a result left by an earlier test from ending the wait below early.
        Files.deleteIfExists(browsed);
        for (Runnable program : programs) {
            Thread thread = new Thread(program);
            thread.start();
            // Joining before starting the next program runs the programs strictly in turn.
            thread.join();
        }
        // Polls up to 100 times at 100 ms, about ten seconds; a missing file reports length zero,
        // so waiting continues.
        for (int i = 0; i < 100 && browsed.toFile().length() == 0; i++) {
            Thread.sleep(100);
        }
        return Files.readString(browsed);
    }

    @Test
    public void mainSearchesItsException() throws Exception {
        assertEquals(SEARCH + "IllegalStateException+null\n", browse(Main::main));
    }

    @Test
    public void predicateChoosesWhatIsSearched() throws Exception {
        // The expected query encodes spaces as plus, the slash as %2F and the ampersand as %26.
        assertEquals(SEARCH + "IllegalArgumentException+a+b%2Fc%26d\n", browse(() -> {
            Panic.onlyWhen(e -> e instanceof IllegalArgumentException);
            throw new IllegalStateException("skip");
        }, () -> {
            Panic.onlyWhen(e -> e instanceof IllegalArgumentException);
            throw new IllegalArgumentException("a b/c&d");
        }));
    }

    @Test
    public void supplierChoosesWhetherToSearch() throws Exception {
        assertEquals(SEARCH + "IllegalStateException+a+b\n", browse(() -> {
            Panic.onlyWhen(() -> true);
            throw new IllegalStateException("a b");
        }));
    }
}
