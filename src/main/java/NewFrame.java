/*
 * Runs a ten-exercise test of two-digit subtraction in one Swing window. It offers a start screen
 * with a stored results history, and a play screen with random exercises answered on an on-screen
 * keypad. Ending the test scores it and appends date, score and seconds to a per-user text file,
 * and clicking a wrong answer opens step-by-step explanations. Layout is null: positions are given
 * in a 1366 by 768 design space and scaled by findtheposition or findIconsizes into shared fields
 * that the next setBounds or icon scaling reads. Components are hidden by zero-size or off-screen
 * bounds, not removed.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.Random;
import java.util.Scanner;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.MouseInputAdapter;

/**
 * Holds every screen's components and the test state, and is its own ActionListener.
 * actionPerformed compares the event source with each button in turn, and the inner
 * theMouseListener handles clicks on labels such as keypad keys, answer cells and history arrows.
 * The inner classes HistoryData and HistoryRecord read and write history through fields of this
 * frame, so they share filenameSt, input and the stdate, succ and sec arrays.
 */
class NewFrame extends JFrame implements ActionListener {
 public static final String APP_ID = "Mtesting16";
 /**
  * Used to read the history file; writing goes through fresh HistoryData instances, whose openfile
  * truncates the file before records are written back.
  */
 public final HistoryData history = new HistoryData();

    // parameters passed by AppLauncher through system properties
    private final int level;
    /**
     * Like level, these are read once from system properties in the constructor and handed back
     * unchanged to AppLauncher.returnToEnLoaderAndExit whenever the frame closes or exits.
     */
    private final int case1;
    private final int page;
    private final int choice;
    private final int fromwhereLoader;
    private final int userId;               // user ID, selects the user's own history file

/**
 * Built in the constructor from MData16/history, the user ID and .txt; HistoryData puts Files/ in
 * front before resolving it, so each user ID has its own history.
 */
String filenameSt;                // name of the file that has all stored informations


private Formatter output;         // for writing to the file
int counter;
/**
 * Scale factors from the 1366 by 768 design space to the real frame, set by adjustscreen. Every
 * position, icon size and font size is multiplied by one of them, so adjustscreen must run before
 * any of those are computed.
 */
float xpixel,ypixel;
int fontSize;
int xpos,ypos,xwidth,yheight;         // informations for the place of an object in the frame
int xIconWidth, yIconHeight;          // informations for the size of an Ioncon
int screenW,screenH; 
float ratio;                          // ratio between width and height of the frame 

int number[][]=new int [21][3];           // stores the numbers in each exercise
                                          // if both numbers have 2-digits they are stored in number[exercise][1] = minuend
                                          // and in number[exercise][2] = subtrahend

int theRezult [] = new int [21];               // stores the Rezult of this exercise
/**
 * theAnswer holds the typed answer as a number and theAnswerst the same answer as text; an empty
 * theAnswerst means nothing was entered. Scoring in findthesuccesses and the red marking at the
 * end both need non-empty text as well as a number equal to theRezult.
 */
int theAnswer[] = new int [21];                // stores the answers of this exercise
/**
 * Columns 1 to 4 are the minuend's tens digit, the minuend's units digit, the subtrahend's tens
 * digit and the subtrahend's units digit. findacceptchoice rejects a candidate once any of its
 * digits already has count 3 in its column, so no digit appears more than three times in one
 * column across the ten exercises.
 */
int allnumber[][] = new int [10][5];           // counts how often each digit was used in each position
String theAnswerst[] = new String [21];        // stores the answers of this exercise
int difficculty [] = new int [21];        

/**
 * oflevel[1] counts accepted exercises whose units need no borrowing (minuend units at least
 * subtrahend units), and oflevel[2] counts those that do. findacceptchoice caps oflevel[1] at
 * five, so at least five of the ten exercises need borrowing.
 */
int oflevel [] = new int [4];         
/**
 * Filled when a wrong answer is clicked. Row 1 holds the minuend's tens and units digits, row 2
 * the subtrahend's and row 3 the difference's; givehelp2a and givehelp2b print them in the
 * vertical layout.
 */
int numdigit[][] = new int [4][3];          

int carry;

/**
 * Number of exercises accepted so far. findacceptchoice increments it and then stores the new
 * exercise at that index, so exercises live at indices 1 to 10.
 */
int allexercises;
/**
 * Set from the clicked exercise. theCase1 is 1 when the minuend has more tens than the subtrahend
 * and 2 when the tens are equal. theCase2 is 1 when the units subtract directly and 2 when a ten
 * must be borrowed. theCase1 decides whether go3b is shown; theCase2 picks givehelp2a or
 * givehelp2b and the wording in givehelp1.
 */
int theCase1;
int theCase2;
/**
 * The running equation that givehelp1 starts at step 1, extends at later steps and redisplays on
 * texthelpLabel[5].
 */
String stbasic;
/**
 * Lines of instruction or result text filled by definetext for the current stage; only indices 1
 * to 9 are written, and writeinstructions copies them onto lineLabel.
 */
String []textofline = new String [11];
/**
 * acceptchoice is the verdict of the last findacceptchoice call. lessthanten becomes true once an
 * exercise with a difference below 10 is accepted; after that, further ones below 10 are rejected,
 * so at most one such exercise appears per test.
 */
boolean acceptchoice,lessthanten;
/**
 * True for a position once its answer has been confirmed with enter or left by clicking another
 * answer; findthenextfreeposition skips positions that are true and also hold text.
 */
boolean[]isgivenanswer = new boolean [21];
/**
 * issolving is true while the test is being answered and gates the answer-cell handling. firsttime
 * stays true until the first test ends and makes imagesrun show the full instructions first.
 */
boolean issolving,firsttime;

/**
 * Running vertical position, in design units, of the next help line. The help runnables add 40 per
 * line, so lines stack correctly whatever steps were skipped.
 */
int ycoordinate;
int stage;                    // for the process in the exercises till end of problem
                              // stage = 1 for reading the presentation of instructions  
                              // stage = 2 for answering the test
                              // stage = 3 in instructions text with results of the answering the test

String strDate;
/**
 * Score and elapsed whole seconds of the test just finished, computed when theendb is pressed and
 * written to the history file.
 */
int theSuccesses,theSeconds;
String [] stdate = new String [1000];
int [] succ = new int [1000];
int [] sec = new int [1000];
String [] sttime = new String [1000];
/**
 * Number of lines read from the history file by the last readRecords call, empty lines included.
 */
int allrecords;
/**
 * Index of the record in the top row of the ten-row history table; the arrow clicks move it
 * between 1 and allrecords minus 9.
 */
int theFirst;               // for readingthe datesand the results of test

/**
 * System.currentTimeMillis taken when the exercises appear (writeexercises) and when the end
 * button is pressed; their difference gives theSeconds.
 */
long time1,time2;

/**
 * Help step counter. givehelp resets it to 0, each go-button press increments it before running a
 * step, and the runnables compare it to choose which line to show. givehelp3 may also advance it
 * itself to skip steps.
 */
int gostep;
/**
 * Digits typed for each answer position, in slots 1 to 3, with -1 marking an empty slot; alldigits
 * counts how many slots are filled.
 */
int thedigit[][]= new int [17][4];       // at final can have only three digits
int alldigits[]= new int [17];              // holds the number of digits in the written answer
int digitsofcase[]=new int[150];
int fromwhere,postowrite;          // fromwhere: 1 = choices screen, 2 = play screen
                                   // postowrite: index of the position of the answer

//----------- buttons for actions --------------  
 JButton playb,exitb,theendb,homeb,instructions1b,historyb,newhistoryb,exithelpb;

 /**
  * gob also starts the exercises from the first instructions panel. go1b, go2b and go3b each pick
  * one explanation method, and the first one pressed disables the other two.
  */
 JButton gob,go1b,go2b,go3b;                                                // for help in each exercise



//-- definition of imageIcons -------
       ImageIcon unknownIcon,uparrowIcon,downarrowIcon,
                 starIcon,arcIcon,
                 unitarcIcon,backunitarcIcon,
                 linenumberIcon,IconO,IconW,IconR,IconG,IconY,
                 theendIcon,
                 blueIcon,lightblueIcon,pinkIcon,redIcon,magentaIcon,aquaIcon,
                 yellowIcon,greenIcon,
                 enterIcon,
                 tickIcon,nottickIcon,choiceIcon,
                 byeIcon,exitinstructionsIcon,playIcon,homeIcon,
                 instructionsIcon,instructionsIcon2, chooseIcon,
                 equalIcon,plusIcon,numberlabelIcon,timesIcon,divideIcon,
                 nullIconG,nullIconY,nullIconR,nullIconW,circleIcon,circleWIcon,circledotIcon,
                 speakingIcon,notspeakingIcon,answersIcon,baseIcon,selectionIcon,goIcon,goIcon1;


//--  definition of Labels --------------

      JLabel uparrowLabel,downarrowLabel;
      JLabel unitarcLabel[],arcLabel;
      JLabel starLabel[];
      JLabel linenumberLabel[],
             numberlinebaseLabel,numberlineLabel,verticallineLabel[];
      JLabel lineLabel[];
      JLabel instructionsLabel;

      JLabel operationPanelLabel[];
      /**
       * Per exercise row 1 to 20: column 1 shows the minuend, 2 the subtrahend, 3 the typed
       * answer, and 4 the correct result, which appears beside a wrong answer after the test ends.
       */
      JLabel textnumberLabel[][],texthistoryLabel[][],historyLabel[][],textoperLabel[],textequalLabel[],
             answerLabel[][];

      JLabel choiceLabel[];
      JLabel textchooseLabel,chooseLabel;
      JLabel selectionLabel,baseLabel;
      /**
       * The on-screen keypad: indices 0 to 9 are digit keys and index 10 is enter. The mouse
       * listener is attached to textbuttonLabel, while buttonLabel carries the key image
       * underneath.
       */
      JLabel textbuttonLabel[],buttonLabel[];
      /**
       * Pool of 31 label pairs that the help runnables place and fill. Each step writes to fixed
       * indices, and the methods share some of the same indices.
       */
      JLabel helpLabel[],texthelpLabel[];
      JLabel opLabel,op2Label;
      JLabel explainLabel[],explainPanelLabel[];
      JLabel explainLabel1;JPanel explainPanel1;
      JLabel infoLabel1,infoLabel2;
      JLabel numbersLabel[],numsuccessLabel[];
      JLabel timesLabel,btimesLabel;
      JLabel speakingLabel,notspeakingLabel,circle1Label,circle2Label;
      JLabel answersPanelLabel1,answersPanelLabel2;
      JLabel infoPanelLabel;
      JPanel textPanel,numberPanel[],numbersPanel[];
      JLabel backgroundPanelLabel,historyPanelLabel,divisionPanelLabel;JPanel explain2Panel;
      JLabel wallPanelLabel,floorPanelLabel;
      /**
       * Text typed at each answer position, kept beside theAnswerst; findthenextfreeposition reads
       * it to decide whether a position still needs an answer.
       */
      String stofposition[] = new String [17];
      /**
       * areenabled mirrors whether the keypad is active and gates key handling. exerciseison is
       * true from imagesrun until the test ends; while it is false and issolving is false, a click
       * on a wrong answer opens help.
       */
      boolean areenabled,exerciseison,answerisgiven,iscasesellected [] = new boolean [5],hastakenhelp;
 //  declares a Scanner object to retrieve data from a text file
        Scanner input;
 //-----------------------------------------      

 
 // set up GUI
    public  NewFrame() {
        // parse parameters from class AppLauncher
        level = Integer.parseInt(System.getProperty("lvl", "0"));
        // Each property, as with level above, defaults to 0 when absent. A value that is not an
        // integer makes parseInt throw NumberFormatException, and the frame is not built.
        case1 = Integer.parseInt(System.getProperty("case", "0"));
        page = Integer.parseInt(System.getProperty("page", "0"));
        choice = Integer.parseInt(System.getProperty("choice", "0"));
        fromwhereLoader = Integer.parseInt(System.getProperty("fromwhereLoader", "0"));
        userId = Integer.parseInt(System.getProperty("usr", "0"));

        // user-specific history file
        filenameSt = "MData16/history" + Integer.toString(userId) + ".txt";
 
        // Tracks the visible screen, 1 for choices and 2 for play; the close handler switches on
        // it.
        fromwhere = 1;  //start
        // The window does not close by itself. windowClosing hands control back to AppLauncher,
        // and for any fromwhere other than 1 or 2 the close request is ignored. Exceptions from
        // the launcher call are caught and dropped.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                switch (fromwhere){
                    case 1: try{
                          AppLauncher.returnToEnLoaderAndExit(Mtesting16.class, level, case1, page, choice, fromwhereLoader, userId);
                        } catch (Exception ex){
                        }
                            break;
                    case 2: try{
                          AppLauncher.returnToEnLoaderAndExit(Mtesting16.class, level, case1, page, choice, fromwhereLoader, userId);
                    } catch (Exception ex){
                    }
                            break;
                }                
            }
        });
 
//------------ create imagesIcons ------------------------      
    ratio = 0.56222546f;
    // Must come before any findIconsizes or findtheposition call. Those multiply by xpixel and
    // ypixel, which start at 0 and would otherwise give zero sizes.
    adjustscreen();
    
    for (int i=0; i<150; i++)
      digitsofcase[i] = 3;
    for (int i=0; i<17; i++)
      alldigits[i] = 0;        
     // The frame is shown first and then sized to the computed screenW by screenH.
     setVisible( true );        
    setSize(screenW, screenH);

    // With no layout manager, every component needs explicit bounds. Components without bounds yet
    // have zero size and stay invisible until a screen method places them.
    setLayout (null);
    
