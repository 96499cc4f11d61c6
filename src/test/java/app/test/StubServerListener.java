package app.test;

import org.junit.runner.Description;
import org.junit.runner.Result;
import org.junit.runner.notification.RunListener;

/**
 * Starts the stand-in server (stubs/server) before the test run and stops it after, so that
 * `mvn test` needs nothing started by hand.
 */
public class StubServerListener extends RunListener {

    private static void run(String action) throws Exception {
        // inheritIO puts the script's output in the test log. waitFor blocks until the script
        // exits, so the run starts only after it returns.
        int code = new ProcessBuilder("sh", "stubs/server/stub-server.sh", action).inheritIO().start().waitFor();
        // A non-zero exit stops the run before any test starts.
        if (code != 0) throw new IllegalStateException("stub server " + action + " failed: " + code);
    }

    @Override
    public void testRunStarted(Description description) throws Exception {
        run("start");
    }

    @Override
    public void testRunFinished(Result result) throws Exception {
        run("stop");
    }
}
