public class Main {

    public static void main(String... arguments) {
        // Always throws, so main ends abnormally on every run.
        throw new IllegalStateException();

    }
}