//  ------ define Icons -------------  

     findIconsizes(60,40);
     uparrowIcon = new ImageIcon(new ImageIcon("Files/Pic/uparrow.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     downarrowIcon = new ImageIcon(new ImageIcon("Files/Pic/downarrow.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
  
     findIconsizes(60,60);
     starIcon = new ImageIcon(new ImageIcon("Files/Pic/star.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
    findIconsizes(80,26);
     unitarcIcon = new ImageIcon(new ImageIcon("Files/Pic/thearc.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     backunitarcIcon = new ImageIcon(new ImageIcon("Files/Pic/thebackarc.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      // Plain colour fills scaled to 1400 by 800 design units, larger than the 1366 by 768 design
      // frame, so any label up to frame size that uses one is fully covered.
      findIconsizes(1400,800);
     blueIcon = new ImageIcon(new ImageIcon("Files/Pic/blue.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     lightblueIcon = new ImageIcon(new ImageIcon("Files/Pic/lightblue.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     pinkIcon = new ImageIcon(new ImageIcon("Files/Pic/pink.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     magentaIcon = new ImageIcon(new ImageIcon("Files/Pic/magenta.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     aquaIcon = new ImageIcon(new ImageIcon("Files/Pic/aqua.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     redIcon = new ImageIcon(new ImageIcon("Files/Pic/red.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     yellowIcon = new ImageIcon(new ImageIcon("Files/Pic/yellow.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
                   
     findIconsizes(35,35);
     tickIcon = new ImageIcon(new ImageIcon("Files/Pic/tick.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     nottickIcon = new ImageIcon(new ImageIcon("Files/Pic/nottick.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     
      findIconsizes(120,30);
     choiceIcon = new ImageIcon(new ImageIcon("Files/Pic/tittle.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

      findIconsizes(150,30);
     chooseIcon = new ImageIcon(new ImageIcon("Files/Pic/answerpanel.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(60,55);
     goIcon = new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      // Background image that givehelp places behind the help panel.
      findIconsizes(1200,700);
     baseIcon= new ImageIcon(new ImageIcon("Files/Icons/labelsbase.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(50,40);
     unknownIcon = new ImageIcon(new ImageIcon("Files/Pic/help.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     exitinstructionsIcon= new ImageIcon(new ImageIcon("Files/Pic/exitinstructions2.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     goIcon1= new ImageIcon(new ImageIcon("Files/Pic/go.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

      findIconsizes(65,55);
     byeIcon= new ImageIcon(new ImageIcon("Files/Pic/bye.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

     playIcon= new ImageIcon(new ImageIcon("Files/Pic/play.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     homeIcon= new ImageIcon(new ImageIcon("Files/Pic/home.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     theendIcon= new ImageIcon(new ImageIcon("Files/Pic/end2.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
      findIconsizes(60,50);
     instructionsIcon= new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

     findIconsizes(50,40);
     instructionsIcon2= new ImageIcon(new ImageIcon("Files/Pic/instructions.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));

      findIconsizes(35,30);
     plusIcon = new ImageIcon(new ImageIcon("Files/Pic/add.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     divideIcon = new ImageIcon(new ImageIcon("Files/Pic/div.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     timesIcon = new ImageIcon(new ImageIcon("Files/Pic/times.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));                             
     equalIcon = new ImageIcon(new ImageIcon("Files/Pic/equal.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     
     findIconsizes(60,50);
     nullIconG = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(60,50);
     nullIconY = new ImageIcon(new ImageIcon("Files/Pic/num1Y.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     nullIconG = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     nullIconY = new ImageIcon(new ImageIcon("Files/Pic/num1Y.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     nullIconR = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));                                          
     nullIconW = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(100,45);
     numberlabelIcon = new ImageIcon(new ImageIcon("Files/Pic/num2Y.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(55,35);
     IconW = new ImageIcon(new ImageIcon("Files/Pic/num1W.gif").getImage().getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));     
     findIconsizes(65,35);
     IconO = new ImageIcon(new ImageIcon("Files/Pic/num1O.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     IconG = new ImageIcon(new ImageIcon("Files/Pic/num1G.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));              
     IconR = new ImageIcon(new ImageIcon("Files/Pic/num1R.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));                   
     findIconsizes(60,50);
     enterIcon = new ImageIcon(new ImageIcon("Files/Pic/enter.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(30,30);
     circleIcon = new ImageIcon(new ImageIcon("Files/Pic/circleB.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(30,30);
     circleWIcon = new ImageIcon(new ImageIcon("Files/Pic/circleW.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     circledotIcon = new ImageIcon(new ImageIcon("Files/Pic/circledot.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(50,50);
     speakingIcon = new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     notspeakingIcon = new ImageIcon(new ImageIcon("Files/Pic/notspeaking.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(50,50);
     speakingIcon = new ImageIcon(new ImageIcon("Files/Pic/speaking.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));
     findIconsizes(680,75);
     answersIcon = new ImageIcon(new ImageIcon("Files/Pic/answerpanel.gif").getImage()
                   .getScaledInstance(xIconWidth,yIconHeight,Image.SCALE_SMOOTH));   

//  ------- crate button ----------- 

      playb = new JButton(playIcon);  
      exitb = new JButton(byeIcon);     
      exithelpb = new JButton(exitinstructionsIcon);            
      gob = new JButton(goIcon1);
      go1b = new JButton(goIcon1);
      go2b = new JButton(goIcon1);
      go3b = new JButton(goIcon1);
      theendb= new JButton(theendIcon);
     homeb = new JButton(homeIcon);
    instructions1b = new JButton(instructionsIcon);  

    // Font sizes are design point sizes times xpixel. fontSize is a shared scratch field,
    // reassigned before each group of labels.
    fontSize = (int)(18.0f*xpixel);
    historyb = new JButton("HISTORY");
    historyb.setFont(new Font("Serif", Font.PLAIN, fontSize));
    historyb.setForeground(Color.blue);
    historyb.addActionListener(this);
    newhistoryb = new JButton("CLEAR HISTORY");
    newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
    newhistoryb.addActionListener(this);
    newhistoryb.setFont(new Font("Serif", Font.PLAIN, fontSize));
    newhistoryb.addActionListener(this);
    newhistoryb.setForeground(Color.blue);

    //  -------------- create Labels  ---------------
       
     operationPanelLabel = new JLabel [21];
     for (int i=1;i<21;i++)
       operationPanelLabel [i] = new JLabel (yellowIcon);  
        
     fontSize = (int)(30.0f*xpixel);
     linenumberLabel = new JLabel[11];                 
     for (int i=0;i<11;i++) {
        linenumberLabel[i] = new JLabel();
        linenumberLabel[i].setForeground(Color.blue);
        linenumberLabel[i].setHorizontalAlignment( SwingConstants.CENTER );
        linenumberLabel[i].setVerticalAlignment( SwingConstants.CENTER );
        linenumberLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        linenumberLabel[i].setText(Integer.toString(i));
     } 
      fontSize = (int)(36.0f*xpixel);
      // Rows 1 to 20 and columns 1 to 4 are created; row 0 and column 0 stay null.
      textnumberLabel = new JLabel [21][5];
     for (int i=1;i<21;i++) 
      for (int j=1;j<5;j++) {
        textnumberLabel [i][j] = new JLabel ();
        textnumberLabel[i][j].setForeground(Color.blue);
        textnumberLabel[i][j].setHorizontalAlignment( SwingConstants.CENTER );
        textnumberLabel[i][j].setVerticalAlignment( SwingConstants.CENTER );
        textnumberLabel[i][j].setFont(new Font("Serif", Font.BOLD, fontSize));
        } 

      // Ten visible history rows by three columns (date, score, time); historyLabel is the yellow
      // tile behind each text cell.
      historyLabel = new JLabel [11][4];
      texthistoryLabel = new JLabel [11][4];
     for (int i=1;i<11;i++) 
      for (int j=1;j<4;j++) {
        texthistoryLabel[i][j] = new JLabel ();
        texthistoryLabel[i][j].setForeground(Color.blue);
        texthistoryLabel[i][j].setHorizontalAlignment( SwingConstants.CENTER );
        texthistoryLabel[i][j].setVerticalAlignment( SwingConstants.CENTER );
        texthistoryLabel[i][j].setFont(new Font("Serif", Font.BOLD, fontSize));
        historyLabel [i][j] = new JLabel (yellowIcon);        
     }                          

     textoperLabel = new JLabel [21];
     for (int i=1;i<21;i++) {
        textoperLabel [i] = new JLabel ();
        textoperLabel[i].setForeground(Color.blue);
        textoperLabel[i].setHorizontalAlignment( SwingConstants.CENTER );
        textoperLabel[i].setVerticalAlignment( SwingConstants.CENTER );
        textoperLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        textoperLabel[i].setText("-"); 
     }
     textequalLabel = new JLabel [21];
     for (int i=1;i<21;i++) {
        textequalLabel [i] = new JLabel ();
        textequalLabel[i].setForeground(Color.blue);
        textequalLabel[i].setHorizontalAlignment( SwingConstants.CENTER );
        textequalLabel[i].setVerticalAlignment( SwingConstants.CENTER );
        textequalLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        textequalLabel[i].setText("="); 
     }
     // Column 1 is the tile behind the typed answer, and its icon shows the state: IconG for the
     // position being typed, IconO otherwise, IconR once the answer is marked wrong. Column 2 is
     // moved behind the correct result at the end.
     answerLabel = new JLabel [21][3];
    for (int i=1;i<21;i++)
      for (int j=1;j<3;j++)
          answerLabel[i][j] = new JLabel (IconO);

    uparrowLabel  = new JLabel (uparrowIcon);      
    downarrowLabel = new JLabel (downarrowIcon); 
    arcLabel = new JLabel();
    unitarcLabel = new JLabel[11];             
    for (int i=0;i<11;i++)
       unitarcLabel[i] = new JLabel(unitarcIcon);    
    // Stars at indices 1 and 2 are awarded in the results panel for more than 7 and more than 8
    // correct answers.
    starLabel = new JLabel[3];
    for (int i=1;i<3;i++)  
       starLabel[i] = new JLabel(starIcon);                    
    verticallineLabel = new JLabel[11];                 
    for (int i=0;i<11;i++)
       verticallineLabel[i] = new JLabel(blueIcon);
    numberlineLabel = new JLabel(blueIcon); 
    numberlinebaseLabel = new JLabel(aquaIcon); 
       
    instructionsLabel = new JLabel();  
    lineLabel = new JLabel[11];                 
    for (int i=1;i<11;i++) {
       lineLabel[i] = new JLabel();
       lineLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
       lineLabel[i].setForeground(Color.blue);
       lineLabel[i].setHorizontalAlignment( SwingConstants.LEFT );       
       lineLabel[i].setVerticalAlignment( SwingConstants.CENTER );        
     }
    chooseLabel = new JLabel (chooseIcon);
    fontSize = (int)(20.0f*xpixel);
    textchooseLabel = new JLabel ("\u00c5\u00d0\u00c9\u00cb\u00c5\u00ce\u00c5\u00d4\u00c5:");
    textchooseLabel.setForeground(Color.blue);
    textchooseLabel.setHorizontalAlignment( SwingConstants.CENTER );
    textchooseLabel.setVerticalAlignment( SwingConstants.CENTER );
    textchooseLabel.setFont(new Font("Serif", Font.BOLD, fontSize)); 
    explain2Panel = new JPanel();
    explain2Panel.setSize((int)(280.0f * xpixel), (int)(30.0f * ypixel));
    explain2Panel.setBackground (Color.pink);   
    fontSize = (int)(25.0f*xpixel);                
    // fontSize is set to 25 and then at once to 15, scaled; imagesrun later sets the keypad font
    // to 44, scaled, before showing the keys.
    buttonLabel = new JLabel[11];    
    textbuttonLabel = new JLabel [11];               
    fontSize = (int)(15.0f*xpixel);
    for (int i=0;i<11;i++) {
       buttonLabel[i] = new JLabel(); 
       textbuttonLabel[i] = new JLabel ();
       textbuttonLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
       textbuttonLabel[i].setForeground(Color.blue);
       textbuttonLabel[i].setHorizontalAlignment( SwingConstants.CENTER );       
       textbuttonLabel[i].setVerticalAlignment( SwingConstants.CENTER );     
    }
    // Replaces the plain index-10 label made in the loop before anything is added, so the enter
    // key carries enterIcon.
    buttonLabel[10] = new JLabel(enterIcon);  
    speakingLabel = new JLabel(speakingIcon);  
    notspeakingLabel = new JLabel(notspeakingIcon);  
    circle2Label= new JLabel(circleWIcon);
    circle1Label= new JLabel(circledotIcon);

    helpLabel = new JLabel[31];                                         
    texthelpLabel = new JLabel[31];   
    baseLabel=new JLabel(baseIcon);
    selectionLabel=new JLabel(selectionIcon);                
    for (int i=0; i<31; i++) {
        helpLabel[i] = new JLabel();
        texthelpLabel[i] = new JLabel();
    }
    opLabel = new JLabel(timesIcon);
    op2Label = new JLabel(divideIcon);
    
    for (int i=0; i<31; i++) {
        fontSize = (int)(40.0f*xpixel);
        texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        texthelpLabel[i].setForeground(Color.blue);       
        texthelpLabel[i].setHorizontalAlignment( SwingConstants.CENTER );
        texthelpLabel[i].setVerticalAlignment( SwingConstants.CENTER ); 
    }
    
//definitions for two panels  (background and dataObjects(histori))
    backgroundPanelLabel = new JLabel();
    historyPanelLabel = new JLabel();
    wallPanelLabel = new JLabel ();
    floorPanelLabel= new JLabel ();
    floorPanelLabel.setIcon(blueIcon);
    wallPanelLabel.setIcon(lightblueIcon);
    backgroundPanelLabel = new JLabel();
    historyPanelLabel = new JLabel();   
    infoPanelLabel = new JLabel();  
    infoLabel1= new JLabel();
    infoLabel2= new JLabel();  
    infoPanelLabel.setIcon(pinkIcon);  
    explainPanel1 = new JPanel();
    explainPanel1.setSize((int)(300.0f * xpixel), (int)(30.0f * ypixel));
    explainPanel1.setBackground (Color.pink);    
    fontSize = (int)(22.0f*xpixel);
    explainLabel = new JLabel[4]; 
    explainLabel1= new JLabel (".");
    explainLabel1.setFont(new Font("Serif", Font.BOLD, fontSize));
    explainLabel1.setForeground(Color.blue);
    explainLabel1.setHorizontalAlignment( SwingConstants.LEFT );
    explainLabel1.setVerticalAlignment( SwingConstants.CENTER );  
    explainPanelLabel = new JLabel[4];   
    for (int i=1;i<4;i++) 
        explainPanelLabel [i]= new JLabel(magentaIcon);         
    fontSize = (int)(15.0f*xpixel); 
    for (int i=1;i<4;i++) {
        explainLabel[i] = new JLabel (""); 
        explainLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        explainLabel[i].setForeground(Color.blue);
        explainLabel[i].setHorizontalAlignment( SwingConstants.CENTER );
        explainLabel[i].setVerticalAlignment( SwingConstants.CENTER );
    }
    fontSize = (int)(18.0f*xpixel);
    timesLabel = new JLabel();
    timesLabel.setIcon(timesIcon);
    btimesLabel = new JLabel();
    btimesLabel.setIcon(timesIcon);    
    answersPanelLabel1= new JLabel (magentaIcon);
    answersPanelLabel2= new JLabel (answersIcon);
    
//  ----------  add  Components to the frame  -------------------------
    for (int i = 0; i<11; i++)       
        add(unitarcLabel[i]);         
    add(arcLabel); 

    for (int i = 0; i<11; i++) {    
        add(verticallineLabel[i]);   
        add(linenumberLabel[i]);
    }
    add(numberlineLabel);
    add(numberlinebaseLabel);
    
    add(exithelpb);
     exithelpb.addActionListener(this); 
    add(gob);
      gob.addActionListener(this);
 

    for (int i = 1; i<3; i++)       
        add(starLabel[i]);      

    for (int i=1;i<11;i++)
       add(lineLabel[i]);
    add(instructionsLabel);
    for (int i=0;i<31;i++) {
       add(texthelpLabel[i]); 
       add(helpLabel[i]);
       texthelpLabel[i].addMouseListener(new theMouseListener());
    }
    add(opLabel);
    add(op2Label);   
    add(go1b);
      go1b.addActionListener(this); 
    add(go2b);
      go2b.addActionListener(this); 
    add(go3b);
      go3b.addActionListener(this);  
    add(baseLabel);
    add(selectionLabel);
    add(uparrowLabel);
      uparrowLabel.addMouseListener(new theMouseListener());      
    add(downarrowLabel);
      downarrowLabel.addMouseListener(new theMouseListener());      
    add(theendb);  
      theendb.addActionListener(this);   
    add(playb);  
      playb.addActionListener(this);
    add(exitb);  
      exitb.addActionListener(this);
    add(homeb);  
      homeb.addActionListener(this);       
    add(instructions1b);   
      instructions1b.addActionListener(this);

    for (int i=1;i<21;i++) {
       for (int j=1;j<5;j++)
          add(textnumberLabel[i][j]);
       // Only column 3, the typed answer, listens for clicks. The listener uses them to move the
       // typing position during the test and to open help afterwards.
       textnumberLabel[i][3].addMouseListener(new theMouseListener());       
    }
    for (int i=1;i<21;i++) {
       add(textoperLabel[i]);
       add(textequalLabel[i]);
       for (int j=1;j<3;j++) {
          add(answerLabel[i][j]);
          answerLabel[i][j].addMouseListener(new theMouseListener());
        }
    }
    for (int i=1;i<21;i++)  
       add(operationPanelLabel[i]);
     for (int i=1;i<11;i++) 
        for (int j=1;j<4;j++) {
             add(texthistoryLabel [i][j]);
             add(historyLabel[i][j]);                
          }  
    add(speakingLabel);
    add(notspeakingLabel);
    add(circle1Label);
     circle1Label.addMouseListener(new theMouseListener());    
    add(circle2Label);
     circle2Label.addMouseListener(new theMouseListener());
    add(btimesLabel);
    add (textchooseLabel);
    add(chooseLabel);

    for (int i=0;i<11;i++) {
       add(textbuttonLabel[i]);
       add(buttonLabel[i]);
       // textbuttonLabel is added before buttonLabel, so it lies on top of the key image and
       // receives the clicks.
       textbuttonLabel[i].addMouseListener(new theMouseListener());       
    }
    add(infoLabel1);
    add(infoLabel2);
    add(infoPanelLabel);
    add(historyb);
    add(newhistoryb);
    
    for (int i=1;i<4;i++) {
        add(explainLabel[i]);
        add(explainPanelLabel[i]);
        }
    add(explainLabel1);
    add(explainPanel1);
    add(backgroundPanelLabel);
    add(historyPanelLabel);
    add(answersPanelLabel1);
    add(answersPanelLabel2); 
    add(wallPanelLabel);
    add(floorPanelLabel);

    // Stays true until the first test is ended, so only the first play shows the full
    // instructions.
    firsttime =true;
  
     // The frame stays open only when fromwhereLoader is 7 or 4, showing the choices screen with
     // play and exit; any other value returns straight to the launcher. The single | evaluates
     // both comparisons, which gives the same result here.
     if (fromwhereLoader == 7 | fromwhereLoader == 4 ) {
       screenForChoices();
       findtheposition(20, 5,65, 55);
       playb.setBounds(xpos,ypos,xwidth,yheight);
       findtheposition(20, 70,65, 55);
       exitb.setBounds(xpos,ypos,xwidth,yheight);
       historyb.setEnabled(true);
       playb.setEnabled(true);       
    }
    else {     
         try{
          AppLauncher.returnToEnLoaderAndExit(Mtesting16.class, level, case1, page, choice, fromwhereLoader, userId);
        } catch (Exception ex){
        }
    }
} //-----end NewFrame ----------------
//-------------------------------------------------------------------

  
  public void adjustscreen() {
     // Fits the largest 1366:768 rectangle onto the screen and then keeps 96 percent of its
     // height. fowh is the screen's height over width: below ratio the screen is wider than the
     // design, so height limits; otherwise width limits. Example: 1920 by 1080 gives fowh 0.5625
     // and the width branch, so screenW is 1920 and screenH is 1079, then 1035; xpixel is about
     // 1.4056 and ypixel about 1.3477.
     ratio = 0.56222546f;
    Dimension  screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int ow = (int) (screenSize.getWidth());
    int oh = (int) (screenSize.getHeight());
    float fowh= (float) oh / ow;
    // Equal to 1366/768, the inverse of ratio.
    float ratiofinal=1.7786459f;
    // Example: 2560 by 1080 gives fowh about 0.4219, so screenH is 1080 and screenW is
    // (int)(1.7786459 * 1080) = 1920, then screenH becomes 1036 after the 96 percent cut.
    if (fowh < ratio) {
      screenH=oh;
      screenW=(int)(ratiofinal*screenH);
      screenH=(int)(0.96*screenH);
      // Height is cut to 96 percent after the width is fixed, so ypixel is about 96 percent of
      // xpixel and scaled shapes come out slightly flatter than designed.
      xpixel=screenW/1366.0f;
      ypixel=screenH/768.0f;
    }
    else{
      screenW=ow;
      screenH=(int)(ratio*screenW);
      screenH=(int)(0.96*screenH);
      xpixel=screenW/1366.0f;
      ypixel=screenH/768.0f;
    }
  }
  
//delete the selected digit  
public void deletedigit( ){
    // Removes the last typed digit of the current position and rebuilds its text from slots 1 and
    // 2. Example: digits 4 and 7 (alldigits 2) leave 4 with alldigits 1, so the text becomes "4"
    // and theAnswer 4. With no digits left, st stays empty and theAnswer keeps its old value.
    if (alldigits [postowrite] >0) {
     thedigit [postowrite][alldigits[postowrite]] =-1;
     alldigits[postowrite]--;
    }
           
    String st ="";
    for (int i=1;i<3;i++)
        if (thedigit [postowrite][i] !=-1)
          st+=Integer.toString (thedigit [postowrite][i]);
    writenumber (st);
    stofposition [postowrite]=st;
    theAnswerst [postowrite]=st;
    if (st!="") theAnswer [postowrite]=Integer.valueOf (st);
     } // end deletedigit 
  
  /**
   * Shows st in the answer cell of the current position; position 0 has no row, so it is ignored.
   */
  public void writenumber (String st) {     
    if (postowrite > 0)        
        textnumberLabel [postowrite][3].setText(st);     
   } // end writenumber 

//--------- act on buttons -------------------
    public void actionPerformed (ActionEvent actionEvent){

       // Each button is tested with its own if rather than else-if, and sources are compared by
       // identity, so only the branch whose button fired does anything.
       if (actionEvent.getSource( ) == historyb)
            displayHistory();
       // Clearing history opens the file for writing and closes it at once. Creating a Formatter
       // on a file truncates it, which leaves an empty history; then the table on screen is
       // hidden.
       if (actionEvent.getSource( ) == newhistoryb) {
            HistoryData hi= new HistoryData();
            hi.openfile();
            hi.closefile();
            clearHistoryDisplay();  
        }
       // Starting play hides leftovers of an earlier test and builds the play screen, which picks
       // new exercises through imagesrun. Play stays disabled until clearinstructions re-enables
       // it outside stage 2.
       if (actionEvent.getSource( ) == playb) {
            fromwhere=2;            
            clearScreenOfplay();            
            screenForPlay();       
            playb.setEnabled(false); 
          }
       // Returning home switches to the choices screen and gives the play-only buttons zero bounds
       // to hide them.
       if (actionEvent.getSource( ) == homeb) {
          fromwhere=1;  
          clearScreenOfplay();
          screenForChoices();                         
          homeb.setBounds(0,0,0,0);
          theendb.setBounds(0,0,0,0);
          instructions1b.setBounds(0,0,0,0);
        }

       // Shows the instruction panel for the current stage and disables the other controls;
       // clearinstructions, reached through exithelpb, enables them again.
       if (actionEvent.getSource( ) == instructions1b) {
          instructions1b.setEnabled(false);          
          exitb.setEnabled(false); 
          theendb.setEnabled(false); 
          homeb.setEnabled(false);     
          playb.setEnabled(false);     
         writeinstructions(stage);
         } 
                               
       // gob closes the first-time instructions: stage 2 starts, the panel is cleared, and
       // writeexercises lays out the ten exercises and starts the timer.
       if (actionEvent.getSource( ) == gob) {
          stage=2;
          clearinstructions();
          writeexercises();
          issolving=true;
         }

//------- answer on help ----------------------                                       
       if (actionEvent.getSource( ) == go1b) {
           go2b.setEnabled(false);
           go3b.setEnabled(false);
           gostep++;
           givehelp1 ok = new givehelp1(); 
          ok.run();
         }
         
       if (actionEvent.getSource( ) == go2b) {
           go1b.setEnabled(false);
           go3b.setEnabled(false);
           gostep++;
           // theCase2 1 means no borrowing is needed, so the vertical explanation without a
           // borrowed ten is used; otherwise givehelp2b shows the borrowing.
           if (theCase2 ==1) {
          givehelp2a ok = new givehelp2a(); 
          ok.run(); 
             }
          else {
          givehelp2b ok = new givehelp2b(); 
          ok.run();
             }
         }

       if (actionEvent.getSource( ) == go3b) {
           go1b.setEnabled(false);
           go2b.setEnabled(false); 
           gostep++;
         givehelp3 ok = new givehelp3(); 
         ok.run();
        }
        

//----------- the end of test is pressed ----------------------  
          
     if (actionEvent.getSource( ) == theendb) {          
        exerciseison=false;
        gob.setEnabled(false);
        theendb.setEnabled(false);         
        exitb.setEnabled(false);     
        instructions1b.setEnabled(false);
        playb.setEnabled(false); 
        homeb.setEnabled(false);
        issolving=false;
        time2=System.currentTimeMillis( );
        // Integer division drops the fraction, so 125.9 seconds count as 125.
        theSeconds=(int) ((time2-time1)/1000);
        stage=3;
        finddateString();   
        findthesuccesses( );
       Dealwritehistoryfile( ); 
       buttonsnotenabled();
       writeinstructions(stage);
       firsttime=false;

       // Each wrong or empty answer gets a red tile, and the correct result appears to its right
       // on an IconO tile. Rows 1 to 5 form the left column at x 610 and rows 6 to 10 the right
       // column at x 1110; l is the row within its column. Example: i 7 gives l 2 and y -45 + 160
       // = 115.
       int l;
       for (int i=1;i<11;i++){     
           if (theAnswer[i]!=theRezult [i] | theAnswerst[i]=="") {
                 l=i;
                 if (i>5) l=i-5;
              answerLabel[i][1].setIcon(IconR);
              textnumberLabel[i][4].setText(Integer.toString(theRezult[i]));
              if (i<6)
              findtheposition(610,-45+80*l, 55, 35);
              else 
              findtheposition(1110,-45+80*l, 55, 35);  
              textnumberLabel[i][4].setBounds(xpos,ypos,xwidth,yheight); 
              answerLabel[i][2].setBounds(xpos,ypos,xwidth,yheight);                               
              answerLabel[i][2].setIcon(IconO);               
          }                  
      }
    }

//--------- end button  -----------------------     
   
      if (actionEvent.getSource( ) == exitb){
          // Exit returns to the launcher with the launch parameters read in the constructor.
          try{
          AppLauncher.returnToEnLoaderAndExit(Mtesting16.class, level, case1, page, choice, fromwhereLoader, userId);
        } catch (Exception ex){
        }
    }

   // Closing any instruction or help panel goes through clearinstructions, which also re-enables
   // the main buttons.
   if (actionEvent.getSource( ) == exithelpb)        
        clearinstructions();   
   }                 
//-------------------------------------------------------------------

//--------  set the coordinate of a object in the frame   ----    
    public void findtheposition (int xp,int yp,int xw,int yh){        
         // Converts a design-space rectangle to pixels, truncating each value. The results stay in
         // xpos, ypos, xwidth and yheight for the next setBounds, so no other findtheposition call
         // may come in between. Example: with xpixel 1.4056, x 20 and width 65 become 28 and 91.
         xpos=(int) (xp*xpixel);
         ypos=(int) (yp*ypixel);
         xwidth=(int) (xw*xpixel);
         yheight=(int) (yh*ypixel);
   }
//  ----------------------------------------------------------   
//setting the size of an ioncon
    public void findIconsizes (int ix,int iy){        
         // Same truncating scale for icon sizes, stored in xIconWidth and yIconHeight for the next
         // getScaledInstance.
         xIconWidth=(int) (ix*xpixel);
         yIconHeight=(int) (iy*ypixel);
   }
//-----------------------------------------------------------------
   

public void writeexercises ( ) {

// Lays out exercises 1 to 5 in a left column and 6 to 10 in a right column 500 units further
// right, each row 80 units below the one before. Example: i 1 puts the row panel at y 30 and its
// texts at y 35.
for (int i=1;i<6;i++) {
        findtheposition(300,-50+80*i, 300, 45);
        operationPanelLabel[i].setBounds(xpos,ypos,xwidth,yheight);
//----------------------------------------------------------------------
        findtheposition(310,-45+80*i, 45, 35);
        textnumberLabel[i][1].setText(Integer.toString(number[i][1]));
        textnumberLabel[i][1].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(355,-45+80*i, 45, 35);  
        textoperLabel [i].setBounds(xpos,ypos,xwidth,yheight); 
        findtheposition(410,-45+80*i, 45, 35);
        textnumberLabel[i][2].setText(Integer.toString(number[i][2]));
        textnumberLabel[i][2].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(465,-45+80*i, 45, 35);  
        textequalLabel [i].setBounds(xpos,ypos,xwidth,yheight); 
        findtheposition(525,-45+80*i, 55, 35);
        textnumberLabel[i][3].setBounds(xpos,ypos,xwidth,yheight);
        answerLabel[i][1].setBounds(xpos,ypos,xwidth,yheight);        
//----------------------------------------------------------------------  
        } 
for (int i=1;i<6;i++) {
        findtheposition(800,-50+80*i, 300, 45);
        operationPanelLabel[i+5].setBounds(xpos,ypos,xwidth,yheight);
//----------------------------------------------------------------------
        findtheposition(810,-45+80*i, 45, 35);
        textnumberLabel[i+5][1].setText(Integer.toString(number[i+5][1]));
        textnumberLabel[i+5][1].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(855,-45+80*i, 45, 35);  
        textoperLabel [i+5].setBounds(xpos,ypos,xwidth,yheight); 
        findtheposition(910,-45+80*i, 45, 35);
        textnumberLabel[i+5][2].setText(Integer.toString(number[i+5][2]));
        textnumberLabel[i+5][2].setBounds(xpos,ypos,xwidth,yheight);
        findtheposition(965,-45+80*i, 45, 35);  
        textequalLabel [i+5].setBounds(xpos,ypos,xwidth,yheight); 
        findtheposition(1025,-45+80*i, 55, 35);
        textnumberLabel[i+5][3].setBounds(xpos,ypos,xwidth,yheight);
        answerLabel[i+5][1].setBounds(xpos,ypos,xwidth,yheight);
//----------------------------------------------------------------------  
        } 
   // Timing starts only once the exercises are visible, so reading the first-time instructions is
   // not counted. Typing begins at position 1, marked with IconG.
   time1=System.currentTimeMillis( );
   gob.setEnabled(false);           
   homeb.setEnabled(true); 
   theendb.setEnabled(true); 
   instructions1b.setEnabled(true);          
   stage=2;
   buttonsenabled();
   postowrite=1;
   answerLabel[1][1].setIcon(IconG);   
}                     // end writeexercises 

//     
//------------ define the exercises ----------------------------------------------

//----- find operations with two digits  

public void findacceptchoice  (int i1,int i2, int j1, int j2) {
// Tests one candidate (minuend i1 with units i2, subtrahend j1 with units j2) and stores it as the
// next exercise only if every rule passes. A candidate is rejected for a minuend or subtrahend
// already used, a difference below 2, borrowing with a minuend below 21, a second difference below
// 10, a zero units digit, a sixth exercise without borrowing, or a digit already used three times
// in its column.
acceptchoice=true;
// The loop stops at the first clash; a repeated minuend or a repeated subtrahend alone is enough
// to reject.
for (int j=1;j<allexercises+1 & acceptchoice;j++)
          if (i1==number[j][1] | j1==number[j][2])
             acceptchoice=false;    
       if (i1-j1<2)        
          acceptchoice=false;   
        
       if (i2-j2<0 & i1 < 21)                          
          acceptchoice=false;
                        
       if (i1-j1<10 & lessthanten)
          acceptchoice=false;
       if (i2==0 | j2==0)
          acceptchoice=false;          
                                 
       if (i2-j2>-1 & oflevel[1]>4)
          acceptchoice=false;
       if (i2-j2<0 & oflevel[2]>4 & i2-j2>-1 & allexercises<5 & oflevel[1]>allexercises-2)
          acceptchoice=false; 
      
       if (allnumber [i1/10][1]>2)
          acceptchoice=false;
       if (allnumber [i2][2]>2)
          acceptchoice=false;       
       if (allnumber [j1/10][3]>2)
          acceptchoice=false;
       if (allnumber [j2][4]>2)
          acceptchoice=false;
                         
       // Example: 52 minus 37 passes when no rule clashes. It is stored with result 15 and counted
       // in oflevel[2] because 2 minus 7 needs a borrow, and digits 5, 2, 3 and 7 each get one
       // more use in columns 1 to 4.
       if (acceptchoice) {   
         allexercises++;
         number[allexercises][1]=i1;
         number[allexercises][2]=j1;
         theRezult[allexercises]  =  i1-j1;               
         if (i2-j2>-1)
           oflevel[1]++;
         if (i2-j2<0)
           oflevel[2]++;
         
         allnumber  [i1/10][1]++;
         allnumber  [i2][2]++;
         allnumber  [j1/10][3]++;
         allnumber  [j2][4]++;
        
         if (i1-j1<10)          
            lessthanten=true;
        }  
}              // end findacceptchoice 
//----------------------------------------------------------------------------------

public void defineexercise ( ) {
// Clears the previous test's exercises, answers and counters, then draws random pairs until ten
// are accepted. nextInt(89) plus 11 gives minuends 11 to 99, and nextInt(i1 - 10) plus 11 gives
// subtrahends 11 to i1; an equal pair has difference 0, which the difference rule rejects. The
// loop has no limit and keeps drawing until findacceptchoice has accepted ten.
int i1,i2,j1,j2;
for (int i=0;i<10;i++)  
      for (int j=1;j<5;j++)  
          allnumber  [i][j]=0;
          
lessthanten = false;
for (int i=1;i<11;i++) {
   theRezult[i]=0;
   theAnswer [i]=0;
   theAnswerst [i]="";
   for (int j=1;j<3;j++)
       number[i][j]=0;
       // Runs once per outer iteration, because the inner for covers only the number reset.
       isgivenanswer[i]=false;
}     
for (int i=1;i<4;i++)        
  oflevel [i]=0; 
allexercises=0; 
i1=i2=j1=j2=0; 
  
Random rand=new Random();  
   while (allexercises<10){
   i1=rand.nextInt(89)+11;               
   i2=i1%10;
   j1=rand.nextInt(i1-10)+11;
   j2=j1%10;  
   findacceptchoice (i1,i2,j1,j2); 
   }  

}                   // end defineexercise 

//-----------------------------------------------------------------------------------

public void findthenextfreeposition () { 
    // Finds the lowest position from 1 to 10 that is not yet confirmed or has no text. If all ten
    // are done, postowrite stays at 17, which the keypad check treats as no position to type into.
    postowrite=17;        
    int i=1,j=0;
    while (i<11 & j==0) {
       if (isgivenanswer [i] &  stofposition[i]!="") {
         i++;         
        }
       else {
         postowrite=i;
         j=1;
        }
    }                      
   }                     // end findthenextfreeposition 
//--------------------------------------------------------------------------------

public void definetext (int st) {
   // Fills textofline for a stage: 1 is the full first-time instructions, 2 a short reminder, and
   // 3 the score and time. Any other value leaves the previous text.
   switch (st) {
     case 1:
      textofline [1] = "These instructions are presented only  the first time.";
      textofline [2] = "In order for the exercises to be presented, you have to click on the arrow button.";
      textofline [3] = "Next to the first exercise there will be a green position to write the answer. ";
      textofline [4] = "When you click on a number button, the number will be written in the green ";
      textofline [5] = " position. ";
      textofline [6] = "When you answer an exercise, a new green position is presented  for the next ";            
      textofline [7] = "answer.";
      textofline [8] = "If you want to correct an answer, click on it and it will change to  green.";
      textofline [9] = "When you finished all the exercises you should click on the 'END' button.";  
     break;      
     case 2:       
      textofline [1] = "If you want to correct an answer, click on it and it will change to  green. ";
      textofline [2] = "When you finished all the exercises you should click on the 'end' button.";
     break;
     case 3:         
      findthesuccesses( );
      textofline [1] = "You have " + Integer.toString(theSuccesses) + " correct answers in 10 exercises";
      // Example: 125 seconds gives "2 minutes and 5 seconds", 61 gives "1  minute and  1 second",
      // and 45 gives " 45 seconds" because the minutes part becomes a blank.
      int min=theSeconds/60;   int sec=theSeconds%60;   String stmin=Integer.toString (min)+" minutes and ";
      if (min==1) stmin="1  minute and  ";    if (min==0) stmin=" ";
      String stsec=Integer.toString(sec)+" seconds"; if (sec==1) stsec="1 second";
      textofline [2] = "time you needed " + stmin+stsec;
      textofline [3] = "If you want to see a way you could work, click on a wrong red answer.";
      textofline [4] = "If you want to do the test again, click on the first button when it is enabled.";
      textofline [5] = "";
      textofline [6] = "";
    break;
   }                           // end switch st        
 }            // end definetext  
 
//---------------------------------------------------------------

public void writeinstructions (int st) {
 // Draws the instruction panel from textofline. Stage 1 shows nine lines with gob to start, stage
 // 2 shows two lines below the exercises, and stage 3 shows the results.
 definetext (st); 
 
switch (st){ 
  case 1:           
      findtheposition(200,40, 1020, 460);
      instructionsLabel.setBounds(xpos,ypos,xwidth,yheight);  
      instructionsLabel.setIcon (pinkIcon); 
      findtheposition(230, 440, 50, 40);      
      exithelpb.setBounds(xpos,ypos,xwidth,yheight);   
      findtheposition(290, 440, 50, 40);
      gob.setBounds(xpos,ypos,xwidth,yheight); 
      gob.setEnabled(true);  
      fontSize = (int)(28.0f*xpixel);              
      for (int i=1;i<10;i++) 
        {
        findtheposition(220, 10+40*i, 1000, 40);
        lineLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[i].setText(textofline[i]);
        lineLabel[i].setBounds(xpos,ypos,xwidth,yheight);  
      }               
 break;
  case 2:           
      findtheposition(200,550, 1020, 160);
      instructionsLabel.setBounds(xpos,ypos,xwidth,yheight);  
      instructionsLabel.setIcon (pinkIcon);
      findtheposition(230, 660, 50, 40);
      exithelpb.setBounds(xpos,ypos,xwidth,yheight);       
      fontSize = (int)(28.0f*xpixel);
      for (int i=1;i<3;i++) 
        {
        findtheposition(230, 520+35*i, 1000, 35);
        lineLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[i].setText(textofline[i]);
        lineLabel[i].setBounds(xpos,ypos,xwidth,yheight);  
      }
 break;

   case 3:           
      findtheposition(200,390, 1020, 340);
      instructionsLabel.setBounds(xpos,ypos,xwidth,yheight);  
      instructionsLabel.setIcon (pinkIcon);  
      findtheposition(240, 670, 50, 40);
      exithelpb.setBounds(xpos,ypos,xwidth,yheight);    
      fontSize = (int)(28.0f*xpixel);
       int kk=400;
       findtheposition(240,kk, 1000, 35);
        lineLabel[1].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[1].setText(textofline[1]);
        lineLabel[1].setBounds(xpos,ypos,xwidth,yheight);
       findtheposition(240,435, 1000, 35);
        lineLabel[2].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[2].setText(textofline[2]);
        lineLabel[2].setBounds(xpos,ypos,xwidth,yheight); 
       kk=470;   
       if (theSuccesses <10)
      for (int i=1;i<3;i++) {
       kk+=35;
       findtheposition(240,kk, 1000, 35);
        lineLabel[i+2].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[i+2].setText(textofline[i+2]);
        lineLabel[i+2].setBounds(xpos,ypos,xwidth,yheight); 
       }           
       findtheposition(240,kk+35, 1000, 35);
        lineLabel[5].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[5].setText(textofline[5]);
        lineLabel[5].setBounds(xpos,ypos,xwidth,yheight); 
       findtheposition(240,kk+70, 1000, 35);
        lineLabel[6].setFont(new Font("Serif", Font.BOLD, fontSize));
        lineLabel[6].setText(textofline[6]);
        lineLabel[6].setBounds(xpos,ypos,xwidth,yheight);
       // More than 7 right earns the first star and more than 8 the second; clearinstructions and
       // the clear methods hide them again.
       if (theSuccesses >7) {     
       findtheposition(900, 400, 60,60);
        starLabel[1].setBounds(xpos,ypos,xwidth,yheight); }  
        if (theSuccesses >8) {     
       findtheposition(970, 400, 60, 60);
        starLabel[2].setBounds(xpos,ypos,xwidth,yheight); }                
 break; 
 }                                        // end switch
}                     // end writeinstructions 
//----------------------------------------------------------------------    

public void buttonsenabled() {
 // Enables every key, enter included, and sets areenabled, which the mouse listener checks before
 // accepting any key.
 for (int i =0; i<11; i++) 
    textbuttonLabel[i].setEnabled(true);
 buttonLabel[10].setEnabled(true);
 areenabled=true;
}                 // end buttonsenabled 

/**
 * Disables every key, enter included, and clears areenabled, so clicks on them are ignored.
 */
public void buttonsnotenabled( ) {
 for (int i =0; i<11;  i++) 
    textbuttonLabel[i].setEnabled(false); 
 buttonLabel[10].setEnabled(false);
 areenabled=false;
}                 // end buttonsnotenabled 
//------------------------------------------------------------------------

public void givehelp ( ) {
// Prepares the help panel for the clicked exercise: base image, exit and method buttons, and a
// prompt line. go3b, the counting-up method, is placed only when theCase1 is 1, meaning the
// minuend has more tens; go1b and go2b are always placed. ycoordinate and gostep are reset so the
// next go press starts at step 1.
fontSize = (int)(30.0f*xpixel);  
  for (int i=0;i<31;i++)  {
       texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
       texthelpLabel[i].setHorizontalAlignment( SwingConstants.LEFT );        
       }                             
      findtheposition(180,10, 1070, 570);
      baseLabel.setBounds(xpos,ypos,xwidth,yheight);
      
      findtheposition(230,520, 50, 40);
      exithelpb.setBounds(xpos,ypos,xwidth,yheight);       
      findtheposition(290,470, 50, 40);
      go2b.setBounds(xpos,ypos,xwidth,yheight);  
      findtheposition(290,520, 50, 40);
      go1b.setBounds(xpos,ypos,xwidth,yheight); 
      if    (theCase1==1) { 
      findtheposition(290,420, 50, 40);
      go3b.setBounds(xpos,ypos,xwidth,yheight);
      }   
    findtheposition(350, 520, 800, 40); 
    texthelpLabel[10].setText ("(click on the arrow if it is enabled)");
    texthelpLabel[10].setBounds(xpos,ypos,xwidth,yheight);    
    ycoordinate = 30;
    gostep = 0;  
}// end givehelp


 /**
  * Hides every instruction and help component and restores the main buttons. Play is re-enabled
  * only outside stage 2 and the end button only in stage 2, so a test in progress can be ended but
  * not restarted from here.
  */
 public void clearinstructions ( ) {
                  instructionsLabel.setBounds(0,0,0,0);
                  exithelpb.setBounds(0,0,0,0);
                  gob.setBounds(0,0,0,0);
                  go1b.setBounds(0,0,0,0);
                  go2b.setBounds(0,0,0,0);
                  go3b.setBounds(0,0,0,0);
                  instructions1b.setEnabled(true);  
        for (int i=1;i<11;i++) 
          lineLabel[i].setBounds(0,0,0,0);                                               
                  exitb.setEnabled(true);
                  baseLabel.setBounds(0,0,0,0);
        for (int i=0;i<31;i++)  {
           texthelpLabel[i].setBounds(0,0,0,0);
           helpLabel[i].setBounds(0,0,0,0);
        }
        for (int i=0;i<11;i++) {
        texthelpLabel[i].setBounds(0,0,0,0); 
        verticallineLabel[i].setBounds(0,0,0,0); 
        linenumberLabel[i].setBounds(0,0,0,0);
        unitarcLabel[i].setBounds(0,0,0,0);                     
        }
        numberlinebaseLabel.setBounds(0,0,0,0);
        numberlineLabel.setBounds(0,0,0,0);
        arcLabel.setBounds(0,0,0,0);
        go2b.setBounds(0,0,0,0);
        if (stage != 2) 
                playb.setEnabled(true);
        homeb.setEnabled(true); 
        exitb.setEnabled(true); 
        instructions1b.setEnabled(true);
        if (stage == 2)
               theendb.setEnabled(true);
        starLabel[1].setBounds(0,0,0,0); 
        starLabel[2].setBounds(0,0,0,0);             
            
 }                        // end clearinstructions 
//-----------------------------------------------------------------------------------------------

//-------- to define the string date ---------------

public void finddateString ( ){   
    // Formats today as day-month-year, with two-digit day and month separated by dashes. The
    // result contains no comma, which the comma-separated history line relies on.
    Date dateNow = Calendar.getInstance().getTime();
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");       
    strDate = formatter.format( dateNow);
    }       //-- end finddateString -------

//-------- to find the successes in the test -----------------------------
public void findthesuccesses( ){
   // Counts positions 1 to 10 whose number matches the result and whose text is non-empty, so an
   // untouched position is not counted.
   theSuccesses=0;
    for (int i=1;i<11;i++)  
         if (theAnswer[i]==theRezult[i] & theAnswerst[i]!="")
            theSuccesses++;
    }       //-- end findthesuccesses -------

//--------------------------------------------------      

public void imagesrun () {
 // Resets the per-test typing state, lays out the keypad and draws new exercises. It then shows
 // either the first-time instructions (stage 1, with keypad and buttons disabled until gob) or the
 // exercises directly (stage 2).
 exerciseison=true;
 issolving=false;
 for (int i=0;i<17;i++)
    alldigits[i]=0;
 for (int i=0;i<11;i++) {
    thedigit[i][1]=-1;
    thedigit[i][2]=-1;
    thedigit[i][3]=-1;
    stofposition[i]="";   
} 
 // Key i sits at x 345 plus 65 times i on the row at y 630, so digits 0 to 9 run from 345 to 930
 // and enter, index 10, sits at 995.
 for (int i=0; i<11;i++) {
      fontSize = (int)(44.0f*xpixel);
      textbuttonLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
      buttonLabel[i].setIcon(nullIconY);
      if (i<10)
          textbuttonLabel[i].setText(Integer.toString(i));
      findtheposition(345+i*65,630, 60, 50);    
      buttonLabel[i].setBounds(xpos,ypos,xwidth,yheight);
     textbuttonLabel[i].setBounds(xpos,ypos,xwidth,yheight);          
 }
      buttonLabel[10].setIcon(enterIcon); 
      findtheposition(330,620, 740, 70);
      answersPanelLabel1.setBounds(xpos,ypos,xwidth,yheight);
 defineexercise (); 
 theendb.setEnabled(false);  
 exitb.setEnabled(false);
 
 if (firsttime) {
   stage=1;   
   instructions1b.setEnabled(false); 
   homeb.setEnabled(false);   
   buttonsnotenabled();
   writeinstructions(1);}
 else  {
   stage=2;           
   exitb.setEnabled(true); 
   homeb.setEnabled(true); 
   instructions1b.setEnabled(true);          
   writeexercises();
   issolving=true;
 }            
}     

/**
 * Hides the history table, its headers, both arrows and the stars; table cells move to x -1000,
 * which places them outside the frame.
 */
public void clearHistoryDisplay ( ){
  for (int i=1;i<4;i++) {
      explainPanelLabel[i].setBounds(-1000,0,0,0);
      explainLabel[i].setBounds(-1000,0,0,0);
  }


     for (int i=1;i<11;i++) 
      for (int j=1;j<4;j++) {
           historyLabel [i][j].setBounds(-1000,0,0,0);
           texthistoryLabel  [i][j].setBounds(-1000,0,0,0);       
      }  
  downarrowLabel.setBounds(0,0,0,0);   
  uparrowLabel.setBounds(0,0,0,0);  
  starLabel[1].setBounds(0,0,0,0); 
  starLabel[2].setBounds(0,0,0,0);             
  
}  // end clearHistoryDisplay
//  --------------------- now we display the choices ---------------------

public void screenForChoices ( ){ 
    // Builds the start screen: a blue left half with the title panel, a light blue right half for
    // the history table, and the HISTORY and CLEAR HISTORY buttons above it. Keypad, help and
    // history items are hidden first.
    clearHistoryDisplay();  
    playb.setEnabled(true);                                 
  //------------------- choices ---------------------------
  for (int i=1;i<4;i++) {
      explainPanelLabel[i].setBounds(0,0,0,0);
      explainLabel[i].setBounds(0,0,0,0);
  } 
  explainPanel1.setBounds(-1000,0,0,0);
  explainLabel1.setBounds(-1000,0,0,0);
    
  for (int i=0;i<11; i++) {
      textbuttonLabel[i].setBounds(-1000,0,0,0);
      buttonLabel[i].setBounds(-1000,0,0,0);
    }  
//delete history and helping text 
     for (int i=1;i<11;i++) 
      for (int j=1;j<4;j++) {
           historyLabel [i][j].setBounds(-1000,0,0,0);
           texthistoryLabel  [i][j].setBounds(-1000,0,0,0);       
      }  
   for (int i = 0; i< 21; i++) {
            helpLabel[i]. setBounds(-1000,0,0,0);   
            texthelpLabel[i].setBounds(-1000,0,0,0); 
           
    }                  
   opLabel.setBounds(-1000,0,0,0);
   op2Label.setBounds(-1000,0,0,0);
//----------------------------------------------------------------------------------    
    backgroundPanelLabel.setBounds(0,0,screenW/2,screenH); 
    backgroundPanelLabel.setIcon(blueIcon);
    historyPanelLabel.setIcon(lightblueIcon);
    historyPanelLabel.setBounds(screenW/2,0,screenW/2,screenH);

         findtheposition(70,160,530,80);
         infoPanelLabel.setBounds(xpos,ypos,xwidth,yheight);           
         fontSize = (int)(22.0f*xpixel);
         infoLabel1.setFont(new Font("Serif", Font.BOLD, fontSize));
         infoLabel1.setForeground(Color.blue);
         infoLabel1.setHorizontalAlignment( SwingConstants.CENTER );
         infoLabel1.setVerticalAlignment( SwingConstants.CENTER );
         infoLabel1.setText ("SUBTRACTION OF 2-DIGIT NUMBERS");
         infoLabel2.setFont(new Font("Serif", Font.BOLD, fontSize));
         infoLabel2.setForeground(Color.blue);
         infoLabel2.setHorizontalAlignment( SwingConstants.CENTER );
         infoLabel2.setVerticalAlignment( SwingConstants.CENTER );  
         infoLabel2.setText ("");  
         findtheposition(70,175, 530, 40);
         infoLabel1.setBounds(xpos,ypos,xwidth,yheight);
         findtheposition(70,200, 530, 40);
         infoLabel2.setBounds(xpos,ypos,xwidth,yheight);  

    findtheposition(700,20,170,30);
    historyb.setBounds(xpos,ypos,xwidth,yheight); 
    findtheposition(890,20,250,30);
    newhistoryb.setBounds(xpos,ypos,xwidth,yheight);    

    clearHistoryDisplay(); 
 
}   // end  screenForChoices
//-------------end of the choices frame 

// delete everything from answers panel  
public void clearScreenOfplay ( ){
                   // Hides rows 1 to 16 of the exercise grid and resets the typed texts and the
                   // tiles to IconO, so a new test starts with empty cells.
                   for (int i=1;i<17;i++) { 
                      operationPanelLabel [i].setBounds(0,0,0,0);  
                      textnumberLabel [i][1].setBounds(0,0,0,0);
                      textoperLabel [i].setBounds(0,0,0,0);
                      textnumberLabel [i][2].setBounds(0,0,0,0);
                      textequalLabel [i].setBounds(0,0,0,0);
                      textnumberLabel [i][3].setBounds(0,0,0,0); 
                      textnumberLabel [i][3].setText(""); 
                      answerLabel[i][1].setBounds(0,0,0,0); 
                      answerLabel[i][1].setIcon(IconO);
                      textnumberLabel [i][4].setBounds(0,0,0,0); 
                      answerLabel[i][2].setBounds(0,0,0,0); 
                      } 
                starLabel[1].setBounds(0,0,0,0); 
                starLabel[2].setBounds(0,0,0,0);          
    }         //-----end clearScreenOfplay ---------------------
      
/**
 * Hides the help base, the exit and go buttons, the first 21 help label pairs and the stars.
 */
public void clearhelp ( ){              
                   baseLabel.setBounds(0,0,0,0);  
                   selectionLabel.setBounds(0,0,0,0); 
                   exithelpb.setBounds(0,0,0,0); 
                   gob.setBounds(0,0,0,0);
                  for (int i=0;i<21;i++) {
                      helpLabel[i]. setBounds(-1000,0,0,0);   
                      texthelpLabel[i].setBounds(-1000,0,0,0); 
                } 
                starLabel[1].setBounds(0,0,0,0); 
                starLabel[2].setBounds(0,0,0,0);             
  }                        // end clearhelp 
        
//---- now the imags to run ------------------------------------

public void screenForPlay( ) {
  
  // Hides the choice-screen items and splits the frame into a wall over the top 75 percent and a
  // floor below. It places home, instructions and end down the left side, then starts a test
  // through imagesrun.
  clearHistoryDisplay(); 
  backgroundPanelLabel.setBounds(-3000,0,0,0); 
    historyPanelLabel.setBounds(-3000,0,0,0);
    historyb.setBounds(-400,0,0,0);
    newhistoryb.setBounds(-400,0,0,0);
    infoPanelLabel.setBounds(-3000,0,0,0);
    backgroundPanelLabel.setBounds(-1000,0,0,0); 
    historyPanelLabel.setBounds(-1000,0,0,0);
    infoLabel1.setBounds(-1000,0,0,0);
    infoLabel2.setBounds(-1000,0,0,0);  
    wallPanelLabel.setBounds(0,0,screenW,(int) (0.75 * screenH));
    floorPanelLabel.setBounds(0,(int) (0.75 * screenH),screenW, (int) (0.25 * screenH)); 
    findtheposition(20, 135, 65, 55);
    homeb.setBounds(xpos,ypos,xwidth,yheight); 
    findtheposition(20, 200, 65, 55);
    instructions1b.setBounds(xpos,ypos,xwidth,yheight);
    instructions1b.setEnabled(true); 
    findtheposition(20, 265, 65, 55);
    theendb.setBounds(xpos,ypos,xwidth,yheight);  
    theendb.setEnabled(true);       
    imagesrun ( );  
 }  //-------end screenForPlay------------        

/**
 * Opens the file for writing and closes it, which leaves an empty history file; readhistoryfile
 * calls this when the file cannot be opened for reading.
 */
public void initialiseHistory(  ){
  HistoryData hi= new HistoryData();
  hi.openfile();
  hi.closefile();
 }              //  end  initialiseHistory

///////////////////////////////////////////////////////////////////////////////
  //--------deal with writin the history of test ------------------
  //-- get existing data in history file--------------

public void Dealwritehistoryfile( ){
      // Rewrites the whole history file. Existing records are first read into stdate, succ and
      // sec, then a writer that truncates the file writes them back followed by the new record.
      // The read must finish before openfile, because opening truncates the file, and addRecord
      // writes through the Formatter that openfile sets.
      history.readhistoryfile();   
      HistoryData hi= new HistoryData();
        hi.openfile();
       // Records are 1-based, so indices 1 to allrecords are written back in file order and the
       // new record becomes the last line.
       for (int i = 1;i<allrecords+1; i++)
           hi.addRecord(stdate[i],succ[i],sec[i]);        
       hi.addRecord(strDate,theSuccesses,theSeconds);
       hi.closefile();      
    }           // end Dealwritehistoryfile
//---------------------------------------------

public void makesttime ( ){
    // Turns each record's seconds into display text: 125 gives "2  m. and 5 s.", and 45 gives "45
    // s." because a minute count of 0 is left out.
    int min =0, secs =0;
    for (int i =1;i<allrecords+1;i++) {
     min = sec[i]/60;
     secs = sec[i]%60;
     String sttim1="";
     if (min>0)
       sttim1=Integer.toString (min)+"  m. and ";
      String sttim2=Integer.toString (secs)+" s.";
      sttime[i]=sttim1+sttim2;
    }
  }  // end makesttime

public void displayHistory ( ){
     // Reads the file again so the table reflects any change, then lays out the headers and up to
     // ten rows starting 120 units down, 50 units apart.
     history.readhistoryfile();
    fontSize = (int)(26.0f*xpixel); 
    for (int i=1;i<11;i++) 
      for (int j=1;j<4;j++)
        texthistoryLabel  [i][j].setFont(new Font("Serif", Font.BOLD, fontSize));
    fontSize = (int)(24.0f*xpixel); 
    for (int i=1;i<4;i++)  
         explainLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
    explainLabel[1].setText("date");   
    explainLabel[2].setText("succ. in 10 exercises");   
    explainLabel[3].setText("time");  
    makesttime();
    findtheposition(700,70,170,40);
    explainLabel[1].setBounds(xpos,ypos,xwidth,yheight);
    explainPanelLabel[1].setBounds(xpos,ypos,xwidth,yheight);
    findtheposition(890,70,240,40);
    explainLabel[2].setBounds(xpos,ypos,xwidth,yheight);
    explainPanelLabel[2].setBounds(xpos,ypos,xwidth,yheight);
    findtheposition(1150,70,180,40);
    explainLabel[3].setBounds(xpos,ypos,xwidth,yheight);
    explainPanelLabel[3].setBounds(xpos,ypos,xwidth,yheight); 
//
   int l =1,kk =70; 
   // With more than ten records only the last ten are shown, starting at allrecords minus 9, and
   // the arrows appear. Up is disabled because the newest records already show, and down is
   // enabled. Example: 14 records show records 5 to 14.
   if (allrecords>10) {
    l = allrecords-9;
    findtheposition(940,630,40,60);
             
    downarrowLabel.setBounds(xpos,ypos,xwidth,yheight);
    findtheposition(1040,630,40,60);  
    uparrowLabel.setBounds(xpos,ypos,xwidth,yheight); 
    uparrowLabel.setEnabled(false);
    downarrowLabel.setEnabled(true);}   
   theFirst=l;
   int j=0;
    // j counts table rows from 1 while i walks the record indices, so the table has allrecords
    // minus l plus 1 rows, at most 10.
    for (int i=l;i<allrecords+1;i++) {
       j++;
    findtheposition(700,kk+50*j,170,40);
    historyLabel[j][1].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel  [j][1].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel[j][1].setText(stdate[i]);
    
    findtheposition(890,kk+50*j,240,40);
    historyLabel[j][2].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel  [j][2].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel[j][2].setText(Integer.toString(succ[i]));
                      
    findtheposition(1150,kk+50*j,180,40);
    historyLabel[j][3].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel  [j][3].setBounds(xpos,ypos,xwidth,yheight);
    texthistoryLabel[j][3].setText(sttime[i]);
      } 
}   // end  displayHistory
//-----------------------------------------------------------     
          
 //-----------  Mouse Listener ----------------------------

   class theMouseListener extends MouseInputAdapter
  {
     public theMouseListener(){}
      
  /**
   * Handles label clicks on the history arrows, the circle pair, the answer cells and the keypad
   * keys. The checks run one after another against the event source; the answer-cell loop and the
   * keypad block run for every click but act only on a matching source.
   */
  public void mouseClicked( final MouseEvent event )
      {
   // Scrolls the table one record back: rows are refilled from theFirst minus 1 onward, and
   // theFirst decreases. Example: theFirst 5 then shows records 4 to 13. Each arrow is then
   // enabled or disabled at its end, 1 or allrecords minus 9.
   if (event.getSource( ) == downarrowLabel) {      
      int l = theFirst-1;
      if (theFirst>1) {        
        for (int j=1;j<11;j++){
        texthistoryLabel[j][1].setText(stdate[l]);
        texthistoryLabel [j][2].setText(Integer.toString(succ[l]));
        texthistoryLabel [j][3].setText(sttime[l]);
        l++;
    }
      theFirst--;
      if (theFirst==allrecords-9) uparrowLabel.setEnabled(false);
      else uparrowLabel.setEnabled(true);  
  
      if (theFirst == 1) downarrowLabel.setEnabled(false);
      else downarrowLabel.setEnabled(true);  
      }        
   }
   // Scrolls one record forward: rows show theFirst plus 1 through theFirst plus 10 and theFirst
   // increases, stopping at allrecords minus 9, where the newest record is in the last row.
   if (event.getSource( ) == uparrowLabel) {      
      int l = theFirst;
      if (theFirst< allrecords-9) {
        for (int j=1;j<11;j++){
        l++;
       texthistoryLabel[j][1].setText(stdate[l]);
       texthistoryLabel [j][2].setText(Integer.toString(succ[l]));
       texthistoryLabel [j][3].setText(sttime[l]);
      }
      theFirst++;
      if (theFirst==allrecords-9) uparrowLabel.setEnabled(false);
      else uparrowLabel.setEnabled(true);      
      if (theFirst == 1) downarrowLabel.setEnabled(false);
      else downarrowLabel.setEnabled(true);  
      }  
   
    }

 // The two circles act as a pair: the clicked one gets the dotted icon and the other the plain
 // one.
 if (event.getSource( ) == circle1Label){
       
        circle1Label.setIcon(circledotIcon);
        circle2Label.setIcon(circleWIcon); 
 }
 if (event.getSource( ) == circle2Label){
        circle1Label.setIcon(circleWIcon);
        circle2Label.setIcon(circledotIcon);        
 }

              // Answer cells of rows 1 to 16 are checked. During the test, a click on the current
              // cell removes its last digit. A click on another cell marks the current one as
              // given, moves the typing position to the clicked cell, marks that cell as not given
              // and removes its last digit too.
              for (int j1 = 1; j1 <17; j1++)
               if (event.getSource( ) == textnumberLabel [j1][3]){                  
                 if (issolving ){
                    if (j1 == postowrite)
                       deletedigit ();
                   else {                       
                     answerLabel[postowrite][1].setIcon(IconO);
                     isgivenanswer [postowrite] = true;
                     postowrite = j1;
                     isgivenanswer [postowrite] = false;
                     answerLabel[postowrite][1].setIcon(IconG);
                     deletedigit (); 
                } 
            }
             // after the end of the test, a click on a wrong answer opens the help
             if (!exerciseison & (!issolving & !(theAnswer [j1] == theRezult [j1] & theAnswerst[j1] !="")) ) {            
                  // The case flags and the digit table come from the clicked exercise. Example: 52
                  // minus 37 has tens 5 and 3, so theCase1 is 1, and units 2 below 7, so theCase2
                  // is 2; the numdigit rows become 5 2, 3 7 and 1 5.
                  int i1 =  number [j1][1]; int k1 =  number [j1][2]; 
                  theCase1 = 1;
                  if (i1/10-k1/10<1)
                      theCase1 = 2;
                  int  i2 =  i1%10; int k2 =  k1%10;   
                  theCase2 = 1;
                  if (i2<k2)
                       theCase2 = 2; 
               numdigit [1][1] = i1/10; numdigit [1][2] = i2;
               numdigit [2][1] = k1/10; numdigit [2][2] = k2;
               numdigit [3][1] = (i1-k1)/10; numdigit [3][2] = (i1-k1)%10;
                   
             // Earlier panels are cleared first. The main buttons, which clearinstructions
             // re-enables, are then disabled again while help is open, and postowrite is set to
             // the clicked row so the help runnables read its numbers.
             clearinstructions ( );             
            
             ycoordinate = 0;
             gostep = 0;
             go1b.setEnabled(true);
             go2b.setEnabled(true);
             go3b.setEnabled(true);
             playb.setEnabled(false); 
             homeb.setEnabled(false);
             exitb.setEnabled(false);
             instructions1b.setEnabled(false);
             exithelpb.setEnabled(true); 
             postowrite=j1;   
             givehelp (); 
                //   ---------------------------------------------------
            }  
           }                 // end j1         
              // Keys are accepted only while the keypad is enabled and a position is free. A digit
              // key appends to the current position when fewer than three digits are there; enter
              // appends nothing. The digits are then recombined into a number, so 1 and 5 give 15.
              if (areenabled & postowrite<17) {        
                for (int j1=0; j1<11; j1++)    
                  if (event.getSource( ) == textbuttonLabel[ j1 ] ) {
                    issolving=true;                   
                    int l = 0;
                    if (j1 <10 & alldigits [postowrite] <3)  {
                       alldigits [postowrite]++;
                       thedigit [postowrite][alldigits [postowrite]] = j1;
                    }
                   if (alldigits [postowrite] ==1)
                      l = thedigit [postowrite][1];
                   if (alldigits [postowrite] ==2)
                      l = 10 * thedigit [postowrite][1] +
                          thedigit [postowrite][2]; 
                   if (alldigits [postowrite] ==3)
                      l = 100 * thedigit [postowrite][1] + 10 * thedigit [postowrite][2] + thedigit [postowrite][3]; 
//  
                   String st=Integer.toString(l);   
                   // A two-digit entry starting with 0 keeps the leading zero in the text: 0 then
                   // 7 shows "07" while the numeric answer is 7.
                   if (alldigits [postowrite] ==2 & thedigit [postowrite][1] ==0) { 
                     st= Integer.toString(0)+st;  
                   }           
                   if (j1<10) writenumber (st);  
                   stofposition[postowrite]=st; 
                   theAnswer[postowrite]= Integer.valueOf (st);
                   theAnswerst[postowrite] = st;

                   // Enter confirms the position and turns its tile to IconO, then moves typing to
                   // the first position still unconfirmed or empty and marks it with IconG. When
                   // none remains, postowrite becomes 17 and further keys are ignored.
                   if (j1==10) {                    // enter has pressed 
                   answerLabel[postowrite][1].setIcon(IconO);
                   theAnswerst[postowrite] = st;
                   isgivenanswer [postowrite] = true;
                   findthenextfreeposition();
                   if (postowrite <17) {
                       answerLabel[postowrite][1].setIcon(IconG);                     
                   }                    
            } 
     } 
  }                             //---end    areenabled
      }      

          /**
           * The other mouse events need no action.
           */
          public void mouseReleased( final MouseEvent event )
      { 
      }

      public void mousePressed( final MouseEvent event )
      {            
      }
      
      public void mouseDragged( final MouseEvent event )
      {
       }
  
      public void mouseEntered( final MouseEvent event )
      {
      } 
      
      public void mouseExited( Event event )
      {  
              }   

       }                                   // end theMouseListener
 
  /**
   * Counting-up explanation, one line per go3b press: from the subtrahend up to the next ten, then
   * up to the minuend's ten, then up to the minuend, and finally the sum of the three jumps.
   * Example 52 minus 37: 37 to 40 adds 3, 40 to 50 adds 10, 50 to 52 adds 2, and 3 + 10 + 2 gives
   * 15.
   */
  class givehelp3 implements Runnable {  
     public void  run ( ) {  
         // This runs on the event thread, called by the button, so each press shows its own step.
         fontSize = (int)(30.0f*xpixel);  
     for (int i=0;i<31;i++)  {
       texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
       texthelpLabel[i].setHorizontalAlignment( SwingConstants.LEFT ); 
       texthelpLabel[i].setForeground(Color.blue);        
       }    
                   // Numbers are read from the exercise at postowrite, which the answer click set
                   // to the clicked row.
                   int i1 =  number [postowrite][1]; int i2 =  i1%10;
                   int j1 =  number [postowrite][2]; int j2 =  j1%10;
                   String sti="";
                   String stj="";
                   String stz="";
                   String sta="";
      if ( gostep==1){
              sti=Integer.toString(i1);
              stj=Integer.toString(j1);
              sta=sti+" - "+stj+"  = ";
              findtheposition(230, 30, 1000, 40);       
              texthelpLabel [1].setText(sta);  
              texthelpLabel [1].setBounds(xpos,ypos,xwidth,yheight);
      } 
      if (gostep==2){
              sti=Integer.toString(j1); 
              stj=Integer.toString(j1+10-j2); 
               sta="From the number "+sti+" to go to the number "+ stj;
              findtheposition(230, 70, 800, 40);       
              texthelpLabel [2].setText(sta);  
              texthelpLabel [2].setBounds(xpos,ypos,xwidth,yheight); 
       }  
       if (gostep==3){
              stz=Integer.toString(10-j2);
              sta="we must add "+stz;
              findtheposition(230, 110, 800, 40);       
              texthelpLabel [3].setText(sta);  
              texthelpLabel [3].setBounds(xpos,ypos,xwidth,yheight); 
              ycoordinate = 110;
       }  

       // Steps 4 and 5 apply only when the tens differ by more than 1; otherwise gostep advances
       // within the same press and falls through to step 6. Example 43 minus 38: 38 to 40 adds 2,
       // step 6 goes from 40 to 43 adding 3, and step 8 shows 2 + 3.
       if (gostep==4){
            if (i1/10-j1/10>1) {
              sti=Integer.toString(j1+10-j2);
              stj=Integer.toString(i1-i2);
              sta="from the number "+ sti +" to go to the number "+stj;
              findtheposition(230, 150, 800, 40);       
              texthelpLabel [4].setText(sta);  
              texthelpLabel [4].setBounds(xpos,ypos,xwidth,yheight); 
            }
            else gostep++;
       }  

       if (gostep==5) {
            if (i1/10-j1/10>1) {
              // The middle jump is the minuend's ten minus the subtrahend's next ten: for 52 minus
              // 37, 50 minus 40 gives 10.
              stz=Integer.toString (i1-i2-j1-10+j2);
              sta="we must add "+stz;
              findtheposition(230, 190, 800, 40);       
              texthelpLabel [5].setText(sta);  
              texthelpLabel [5].setBounds(xpos,ypos,xwidth,yheight); 
              ycoordinate = 190;
              }
            else gostep++;
       }                          

       if (gostep==6){
           ycoordinate +=40;
              sti=Integer.toString(i1-i2);
              stj=Integer.toString(i1);
              sta="and from the number "+ sti +" to go to the number "+ stj;
              findtheposition(230,ycoordinate, 800, 40);       
              texthelpLabel [6].setText(sta);  
              texthelpLabel [6].setBounds(xpos,ypos,xwidth,yheight);         
             }  

       if (gostep==7){
              sti=Integer.toString(i2);
              ycoordinate +=40;
              sta="we must add "+sti;
              findtheposition(230,ycoordinate, 800, 40);       
              texthelpLabel [7].setText(sta);  
              texthelpLabel [7].setBounds(xpos,ypos,xwidth,yheight);}         
                          
        // stz, the middle addend, is dropped when the tens differ by less than 2, matching the
        // skipped steps; this last step also disables go3b.
        if (gostep==8){ 
          ycoordinate = ycoordinate + 40;
              sti=Integer.toString(10-j2);
              sta=
                   Integer.toString(i1-i2-j1-10+j2);
             stz=" + "+ sta;
             if (i1/10-j1/10<2) stz = "";                           
             stj=Integer.toString(i2); 
             String suf="Add the numbers  "+sti+stz+" + "+stj;                           
             findtheposition (230, ycoordinate, 800, 40);       
             texthelpLabel [8].setText(suf);  
             texthelpLabel [8].setBounds (xpos,ypos,xwidth,yheight);    
             ycoordinate =  ycoordinate + 40; 
             suf = "and you will find the answer.";
             findtheposition (230, ycoordinate, 800, 40);       
             texthelpLabel [9].setText(suf);  
             texthelpLabel [9].setBounds (xpos,ypos,xwidth,yheight); 
             go3b.setEnabled(false);
         }        
    } // end run                     
  }  // end givehelp3   

  /**
   * Vertical method without borrowing, for theCase2 1. It shows a heading, the digits in tens and
   * units columns with a rule and T and U labels, the units difference written under the rule, and
   * a closing line asking for the tens. Example 57 minus 32: 7 minus 2 gives 3 in the units
   * column.
   */
  class givehelp2a implements Runnable {  
     public void  run ( ) { 
      // Exceptions thrown while drawing a step are caught and ignored.
      try{
          fontSize = (int)(30.0f*xpixel);  
           for (int i=0;i<31;i++)  {
               texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
               texthelpLabel[i].setHorizontalAlignment( SwingConstants.LEFT );
               texthelpLabel[i].setForeground(Color.blue);         
             } 
   
          int i1 =  number [postowrite][1]; int i2 =  i1%10;
          int j1 =  number [postowrite][2]; int j2 =  j1%10;
          String stz="";
          String sta="";       
                 
         if ( gostep==1){
            sta="We will use the vertical way.";
            findtheposition(450, 30, 800, 40);       
            texthelpLabel [14].setText(sta);  
            texthelpLabel [14].setBounds(xpos,ypos,xwidth,yheight);
         } 
        
         if ( gostep==2){
                              
            texthelpLabel [1].setText(Integer.toString(numdigit [1][1]));
            texthelpLabel [2].setText(Integer.toString(numdigit [1][2]));
            texthelpLabel [3].setText(Integer.toString(numdigit [2][1]));
            texthelpLabel [4].setText(Integer.toString(numdigit [2][2]));
            texthelpLabel [5].setText(Integer.toString(numdigit [3][1]));
            texthelpLabel [6].setText(Integer.toString(numdigit [3][2]));


            findtheposition (250, 70, 30, 40);       
            texthelpLabel [1].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition (280, 70, 30, 40);       
            texthelpLabel [2].setBounds(xpos,ypos,xwidth,yheight);   
            findtheposition (250, 100, 30, 40);       
            texthelpLabel [3].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition (280, 100, 30, 40);       
            texthelpLabel [4].setBounds(xpos,ypos,xwidth,yheight);  
            // The rule under the digits is a 70 by 4 strip of blueIcon.
            findtheposition (240, 140, 70, 4);          
            helpLabel[19].setIcon(blueIcon);   
            helpLabel[19].setBounds(xpos,ypos,xwidth,yheight);        
            findtheposition(250, 180, 30, 40);   
            texthelpLabel[8].setText("T");     
            texthelpLabel[8].setBounds(xpos,ypos,xwidth,yheight); 
            findtheposition(278, 180, 30, 40);   
            texthelpLabel[9].setText("U");     
            texthelpLabel[9].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(210, 100, 30, 40);       
            texthelpLabel[10].setText("-");     
            texthelpLabel[10].setBounds(xpos,ypos,xwidth,yheight);
          }                   
       
       if ( gostep==3){      
              stz=Integer.toString(i2-j2);
              sta="We subtract the units and we find "+stz;
              findtheposition(450, 70, 800, 40); 
              texthelpLabel [15].setText(sta);
              texthelpLabel[15].setBounds(xpos,ypos,xwidth,yheight); 
       }

       if ( gostep==4){      
              stz=Integer.toString(i2-j2);
              sta="and we write in units  "+stz;
              findtheposition(450, 110, 800, 40); 
              texthelpLabel [16].setText(sta);
              texthelpLabel[16].setBounds(xpos,ypos,xwidth,yheight);
              findtheposition(280, 140, 30, 40); 
              texthelpLabel [11].setText(stz);
              texthelpLabel [11].setBounds(xpos,ypos,xwidth,yheight);
          }                           
       
      if (gostep==5){
          sta="Subtract the tens and you will find the answer.";
          findtheposition(450, 150, 800, 40);       
          texthelpLabel [18].setText(sta);  
          texthelpLabel [18].setBounds(xpos,ypos,xwidth,yheight); 
          go2b.setEnabled(false);
          } 
       }catch(Exception e){} 
   } // end run                         
   }  // end  givehelp2a
     
   /**
    * Vertical method with borrowing, for theCase2 2. Example 52 minus 37: 7 cannot come from 2, so
    * one ten is taken from the 5 tens and the 2 units become 12. The 5 is crossed with 4 written
    * above, the 2 is crossed with 12 written above, 12 minus 7 gives 5 under the units, and the
    * last line asks for the tens.
    */
   class givehelp2b implements Runnable {  
     public void  run ( ) {
       try{ 
          fontSize = (int)(30.0f*xpixel); 
          for (int i=0;i<29;i++)  {
               texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
               texthelpLabel[i].setHorizontalAlignment( SwingConstants.LEFT ); 
               }
          // Labels 29 and 30 carry the crossing slashes and get a larger red font; labels 0 to 28
          // keep the normal size.
          fontSize = (int)(40.0f*xpixel);
          for (int i=0;i<2;i++)  {
               texthelpLabel[29+i].setFont(new Font("Serif", Font.BOLD, fontSize));
               texthelpLabel[29+i].setForeground(Color.red);
               texthelpLabel[29+i].setHorizontalAlignment( SwingConstants.CENTER ); 
               }  
          int i1 =  number [postowrite][1]; int i2 =  i1%10;
          int j1 =  number [postowrite][2]; int j2 =  j1%10;
          String stj="";
         String stz="";  
         String stc="";      
         String sta="";       
             
         if ( gostep==1){
            sta="We will use the vertical way.";
            findtheposition(450, 30, 800, 40);       
            texthelpLabel [14].setText(sta);  
            texthelpLabel [14].setBounds(xpos,ypos,xwidth,yheight);
         } 

         if ( gostep==2){
            texthelpLabel [1].setText(Integer.toString(numdigit [1][1]));
            texthelpLabel [2].setText(Integer.toString(numdigit [1][2]));
            texthelpLabel [3].setText(Integer.toString(numdigit [2][1]));
            texthelpLabel [4].setText(Integer.toString(numdigit [2][2]));
            texthelpLabel [5].setText(Integer.toString(numdigit [3][1]));
            texthelpLabel [6].setText(Integer.toString(numdigit [3][2]));

            findtheposition (250, 70, 30, 40);       
            texthelpLabel [1].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition (280, 70, 30, 40);       
            texthelpLabel [2].setBounds(xpos,ypos,xwidth,yheight);   
            findtheposition (250, 100, 30, 40);       
            texthelpLabel [3].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition (280, 100, 30, 40);       
            texthelpLabel [4].setBounds(xpos,ypos,xwidth,yheight);  
            findtheposition (240, 140, 70, 4);          
            helpLabel[7].setIcon(blueIcon);   
            helpLabel[7].setBounds(xpos,ypos,xwidth,yheight);        
            findtheposition(250, 180, 30, 40);   
            texthelpLabel[8].setText("T");     
            texthelpLabel[8].setBounds(xpos,ypos,xwidth,yheight); 
            findtheposition(278, 180, 30, 40);   
            texthelpLabel[9].setText("U");     
            texthelpLabel[9].setBounds(xpos,ypos,xwidth,yheight);
            findtheposition(210, 100, 30, 40);       
            texthelpLabel[10].setText("-");     
            texthelpLabel[10].setBounds(xpos,ypos,xwidth,yheight);
          }                     

       if ( gostep==3){      
            stz=Integer.toString(i2);
            stj=Integer.toString(j2);
            sta="Because we can not subtract the number  "+stj+ " from the number "+stz;
            findtheposition(450, 70, 800, 40); 
            texthelpLabel [15].setText(sta);
            texthelpLabel[15].setBounds(xpos,ypos,xwidth,yheight);     

            stz=Integer.toString(i1/10);
            sta="we get 1 ten (10 units) from  the "+stz+" tens ";
            findtheposition(450, 110, 800, 40); 
            texthelpLabel [16].setText(sta);
            texthelpLabel[16].setBounds(xpos,ypos,xwidth,yheight);
       }     
       
      if (gostep==4){
            stz=Integer.toString(i2); 
        stj=Integer.toString(i2+10);  
        sta="and we add it to the "+stz+" units which become "+stj;
        findtheposition(450, 150, 800, 40);  
        texthelpLabel [17].setText(sta);     
        texthelpLabel [17].setBounds(xpos,ypos,xwidth,yheight);
      } 
                
      if (gostep==5){
           // (i1 - 10) / 10 is the tens left after borrowing: (52 - 10) / 10 = 4.
           stz=Integer.toString((i1-10)/10);  
           stj=Integer.toString(i2+10);  
           sta="Now we have  "+stz+" tens and "+stj+ " units" ;
           findtheposition(450, 190, 800, 40);       
           texthelpLabel [18].setText(sta);  
           texthelpLabel [18].setBounds(xpos,ypos,xwidth,yheight); 
          }

      if (gostep==6){
          findtheposition(245, 70, 30, 40);  
          texthelpLabel [29].setText("/");     
          texthelpLabel [29].setBounds(xpos,ypos,xwidth,yheight); 
          findtheposition(250, 40, 30, 40);   
          texthelpLabel [19].setText(Integer.toString((i1-10)/10)); 
          texthelpLabel [19].setBounds(xpos,ypos,xwidth,yheight);
       }

       if (gostep==7){
          findtheposition(275, 70, 30, 40);  
          texthelpLabel [30].setText("/");     
          texthelpLabel [30].setBounds(xpos,ypos,xwidth,yheight); 
           findtheposition(270, 40, 40, 40);   
           texthelpLabel [20].setText(Integer.toString(i2+10)); 
           texthelpLabel [20].setBounds(xpos,ypos,xwidth,yheight);
       }
       
       if (gostep==8){
           stz= Integer.toString(i2+10); 
           stj=Integer.toString(j2);
           stc=Integer.toString(i2+10-j2);
           sta="We subtract from "+stz+" units "+ stj + " units and we find "+stc;
           findtheposition(450, 230, 820, 40);       
           texthelpLabel [21].setText(sta);  
           texthelpLabel [21].setBounds(xpos,ypos,xwidth,yheight);            
            findtheposition(280, 140, 30, 40);   
            texthelpLabel [22].setText(stc); 
            texthelpLabel [22].setBounds(xpos,ypos,xwidth,yheight);        
       }

       if ( gostep==9){      
          sta="Subtract the tens and you will find the answer. ";
          findtheposition(450, 270, 800, 40);  
          texthelpLabel [23].setText(sta);
           texthelpLabel[23].setBounds(xpos,ypos,xwidth,yheight); 
           go2b.setEnabled(false);
          } 
       } catch(Exception e){}  
   } // end run                          
   }  // end  givehelp2b
  
  /**
   * Splitting method for go1b. Each number is split into tens and units, with a ten borrowed into
   * the units when theCase2 is 2. The tens and units are subtracted separately, and stbasic grows
   * into the full equation shown on texthelpLabel[5]. Example 52 minus 37 ends as 52 - 37 = 40 +
   * 12 - 30 - 7 = 10 + 5.
   */
  class givehelp1 implements Runnable {  
     public void  run ( ) { 
      try{ 
          fontSize = (int)(30.0f*xpixel);  
     for (int i=0;i<21;i++) {
       texthelpLabel[i].setFont(new Font("Serif", Font.BOLD, fontSize));
       texthelpLabel[i].setHorizontalAlignment( SwingConstants.LEFT );         
       }                             
                   int i1 =  number [postowrite][1]; int i2 =  i1%10;
                   int j1 =  number [postowrite][2]; int j2 =  j1%10;
                   String sti="";
                   String stj="";
                   String stz="";
                   String sta="";
    
         if ( gostep==1){ 
                 sti=Integer.toString( i1 );
                 stj=Integer.toString( j1 );          
              sta=sti+" - "+stj+"  = ";
        
                 findtheposition(230, 30, 1000, 40);       
                 texthelpLabel [1].setText(sta);  
                 texthelpLabel [1].setBounds(xpos,ypos,xwidth,yheight);
                 ycoordinate = 30;
                 stbasic =  sta;
         
          } 
        if (gostep==2){
          // Without borrowing the minuend splits into its tens and units, so 57 becomes 50 + 7.
          // With borrowing one ten moves to the units, so 52 becomes 40 + 12, using i4 = i1 - 10 -
          // i2 and i5 = i2 + 10.
          if (theCase2==1){
             sti="We write " + Integer.toString(i1)+" as ";
             stj=Integer.toString( i1-i2  )+" + "+ Integer.toString(i2);
             sta=sti+stj;
             findtheposition(230, 70, 400, 40);       
             texthelpLabel [2].setText(sta);  
             texthelpLabel [2].setBounds(xpos,ypos,xwidth,yheight);
             stbasic=stbasic+Integer.toString( i1-i2  )+" + "+Integer.toString(i2)+" - "; 
             ycoordinate = 70;  }
          else
          {stj=Integer.toString(i2 );
           stz=Integer.toString(j2 );
           sta="Because we can not subtract the number "+stz+ " from the number  "+stj;
           findtheposition(230, 70, 1000, 40);       
           texthelpLabel [19].setText(sta); 
           texthelpLabel [19].setBounds(xpos,ypos,xwidth,yheight);
            int i4=i1-10-i2;
            int i5=i2+10;
            sta="we write the number "+ Integer.toString(i1)+ " as "+Integer.toString(i4)+" + "+Integer.toString(i5);
             findtheposition(230, 110, 1000, 40);       
             texthelpLabel [2].setText(sta);  
             texthelpLabel [2].setBounds(xpos,ypos,xwidth,yheight);
             stbasic=stbasic+ Integer.toString(i4)+" + "+Integer.toString(i5)+" - ";
             ycoordinate =110;
          }  
     }
 
      if (gostep==3){
              stj=Integer.toString(j1-j2)+" + "+Integer.toString( j2 );
              sti= Integer.toString(j1);
              ycoordinate =  ycoordinate + 40;
              sta="and we write  "+sti+" as "+stj;
              findtheposition(230, ycoordinate, 1000, 40);       
              texthelpLabel [3].setText(sta);  
              texthelpLabel [3].setBounds(xpos,ypos,xwidth,yheight);  
              stbasic=stbasic+ Integer.toString(j1-j2)+" - "+Integer.toString(j2)+" = "; 
         } 
           
       if (gostep==4){
              sta="and the subtraction now is:";
              ycoordinate =  ycoordinate + 40; 
              findtheposition (230, ycoordinate, 1000, 40);       
              texthelpLabel [4].setText(sta);  
              texthelpLabel [4].setBounds(xpos,ypos,xwidth,yheight);             
        }                   

       if ( gostep==5) {    
          ycoordinate =  ycoordinate + 40;
          findtheposition(230, ycoordinate, 1000, 40);       
          texthelpLabel[5].setText(stbasic);  
          texthelpLabel[5].setBounds(xpos,ypos,xwidth,yheight);   
         }      

       // In the borrowing case the tens part is 10 lower: 40 - 30 = 10 for 52 minus 37, against 50
       // - 30 = 20 for 57 minus 32.
       if ( gostep==6){   
              stz=Integer.toString( i1-i2  );
              if (theCase2==2) { stz=Integer.toString( i1-i2 -10 );}
              sti=Integer.toString( j1-j2);
              stj= Integer.toString(i1-i2-j1+j2);
              if (theCase2==2) { 
              stj= Integer.toString(i1-i2-10-j1+j2);    }
               sta="We subtract the numbers: "+ "  "+stz+" - "+sti+" and we find "+stj; 
              ycoordinate =  ycoordinate + 40; 
              findtheposition(230, ycoordinate, 1000, 40);       
              texthelpLabel [6].setText(sta);  
              texthelpLabel [6].setBounds(xpos,ypos,xwidth,yheight);              
           }

        if ( gostep==7){
           
                stj= Integer.toString(i1-i2-j1+j2);
                if (theCase2==2) stj=Integer.toString(i1-i2-10-j1+j2);
                stbasic=stbasic+stj+" + ";
              texthelpLabel[5].setText(stbasic);
           }

          if (gostep==8){
              stj=  Integer.toString (i2);
                  if (theCase2==2) stj= Integer.toString (i2+10);
              String stj1= Integer.toString(j2);
              // The units result is taken as the last digit of the difference, (i1 - j1) % 10,
              // which equals the units subtraction in both cases: 12 - 7 = 5 and (52 - 37) % 10 =
              // 5.
              String stj2=Integer.toString((i1-j1)%10);
               sta="We subtract the numbers: "+ "  "+stj+" - "+stj1+" and we find "+stj2;  
              stbasic=stbasic+ stj2;
              ycoordinate =  ycoordinate + 40; 
              findtheposition(230, ycoordinate, 1000, 40);       
              texthelpLabel [8].setText(sta);  
              texthelpLabel[8].setBounds(xpos,ypos,xwidth,yheight);  
             } 

         if ( gostep==9){  
               texthelpLabel[5].setText(stbasic);
              }
                 
          // The last step disables go1b, which ends this explanation.
          if ( gostep==10){                           
               String suf="Add the results and you will find the answer.";
               ycoordinate =  ycoordinate + 40; 
               findtheposition(230, ycoordinate, 1000, 40);       
               texthelpLabel [9].setText(suf);  
               texthelpLabel [9].setBounds(xpos,ypos,xwidth,yheight);    
         go1b.setEnabled(false);        
         }          
      }catch(Exception e){}         
    } // end run                              
   }  // end  givehelp1 

///////////////////////////////////////////////////////////////////////////
  class HistoryData {
    /**
     * Writer of this instance, set by openfile and cleared by closefile.
     */
    private Formatter output;
   
    /**
     * Opens the user's history file for writing and returns 0, or returns 1 with output null if it
     * cannot. A Formatter on a File creates the file or truncates it to empty, so every call
     * starts the file over.
     */
    public int openfile ( ){    
    int numb = 1;    
       try 
        {
        // open the file for output
        File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
        output = new Formatter(dataFile);
        numb = 0;
        } // end try
         catch ( Exception fnd ){
            output = null;
            numb = 1; }
        return (numb);   
  }

 /**
  * Closing flushes what addRecord formatted; nothing happens when no writer is open.
  */
 public void closefile ( ){
         if (output != null )
              {
              output.close( );
              output=null;
              }
              
  }       

 /**
  * Opens the same file for reading as UTF-8 into the frame's shared input field. It returns 0 on
  * success, or 1 with input null when the file is not found.
  */
 public int openfileRead( ){
   int numb = 1;    
          
       try 
        {
        // open the file for input
        File dataFile = DataPaths.getDataFile("Files/" + filenameSt);
        input = new Scanner(dataFile, "UTF-8");
        
        numb = 0; 
        } // end try
         catch ( FileNotFoundException fnd ){
            input = null;
            numb = 1; }
        return (numb);   
  }
  
 public void closefileRead( ){
         if (input != null )
              {
              input.close( );
              input=null;
              }
              
  }   
 /**
  * Reads all records when the file opens for reading; otherwise initialiseHistory creates an empty
  * file. The open goes through a throwaway instance, which works because input belongs to the
  * frame.
  */
 public void  readhistoryfile ( ){
 
   if (new HistoryData().openfileRead() == 0)
        {
        readRecords ( );
        closefileRead ( );
        }        
        else 
            initialiseHistory ( );            
       } // end readhistoryfile 
       
  /**
   * Parses each line as date, score and seconds separated by commas into index k of stdate, succ
   * and sec; k counts from 1 and includes empty lines. Example "A,7,125": the first comma at index
   * 1 gives date "A", the second at index 3 gives score 7, and the rest gives 125 seconds. A
   * non-empty line with fewer than two commas makes substring throw.
   */
  public void  readRecords( ) { 
        int k = 0,linelength=0,m1,m2,m3,m4;
        String line;

        while ( input.hasNextLine( ) ) {
           k++;        
           line = input.nextLine( );
           linelength=line.length( );
           m1 = 0; m2 = 0;m3 = 0; m4 = 0;
           if (linelength > 0)
              { 
              int i = 0; int j = 0;
               // m1 scans forward; after the first comma, m2 keeps its index and m3 the start of
               // the next field.
               while (i == 0)          
                   {
                   if ( line.substring( m1,m1+1 ).equals(",")) {                
                      i = 1;
                      m2 = m1;
                      String st = line.substring(m3,m2);                 
                      stdate[k] = st;
                      m3 = m1+1; 
                     }                     
                   m1++;
                } 
            j = 0; 
                        
            while (j == 0)          
                {
               if ( line.substring( m1,m1+1 ).equals(",")) {                 
                  j = 1;
                  m4 = m1;
                  String st = line.substring(m2+1,m4);                 
                  succ[k] = Integer.parseInt(st);
                  m3 = m1+1;                
                   }               
                m1++;
                }                                                   
             }  
             
         if (linelength > 0) {
            String st4 = line.substring(m3,linelength);
            sec[k] = Integer.parseInt(st4);
            }        
    }
        allrecords = k;        
        // With no lines at all, linelength stays 0 and initialiseHistory recreates the file empty;
        // the same happens when the last line read is empty.
        if (linelength == 0) 
           initialiseHistory ( );
 } // end readRecords     

  

 /**
  * Writes one line in the date, score, seconds form that readRecords parses, passed through a
  * HistoryRecord; each line ends with a line feed.
  */
 public void  addRecord(String thedate,int successes,int seconds   ) {
   HistoryRecord newRecord = new HistoryRecord(  );  
        newRecord.setThedate(thedate);
        newRecord.setSuccesses(successes);
        newRecord.setSeconds(seconds);        
        output.format("%s,%d,%d\n", newRecord.getThedate(),
           newRecord.getSuccesses(),newRecord.getSeconds()); 

   }  // end addRecord       
        
  }         // end HistoryData        

   
/**
 * Plain holder for one history entry; addRecord uses it to pass date, score and seconds into the
 * formatted line.
 */
class HistoryRecord {
               private String thedate;  
               private int successes; 
               private int seconds;

 //HistoryRecord class constructors
        public HistoryRecord (   ){
        // The no-argument constructor delegates with an empty date and zero counts.
        this("", 0,0);
   }     //end HistoryRecord constructor no argument 

  public HistoryRecord (String st, int i1,int i2){
          setThedate(st);
          setSuccesses(i1);
          setSeconds(i2);        
 } // ending line for HistoryRecord constructor
//-set and get the name of the record-------- 
  public void setThedate(String st) {
       this.thedate=st;
     } // ending lien for setThedate

  public String getThedate( )
    { 
     return(thedate);
    }  // ending lien for getThedate  
 // -set and get the successes ----------- 
  public void setSuccesses (int i1 ) {
       successes=i1;
     }   

   public int getSuccesses () {
      return (successes);
     }  

   //set and get the seconds------------- 
   public void setSeconds (int i1 ) {
       seconds=i1;
     }   

   public int getSeconds () {
      return (seconds);
     }   

  } // end of the class HistoryRecord

}
