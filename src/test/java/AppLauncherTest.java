/*
 * Runs the subtraction test as its own JVM with launcher code 5, then checks that it ends with
 * status 0 and that the loader prints back each value it was given, unchanged.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class AppLauncherTest {
    // a launcher code other than 7 and 4 hands the values back to the loader at once
    @Test
    void returnsToTheLoaderWithTheSameValues() throws Exception {
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process app = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "-Dlvl=2", "-Dcase=1",
                "-Dpage=3", "-Dchoice=4", "-DfromwhereLoader=5", "-Dusr=6", "Mtesting16")
                .redirectErrorStream(true).start();
        // The output is read to its end before waiting, so a full pipe cannot stall the child
        // while the test waits for it.
        String out = new String(app.getInputStream().readAllBytes());
        assertTrue(app.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, app.exitValue());
        assertTrue(out.contains("EnLoader: back from Mtesting16 lvl=2 case=1 page=3 choice=4 fromwhereLoader=5 usr=6"), out);
    }
}
