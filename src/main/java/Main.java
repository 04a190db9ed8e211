/*
 * Installs the panic handler on the main thread, then throws so it fires.
 */
import me.vallano.panic.Panic;

public class Main {

    public static void main(String... arguments) {
        Panic.always();
        throw new IllegalStateException();

    }
}
