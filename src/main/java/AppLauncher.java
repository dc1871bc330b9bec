/*
 * Restarts the suite's loader in a new JVM with this JVM's java binary and classpath, passing
 * level, case, page, choice, launcher code, user id and the calling app's simple name as system
 * properties.
 */
import java.io.File;

// returns to the loader of the suite, handing back the parameters it gave
class AppLauncher {
    static void returnToEnLoaderAndExit(Class<?> app, int level, int case1, int page, int choice,
                                        int fromwhereLoader, int userId) throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
                "-Dlvl=" + level, "-Dcase=" + case1, "-Dpage=" + page, "-Dchoice=" + choice,
                "-DfromwhereLoader=" + fromwhereLoader, "-Dusr=" + userId,
                "-Dapp=" + app.getSimpleName(), "EnLoader").inheritIO().start();
        // The exit runs only after start() returns, so the child is already running; inheritIO
        // keeps its output on this process's console.
        System.exit(0);
    }
}
