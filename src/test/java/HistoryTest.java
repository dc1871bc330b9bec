/*
 * Checks the per-user history files under Files/MData16. Finishing a round appends a line of date,
 * successes and seconds; the history screen lists at most ten records, with arrows to scroll; the
 * clear button empties the file. Each test uses its own user id, from 201 to 204, and every such
 * file is deleted after each test, so no records carry over between tests.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HistoryTest {
    NewFrame f, g;

    @AfterEach
    void close() {
        for (NewFrame frame : new NewFrame[] {f, g})
            if (frame != null)
                frame.dispose();
        // Ids 201 to 204 are the ones used below; deleting all of them keeps leftover records from
        // changing later line counts.
        for (int usr = 201; usr < 205; usr++)
            NewFrameTest.history(usr).delete();
    }

    // writes the records n, 63+n seconds, for n from 1 to count
    static void records(int usr, int count) throws Exception {
        try (PrintWriter out = new PrintWriter(NewFrameTest.history(usr))) {
            for (int n = 1; n <= count; n++)
                out.print(String.format("%02d-01-2026,%d,%d\n", n, n % 11, 63 + n));
        }
    }

    @Test
    void endOfTestAppendsARecordToTheUsersFile() throws Exception {
        f = NewFrameTest.open(201);
        // With the folder gone, the first record can only appear if writing it creates the folder
        // again.
        NewFrameTest.history(201).getParentFile().delete();   // the folder too, where it is empty
        for (int i = 0; i < 2; i++) {
            NewFrameTest.play(f);
            // Only exercise 1 gets its right result, so each appended record holds a success count
            // of 1.
            NewFrameTest.answer(f, f.theRezult[1]);
            f.theendb.doClick();
            f.exithelpb.doClick();
        }
        List<String> lines = Files.readAllLines(NewFrameTest.history(201).toPath());
        assertEquals(2, lines.size());
        // The second line is the latest round: today's date as dd-MM-yyyy, one success, and the
        // frame's theSeconds.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date()) + ",1," + f.theSeconds, lines.get(1));

        g = NewFrameTest.open(202);
        NewFrameTest.play(g);
        g.theendb.doClick();
        // User 202's record goes to its own file, and user 201's file still holds just its two
        // lines.
        assertEquals(1, Files.readAllLines(NewFrameTest.history(202).toPath()).size());
        assertEquals(2, Files.readAllLines(NewFrameTest.history(201).toPath()).size());
    }

    @Test
    void historyShowsAndScrollsTheNewestTen() throws Exception {
        f = NewFrameTest.open(203);
        records(203, 3);
        f.historyb.doClick();
        assertEquals("03-01-2026", f.texthistoryLabel[3][1].getText());
        // With three records, neither scroll arrow is given a size.
        assertTrue(f.downarrowLabel.getBounds().isEmpty() && f.uparrowLabel.getBounds().isEmpty());

        // Twelve records are more than the ten rows, so the rows hold records 3 to 12 with the
        // newest in row 10, and the down arrow appears.
        records(203, 12);
        f.historyb.doClick();
        assertEquals("date", f.explainLabel[1].getText());
        assertEquals("succ. in 10 exercises", f.explainLabel[2].getText());
        assertEquals("03-01-2026", f.texthistoryLabel[1][1].getText());
        assertEquals("12-01-2026", f.texthistoryLabel[10][1].getText());
        assertEquals("1", f.texthistoryLabel[10][2].getText());
        // 75 seconds are shown as 1 minute and 15 seconds.
        assertEquals("1  m. and 15 s.", f.texthistoryLabel[10][3].getText());
        assertFalse(f.downarrowLabel.getBounds().isEmpty());
        // Down moves the window one record back, to records 2 to 11; up returns it to 3 to 12.
        NewFrameTest.click(f.downarrowLabel);
        assertEquals("02-01-2026", f.texthistoryLabel[1][1].getText());
        assertEquals("11-01-2026", f.texthistoryLabel[10][1].getText());
        NewFrameTest.click(f.uparrowLabel);
        assertEquals("03-01-2026", f.texthistoryLabel[1][1].getText());
        assertEquals("12-01-2026", f.texthistoryLabel[10][1].getText());
    }

    @Test
    void clearHistoryEmptiesTheFile() throws Exception {
        f = NewFrameTest.open(204);
        records(204, 3);
        f.historyb.doClick();
        assertFalse(f.texthistoryLabel[1][1].getBounds().isEmpty());
        f.newhistoryb.doClick();
        // The file stays but has zero length, and the first history row loses its bounds.
        assertEquals(0, NewFrameTest.history(204).length());
        assertTrue(f.texthistoryLabel[1][1].getBounds().isEmpty());
    }
}
