/*
 * Sets an uncaught-exception handler on the calling thread that prints each escaping throwable's
 * stack trace and, if the stored predicate accepts it, opens the desktop browser on a Stack
 * Overflow search built from its class name and message.
 */
package me.vallano.panic;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.util.function.Predicate;
import java.util.function.Supplier;

public class Panic {

    private final Predicate<Throwable> panicPredicate;

    private Panic(Predicate<Throwable> panicPredicate) {
        this.panicPredicate = panicPredicate;
    }

    public static void always() {
        Panic.onlyWhen(e -> true);
    }

    public static void onlyWhen(Predicate<Throwable> predicate) {
        Panic panic = new Panic(predicate);
        // Affects only the calling thread, replacing any handler it already had.
        Thread.currentThread().setUncaughtExceptionHandler(panic::handle);
    }

    public static void onlyWhen(Supplier<Boolean> supplier) {
        Panic.onlyWhen(e -> supplier.get());
    }

    private void handle(Thread thread, Throwable throwable) {
        throwable.printStackTrace();

        if (!panicPredicate.test(throwable)) {
            return;
        }

        try {
            // A null message is concatenated as the text "null" in the query.
            String search = URLEncoder.encode("[java] " + throwable.getClass().getSimpleName() + " " + throwable.getMessage(), "UTF-8");
            String url = "http://stackoverflow.com/search?q=" + search;
            Desktop.getDesktop().browse(URI.create(url));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
