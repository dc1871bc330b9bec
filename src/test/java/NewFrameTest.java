/*
 * Drives the subtraction frame without a mouse: open sets the properties the frame reads, buttons
 * are pressed with doClick, and labels get synthetic MOUSE_CLICKED events. Tests cover the start
 * screen, the first-time instructions, the rules for choosing exercises, the keypad, grading at
 * the end, the help steps and the home button. The tests treat empty bounds as hidden and
 * non-empty bounds as shown. The AfterEach hook disposes f and deletes the history of the id held
 * in the usr property, so each test must assign f.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Frame;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class NewFrameTest {
    NewFrame f;

    // the loader's part: launcher code 7 opens the choices screen for this user
    static NewFrame open(int usr) {
        // Both properties are set before the frame is built, as it reads its parameters from
        // system properties; deleting the history first gives the user no records.
        System.setProperty("fromwhereLoader", "7");
        System.setProperty("usr", Integer.toString(usr));
        history(usr).delete();
        return new NewFrame();
    }

    static File history(int usr) {
        // The path is relative, so it resolves against the JVM's working directory.
        return new File("Files/MData16/history" + usr + ".txt");
    }

    static void click(JComponent c) {
        // Button 1, click count 1, at point (1,1), with no modifiers; only the CLICKED event is
        // sent, with no press or release.
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, 1, false));
    }

    // play, leave the first-time instructions, and the 10 exercises are on screen
    static void play(NewFrame f) {
        f.playb.doClick();
        // The instructions are shown only the first time, so gob is pressed only when stage is 1.
        if (f.stage == 1)
            f.gob.doClick();
    }

    // types the value on the keypad and presses enter
    static void answer(NewFrame f, int value) {
        // Each decimal digit clicks the keypad label of that index, so 25 clicks label 2 and then
        // label 5; label 10 is enter.
        for (char c : Integer.toString(value).toCharArray())
            click(f.textbuttonLabel[c - '0']);
        click(f.textbuttonLabel[10]);
    }

    @AfterEach
    void close() {
        f.dispose();
        // The id is read back from the property, so the file of the user opened last is the one
        // deleted.
        history(Integer.parseInt(System.getProperty("usr"))).delete();
    }

    @Test
    void startOpensTheChoicesScreen() {
        System.setProperty("fromwhereLoader", "7");
        System.setProperty("usr", "101");
        // Built through main, the frame is not returned, so it is found among the displayable
        // frames.
        Mtesting16.main(new String[0]);
        f = (NewFrame) Arrays.stream(Frame.getFrames())
                .filter(w -> w instanceof NewFrame && w.isDisplayable()).findFirst().orElseThrow();
        assertEquals("SUBTRACTION OF 2-DIGIT NUMBERS", f.infoLabel1.getText());
        for (JComponent c : new JComponent[] {f.playb, f.exitb, f.historyb, f.newhistoryb})
            assertFalse(c.getBounds().isEmpty());
    }

    @Test
    void playShowsInstructionsThenTheExercises() {
        f = open(102);
        f.playb.doClick();
        assertEquals("These instructions are presented only  the first time.", f.lineLabel[1].getText());
        f.gob.doClick();
        for (int i = 1; i < 11; i++) {
            // Row i shows number[i][1] and number[i][2]; IconG on row 1's mark shows that its box
            // is the active one.
            assertEquals(Integer.toString(f.number[i][1]), f.textnumberLabel[i][1].getText());
            assertEquals(Integer.toString(f.number[i][2]), f.textnumberLabel[i][2].getText());
            assertFalse(f.textnumberLabel[i][1].getBounds().isEmpty());
        }
        assertSame(f.IconG, f.answerLabel[1][1].getIcon());
    }

    @Test
    void exerciseRules() {
        f = open(103);
        // Arguments are the minuend, its units digit, the subtrahend and its units digit; each of
        // the first three pairs breaks one rule.
        f.findacceptchoice(35, 5, 34, 4);              // difference under 2
        assertFalse(f.acceptchoice);
        f.findacceptchoice(13, 3, 7, 7);               // a borrow with a minuend under 21
        assertFalse(f.acceptchoice);
        f.findacceptchoice(50, 0, 23, 3);              // a units digit 0
        assertFalse(f.acceptchoice);
        // 52 - 27 is stored as exercise 1 with result 25 and counted in oflevel[2], since 2 < 7
        // needs a borrow; allnumber counts the 5 as a minuend tens digit, 2 as a minuend units
        // digit, 2 as a subtrahend tens digit and 7 as a subtrahend units digit.
        f.findacceptchoice(52, 2, 27, 7);
        assertTrue(f.acceptchoice);
        assertEquals(1, f.allexercises);
        assertArrayEquals(new int[] {0, 52, 27}, f.number[1]);
        assertEquals(25, f.theRezult[1]);
        assertEquals(1, f.oflevel[2]);
        assertEquals(0, f.oflevel[1]);
        assertArrayEquals(new int[] {1, 1, 1, 1},
                new int[] {f.allnumber[5][1], f.allnumber[2][2], f.allnumber[2][3], f.allnumber[7][4]});
        f.findacceptchoice(52, 2, 31, 1);              // minuend used before
        assertFalse(f.acceptchoice);
        f.findacceptchoice(64, 4, 27, 7);              // subtrahend used before
        assertFalse(f.acceptchoice);
        f.findacceptchoice(38, 8, 31, 1);              // first result below 10
        assertTrue(f.acceptchoice);
        f.findacceptchoice(49, 9, 43, 3);              // a second one
        assertFalse(f.acceptchoice);
        int[][] noborrow = {{67, 45}, {89, 64}, {76, 53}, {95, 42}};
        for (int[] p : noborrow) {
            f.findacceptchoice(p[0], p[0] % 10, p[1], p[1] % 10);
            assertTrue(f.acceptchoice);
        }
        // 38 - 31 and these four make five pairs without a borrow in oflevel[1], and a sixth is
        // refused.
        assertEquals(5, f.oflevel[1]);
        f.findacceptchoice(98, 8, 71, 1);              // a sixth pair without a borrow
        assertFalse(f.acceptchoice);
        // Rejected pairs leave the count unchanged: 52-27, 38-31 and the four pairs give six.
        assertEquals(6, f.allexercises);

        // defineexercise fills the remaining slots up to ten; the loop then checks every rule
        // across the whole set.
        f.defineexercise();
        assertEquals(10, f.allexercises);
        HashSet<Integer> minuends = new HashSet<>(), subtrahends = new HashSet<>();
        int borrows = 0, underten = 0;
        int[][] digits = new int[10][5];
        for (int i = 1; i < 11; i++) {
            int i1 = f.number[i][1], j1 = f.number[i][2];
            // The single & makes both sets take their value even when the first add returns false.
            assertTrue(minuends.add(i1) & subtrahends.add(j1));
            assertEquals(i1 - j1, f.theRezult[i]);
            assertTrue(i1 - j1 >= 2 && i1 % 10 != 0 && j1 % 10 != 0);
            if (i1 % 10 < j1 % 10) {
                borrows++;
                assertTrue(i1 >= 21);
            }
            if (i1 - j1 < 10)
                underten++;
            // Each digit may appear at most three times in each of the four positions; & ensures
            // every counter is incremented.
            assertTrue(++digits[i1 / 10][1] < 4 & ++digits[i1 % 10][2] < 4
                    & ++digits[j1 / 10][3] < 4 & ++digits[j1 % 10][4] < 4);
        }
        // At most five pairs without a borrow among ten leaves at least five with one.
        assertTrue(borrows >= 5 && underten <= 1);
    }

    @Test
    void keypadWritesIntoTheGreenBox() {
        f = open(104);
        play(f);
        // Digits append to the active box, so 0 then 5 shows "05" while the stored answer is 5.
        click(f.textbuttonLabel[0]);
        click(f.textbuttonLabel[5]);
        assertEquals("05", f.textnumberLabel[1][3].getText());
        assertEquals(5, f.theAnswer[1]);
        click(f.textbuttonLabel[10]);                  // enter
        // Enter moves the active box to exercise 2: its mark turns IconG and exercise 1's turns
        // IconO.
        assertSame(f.IconO, f.answerLabel[1][1].getIcon());
        assertSame(f.IconG, f.answerLabel[2][1].getIcon());
        click(f.textbuttonLabel[7]);
        click(f.textbuttonLabel[3]);
        click(f.textnumberLabel[2][3]);                // the active box loses its last digit
        assertEquals("7", f.textnumberLabel[2][3].getText());
        assertEquals(7, f.theAnswer[2]);               // the end button grades what is shown
        click(f.textnumberLabel[1][3]);                // another box becomes the active one
        assertSame(f.IconG, f.answerLabel[1][1].getIcon());
        assertSame(f.IconO, f.answerLabel[2][1].getIcon());
        // postowrite follows the box that was clicked last.
        assertEquals(1, f.postowrite);
    }

    @Test
    void endGivesTheResults() {
        f = open(105);
        play(f);
        for (int i = 1; i < 11; i++)
            answer(f, f.theRezult[i] + (i == 3 || i == 7 ? 1 : 0));
        f.theendb.doClick();
        assertEquals(8, f.theSuccesses);
        assertEquals("You have 8 correct answers in 10 exercises", f.lineLabel[1].getText());
        for (int i = 1; i < 11; i++)
            assertSame(i == 3 || i == 7 ? f.IconR : f.IconO, f.answerLabel[i][1].getIcon());
        assertEquals(Integer.toString(f.theRezult[3]), f.textnumberLabel[3][4].getText());
        assertEquals(Integer.toString(f.theRezult[7]), f.textnumberLabel[7][4].getText());
        assertFalse(f.textnumberLabel[7][4].getBounds().isEmpty());
        // With eight right answers, starLabel[1] is shown and starLabel[2] is not.
        assertFalse(f.starLabel[1].getBounds().isEmpty());
        assertTrue(f.starLabel[2].getBounds().isEmpty());

        // The expected spacing is exact: 61 seconds gives "1  minute and  1 second" and 125 gives
        // "2 minutes and 5 seconds".
        String[][] times = {{"0", " 0 seconds"}, {"1", " 1 second"}, {"61", "1  minute and  1 second"},
                            {"125", "2 minutes and 5 seconds"}};
        for (String[] t : times) {
            f.theSeconds = Integer.parseInt(t[0]);
            // definetext(3) builds textofline[2] from theSeconds, so the wording is checked
            // without timing a round.
            f.definetext(3);
            assertEquals("time you needed " + t[1], f.textofline[2]);
        }
    }

    // presses a help arrow, which shows the next step
    static void step(NewFrame f, JButton arrow) {
        // The snapshot joins the text and bounds of every help label, so a step counts as shown
        // when any of them changes.
        String before = helpTexts(f);
        arrow.doClick();
        assertNotEquals(before, helpTexts(f), "no help step shown");
    }

    static String helpTexts(NewFrame f) {
        StringBuilder sb = new StringBuilder();
        for (JLabel l : f.texthelpLabel)
            sb.append(l.getText()).append(l.getBounds());
        return sb.toString();
    }

    // after the end, a click on the wrong answer of exercise 2, set to i1 - j1, opens the help;
    // then the arrow is pressed that many times
    static void help(NewFrame f, int i1, int j1, JButton arrow, int presses) {
        // Any open help is closed first; exercise 2 was left unanswered, so it is wrong, and
        // overwriting its numbers makes the help explain i1 - j1.
        f.exithelpb.doClick();
        f.number[2][1] = i1;
        f.number[2][2] = j1;
        click(f.textnumberLabel[2][3]);
        // baseLabel having bounds means the help opened.
        assertFalse(f.baseLabel.getBounds().isEmpty());
        for (int i = 0; i < presses; i++)
            step(f, arrow);
    }

    @Test
    void helpOnAWrongAnswer() {
        f = open(106);
        play(f);
        answer(f, f.theRezult[1]);
        f.theendb.doClick();
        click(f.textnumberLabel[1][3]);                // a right answer
        // A right answer opens no help.
        assertTrue(f.baseLabel.getBounds().isEmpty());

        // Each arrow steps through its own explanation; go1b's takes one ten, writing 52 = 40 + 12
        // and 27 = 20 + 7, so 40 - 20 and 12 - 7 give 20 + 5 = 25, and after ten steps go1b is
        // disabled.
        help(f, 52, 27, f.go1b, 10);
        assertEquals("52 - 27  = 40 + 12 - 20 - 7 = 20 + 5", f.texthelpLabel[5].getText());
        assertEquals("Because we can not subtract the number 7 from the number  2", f.texthelpLabel[19].getText());
        assertFalse(f.go1b.isEnabled());

        help(f, 52, 27, f.go2b, 5);
        assertEquals("Now we have  4 tens and 12 units", f.texthelpLabel[18].getText());
        assertEquals("Because we can not subtract the number  7 from the number 2", f.texthelpLabel[15].getText());

        // go3b counts up from 27: 3 reaches 30, 20 reaches 50, and 2 reaches 52, so 3 + 20 + 2 =
        // 25.
        help(f, 52, 27, f.go3b, 8);
        assertEquals("Add the numbers  3 + 20 + 2", f.texthelpLabel[8].getText());
        assertFalse(f.go3b.isEnabled());

        // 57 - 23 needs no borrow, since 7 is at least 3, so the third step subtracts the units
        // and gives 4.
        help(f, 57, 23, f.go2b, 3);
        assertEquals("We subtract the units and we find 4", f.texthelpLabel[15].getText());

        // Closing hides the help panel and its step labels.
        f.exithelpb.doClick();
        assertTrue(f.baseLabel.getBounds().isEmpty());
        assertTrue(f.texthelpLabel[15].getBounds().isEmpty());
    }

    @Test
    void instructionsAndHome() {
        f = open(107);
        play(f);
        f.instructions1b.doClick();
        assertEquals("If you want to correct an answer, click on it and it will change to  green. ",
                f.lineLabel[1].getText());
        assertFalse(f.lineLabel[2].getBounds().isEmpty());
        // exithelpb also hides the instructions screen.
        f.exithelpb.doClick();
        assertTrue(f.lineLabel[1].getBounds().isEmpty());
        assertTrue(f.instructionsLabel.getBounds().isEmpty());
        // Home returns to the choices screen, with the exercises hidden and play enabled again.
        f.homeb.doClick();
        assertFalse(f.infoLabel1.getBounds().isEmpty());
        assertTrue(f.textnumberLabel[1][1].getBounds().isEmpty());
        assertTrue(f.playb.isEnabled());
    }
}
