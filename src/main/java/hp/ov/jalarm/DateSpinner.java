/*
 * A read-only AWT text field that shows a date in a fixed-offset time zone and lets the user step
 * one date or time field at a time. A click maps the caret to a field through lookUpPattern, a
 * string as long as the shown text that holds the format letter under each rendered character and
 * '#' or a space elsewhere. An "UP" or other action event then rolls that field in the Calendar,
 * reformats the text and rebuilds the lookup pattern, because field widths such as month names
 * change with the date. Each constructor sets the format before the Calendar, which needs the zone
 * it creates.
 */
package hp.ov.jalarm;

import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

public class DateSpinner extends TextField implements ActionListener, MouseListener
{
  static final int BOTH = 0;
  static final int TIME = 1;
  static final int DATE = 2;

  /**
   * Field kinds that can be rolled; setSelectedField maps format letters to them.
   */
  static final int NOFIELD = 0;
  static final int MON = 1;
  static final int DAY = 2;
  static final int YEAR = 3;
  static final int HOUR = 4;
  static final int MIN = 5;
  static final int SEC = 6;
  static final int AMPM = 7;

  private int tftype = BOTH;

  private Date date;
  private DateFormat df;
  private SimpleTimeZone stz;
  private Calendar mycal;
  private String entry;
  private String pattern;
  private String lookUpPattern;
  /**
   * Field rolled by the next action event; with NOFIELD a roll only reformats the text.
   */
  private int selected_field = NOFIELD;
  /**
   * Caret position from the last single click; double clicks reuse it.
   */
  private int lastpos = 0;
  /**
   * Selection range, end exclusive as TextField.select expects; both are 0 when the caret is not
   * on a rollable field.
   */
  private int sstart = 0;
  private int sstop = 0;

  private final static boolean DoTests = false;
  private static boolean firstInstance = true;

  /**
   * Exactly the letters setSelectedField maps to a field. These get one lookup character per
   * rendered character, while letters in unusedFormatChars get one '#' per pattern letter.
   */
  private static final String usedFormatChars    = "adHhKkMmsy";
  private static final String unusedFormatChars = "DEFGSWwz";
  private static final String allFormatChars    = usedFormatChars + unusedFormatChars;

  private static final char QUOTE = '\'';
  private static final char SPACE = ' ';
  private static final char NON_FORMAT_CHAR = '#';

  public Date getDate()
  {
    return date;
  }

  public String getDateString()
  {
    return entry;
  }

  /**
   * Moves to an absolute time in milliseconds and redraws, keeping the lookup pattern in step with
   * the new text.
   */
  public void resetTime(long timeInms)
  {
    date = new Date(timeInms);
    mycal.setTime(date);
    entry = df.format(date);
    calculateEntryPattern();
    setText(entry);
  }

  /**
   * Picks the locale default format by tftype: medium time, long date, or long date with medium
   * time.
   */
  public void setFormat()
  {
    DateFormat df = null;
    switch (tftype)
    {
      case TIME:
        df = DateFormat.getTimeInstance(DateFormat.MEDIUM);
        break;
      case DATE:
        df = DateFormat.getDateInstance(DateFormat.LONG);
        break;
      case BOTH:
      default:
        df = DateFormat.getDateTimeInstance(DateFormat.LONG,
                                            DateFormat.MEDIUM);
    }
    setFormat(df);
  }

  private void setFormat(DateFormat df)
  {
    this.df = df;
    // toPattern, needed to build the lookup pattern, exists only on SimpleDateFormat, hence the
    // cast.
    SimpleDateFormat sdf = (SimpleDateFormat) this.df;
    pattern = sdf.toPattern();

    sdf.getTimeZone();

    // Fixed offset zone with a hardcoded abbreviation
    stz = new SimpleTimeZone(ArgumentStore.getTZseconds(), "JWY");
    // The zone has no daylight rules; the constructors give the same object to the Calendar, so
    // rolled values and shown text agree.
    sdf.setTimeZone(stz);
  }

  public DateSpinner()
  {
    // The cast selects the String constructor, so the locale default format is used.
    this( (String)null );
  } // ctor

  protected DateSpinner( String formatString )
  {
    super();
    setEditable(false);
    date = new Date();

    if (formatString != null)
    {
      // An illegal pattern makes SimpleDateFormat throw IllegalArgumentException out of this
      // constructor.
      setFormat(new SimpleDateFormat( formatString ) );
    }
    else
    {
      setFormat();
    }

    // stz exists only after setFormat above, so this order cannot change.
    mycal = Calendar.getInstance();
    mycal.setTimeZone(stz);
    mycal.setTime(date);
    // entry must be set before calculateEntryPattern, which measures the lookup pattern against
    // it.
    entry = df.format(date);
    calculateEntryPattern();
    setText(entry);
    addMouseListener(this);
  }

  public DateSpinner(Date date)
  {
    super();
    setEditable(false);
    this.date = date;
    setFormat();
    mycal = Calendar.getInstance();
    mycal.setTimeZone(stz);
    mycal.setTime(this.date);
    entry = df.format(this.date);
    calculateEntryPattern();
    setText(entry);
    addMouseListener(this);
  }

  public DateSpinner(int type)
  {
    super();

    // Any other type value falls back to BOTH.
    if ((type == BOTH) || (type == TIME) || (type == DATE))
    {
      tftype = type;
    }
    else
    {
      tftype = BOTH;
    }
    setEditable(false);
    date = new Date();
    setFormat();
    mycal = Calendar.getInstance();
    mycal.setTimeZone(stz);
    mycal.setTime(date);
    entry = df.format(date);
    calculateEntryPattern();
    setText(entry);
    addMouseListener(this);
  }

  public DateSpinner(Date date, int type)
  {
    super();

    if ((type == BOTH) || (type == TIME) || (type == DATE))
    {
      tftype = type;
    }
    else
    {
      tftype = BOTH;
    }
    setEditable(false);
    this.date = date;
    setFormat();
    mycal = Calendar.getInstance();
    mycal.setTimeZone(stz);
    mycal.setTime(this.date);
    entry = df.format(this.date);
    calculateEntryPattern();
    setText(entry);
    addMouseListener(this);
  }

  private void doRoll(int which, boolean roll_up)
  {
    switch (which)
    {
      case DateSpinner.MON:
        // roll changes one field without carrying into larger ones, so rolling the day up from 31
        // in a 31-day month gives 1 in the same month.
        mycal.roll(Calendar.MONTH, roll_up);
        break;
      case DateSpinner.DAY:
        mycal.roll(Calendar.DAY_OF_MONTH, roll_up);
        break;
      case DateSpinner.YEAR:
        mycal.roll(Calendar.YEAR, roll_up);
        break;
      case DateSpinner.HOUR:
        mycal.roll(Calendar.HOUR_OF_DAY, roll_up);
        break;
      case DateSpinner.MIN:
        mycal.roll(Calendar.MINUTE, roll_up);
        break;
      case DateSpinner.SEC:
        mycal.roll(Calendar.SECOND, roll_up);
        break;
      case DateSpinner.AMPM:
        // Twelve one-hour rolls wrap within the day, so 09:00 becomes 21:00 and 15:00 becomes
        // 03:00 on the same date.
        for (int i = 0; i < 12; i++)
          mycal.roll(Calendar.HOUR_OF_DAY, roll_up);
        break;
      case DateSpinner.NOFIELD:
        break;
      default:
        Debug.println(Debug.INFORMATION, "Unable to modify field type: " + which);
        break;
    }
    date = mycal.getTime();
    entry = df.format(date);
    // The new text may have a different width, such as a longer month name, so the lookup pattern
    // and the sstart and sstop range are rebuilt.
    calculateEntryPattern();
    setText(entry);
  }

  /**
   * Length of the run of ch that starts at i, counting i itself; for "yyyy.MM" at 0 with 'y' it
   * returns 4.
   */
  private int getCount( String s, int i, char ch )
  {
    char mych = ch;
    int fccount = 1;
    for (int len=s.length(); mych == ch && ++i < len;  )
    {
      mych = s.charAt(i);
      if (mych == ch)
        ++fccount;
    }
    return fccount;
  }

  /**
   * Formats the current date with a pattern of only this field to learn its rendered width; a
   * count of 1 for 'd' on the 25th gives 2. The clone leaves df's pattern intact.
   */
  private int getActualFieldLength(int len, char fchar)
  {
    StringBuffer tmpFmt = new StringBuffer();
    for (int j = 0; j < len; ++j)
      tmpFmt.append(fchar);
    SimpleDateFormat sdf = (SimpleDateFormat) df.clone();
    sdf.applyPattern( tmpFmt.toString() );
    return sdf.format(date).length();
  }

  // Returns the index of the closing quote of the quoted string starting at i
  private int parseQuotedString( String pat, int i, StringBuffer sbuf )
    throws IllegalArgumentException
  {
    // Starting after the opening quote at i, text is copied to sbuf, and a run of n quotes adds
    // n/2 literal quotes and ends the string when n is odd. For 'o''clock' from 0, the run at 2
    // has length 2 and adds one quote, then the lone quote at 9 ends it: sbuf holds o'clock and 9
    // is returned.
    int j, patLen, fccount;
    char fchar;
    boolean done = false;

    j = i + 1;
    patLen = pat.length();

    do
    {
      // An unterminated quote throws; calculateEntryPattern catches it.
      if (j >= patLen)
        throw new IllegalArgumentException( pat );
      else
      {
        fchar = pat.charAt(j);
        if (fchar == QUOTE)
        {
          boolean endquote;
          int quotes;
          fccount = getCount(pat, j, fchar);
          quotes = fccount/2;
          endquote = (fccount % 2 == 1);
          // A lone quote right after the opening one is the pair '', which stands for one literal
          // quote; for ''yy the method returns i+1 with one quote in sbuf.
          if (fccount==1 && j==i+1)
            quotes = 1;
          for (int k=0; k<quotes; ++k)
          {
            sbuf.append(fchar);
          }
          j += fccount-1; // last quote of the run
          if (endquote)
          {
            done = true;
          }
        }
        else
        {
          sbuf.append(fchar);
        }

      }
      if (! done)
        ++j;
    }
    while (! done);
    return j;
  }


  /**
   * Builds lookUpPattern so that its index n describes character n of entry. For "MM/dd/yy" each
   * field renders two digits and the slashes become '#', giving MM#dd#yy. Rollable letters are
   * repeated to their rendered width, while quoted text and other letters become '#', so a field
   * such as a zone name that renders wider than its letters breaks the alignment, which is logged.
   */
  private void calculateEntryPattern()
  {
    int len, i = 0,fccount = 0;
    char fchar=0;

    Debug.println(Debug.VERBOSE, "DateSpinner >> calculateEntryPattern('"+entry+"' length="+entry.length()+
                  ") ['"+pattern+"' length="+pattern.length()+"]");

    // CHAR  STRING REP        NUMERIC     Length to left fill
    // G  Era designator   Text   AD
    // y  Year   Year   1996; 96
    // M  Month in year   Month   July; Jul; 07
    // w  Week in year   Number   27
    // W  Week in month   Number   2
    // D  Day in year   Number   189
    // d  Day in month   Number   10
    // F  Day of week in month   Number   2
    // E  Day in week   Text   Tuesday; Tue
    // a  Am/pm marker   Text   PM
    // H  Hour in day (0-23)   Number   0
    // k  Hour in day (1-24)   Number   24
    // K  Hour in am/pm (0-11)   Number   0
    // h  Hour in am/pm (1-12)   Number   12
    // m  Minute in hour   Number   30
    // s  Second in minute   Number   55
    // S  Millisecond   Number   978
    // z  Time zone   General time zone   Pacific Standard Time; PST; GMT-08:00
    // Z  Time zone   RFC 822 time zone   -0800
    // The built lookup pattern is positionally equivalent to the formatted entry

    StringBuffer outBuf = new StringBuffer( entry.length() );
    // outCount feeds only the debug output.
    int outCount = 0;
    StringBuffer sbuf = null;

    Debug.print(Debug.VERBOSE, "DateSpinner >> parsing pattern: ");
    for( fccount = 0, len = pattern.length(), i = 0; i < len; ++i)
    {
      fchar = pattern.charAt(i);
      if (fchar == QUOTE)
      {
        try
        {
          if (sbuf == null)
            sbuf = new StringBuffer( entry.length() );
          else
            sbuf.setLength(0);
          // i = ending pattern quote
          i = parseQuotedString( pattern, i, sbuf );
          // All quoted strings are treated as ignored
          for( int j=0, sLen = sbuf.length(); j < sLen; ++j)
            outBuf.append( NON_FORMAT_CHAR );
          Debug.print(Debug.VERBOSE, "[" + outCount + "] '" + sbuf + "' len=" + sbuf.length());
        }
        catch (Exception ee)
        {
          // After a missing closing quote, the rest of the pattern is skipped, so the lookup
          // pattern ends short of entry.
          i = len; // Enforce end-of-loop
          Debug.println(Debug.VERBOSE, "\nDateSpinner >> No closing quote found in pattern "+pattern+" pos="+i+" (ignore)");
        }
        outCount=i+1;
      }
      else if ((fchar >= 'a' && 'z' >= fchar) ||(fchar >= 'A' && 'Z' >= fchar) )   // format letters
      {
        if (usedFormatChars.indexOf(fchar) >= 0)
        {
          fccount = getCount(pattern, i, fchar);

          int afcount = getActualFieldLength( fccount, fchar );
          i += fccount-1;
          // For pattern "d" on the 25th, fccount is 1 and afcount is 2, so two 'd' are appended; i
          // has already moved past the pattern run.
          if (afcount != fccount)
          {
            fccount = afcount;
          }
          for (int m = 0; m < fccount; ++m)
          {
            try
            {
              Debug.print(Debug.VERBOSE, "[" + outCount + "]" + fchar);
              outBuf.append(fchar);
              ++outCount;
            }
            catch (Exception zz)
            {
              Debug.println(Debug.ERROR, "\nDateSpinner >> Exception seen while processing format char "+outCount+
                            " ["+fchar+"] fccount="+fccount+" afcount="+afcount);
              zz.printStackTrace();
            }
          }
        }
        else if (unusedFormatChars.indexOf(fchar) >= 0)  // unused Format char
        {
          // One '#' per letter whatever the rendered width, for example E rendering a weekday
          // name.
          outBuf.append(NON_FORMAT_CHAR);
          ++outCount;
        }
        else
        {
          Debug.println(Debug.VERBOSE, "\nDateSpinner >> Invalid format character '"+fchar+"' encountered! (ignored)");
          outBuf.append(NON_FORMAT_CHAR);
          ++outCount;
        }
      }
      else
      {
        Debug.print(Debug.VERBOSE, "[" + outCount + "]" + fchar);
        // Spaces are kept and other literal characters become '#'; neither can be selected.
        if (fchar == SPACE)
          outBuf.append(SPACE);
        else
          outBuf.append(NON_FORMAT_CHAR);
        ++outCount;
      }
    }
    Debug.println(Debug.VERBOSE, " ");
    if (outBuf.length() != entry.length())
    {
      Debug.println(Debug.INFORMATION, "Lookup String length ("+outBuf.length()+") does match format length ("+entry.length()+"), ");
      Debug.println(Debug.INFORMATION, "Selection will not work properly.");
    }

    Debug.println(Debug.VERBOSE, "DateSpinner >> final pattern = '"+outBuf+"'");

    lookUpPattern = outBuf.toString();

    // Reselects from the previous start so the same field stays highlighted after its text
    // changes.
    calculateSelect(sstart);
  }

  private void setSelectedField( char ch )
  {
    switch (ch)
    {
      case 'a':
        selected_field = AMPM;
        break;
      case 'd':
        selected_field = DAY;
        break;
      case 'K':
      case 'k':
      case 'H':
      case 'h':
        selected_field = HOUR;
        break;
      case 'm':
        selected_field = MIN;
        break;
      case 'M':
        selected_field = MON;
        break;
      case 's':
        selected_field = SEC;
        break;
      case 'y':
        selected_field = YEAR;
        break;
      default:
        selected_field = NOFIELD;
        break;
    }
  }

  /**
   * Maps a caret position to the run of the same letter in lookUpPattern and stores it as sstart
   * and sstop. For MM#dd#yyyy with the caret at 4, ch is 'd'; the forward loop stops sstop at 5
   * and the backward loop moves sstart to 3, which selects the day.
   */
  private void calculateSelect(int init_pos)
  {
    int i,patLen;
    char ch;
    patLen = lookUpPattern.length();
    // if at end, back off by 1

    if (init_pos == patLen)
      ch = lookUpPattern.charAt(init_pos-1);
    else
      ch = lookUpPattern.charAt(init_pos);

    setSelectedField( ch );

    // '#', a space or an unused letter selects nothing, and selected_field is already NOFIELD from
    // the call above.
    if (usedFormatChars.indexOf(ch) < 0)
    {
      // ignore
      sstart = sstop = 0;
      return;
    }

    // work forwards
    if (0 == init_pos)
    {
      // With the caret at the start, the selection begins at 0 and extends while the letter
      // repeats.
      sstart = init_pos;
      sstop = init_pos;
      if (patLen > 1)
        sstop++; // point to the next one
      for (i=init_pos+1; i < patLen && lookUpPattern.charAt(i)==ch; ++i)
      {
        sstop = i+1;
      }
    }
    // work backwards
    else if (init_pos == patLen)
    {
      // With the caret past the end, the selection ends there and extends back over the last
      // character's run; the loop stops before index 0.
      sstop = patLen;
      sstart = patLen;
      if (patLen > 1)
        sstart = init_pos - 1;
      for (i=init_pos-1; i > 0 && lookUpPattern.charAt(i)==ch; --i)
      {
        sstart = i;
      }
    }
    else
    {
      sstart = sstop = init_pos;
      // work forward
      for (i=sstop; i < patLen && lookUpPattern.charAt(i)==ch; ++i)
      {
        sstop = i+1;
      }
      // work back
      for (i=sstart-1; i>=0 && lookUpPattern.charAt(i)==ch; --i)
      {
        sstart = i;
      }
    }
  }

  public void mouseClicked(MouseEvent evt)
  {
    // A single click records the caret; a double click reuses the position recorded by the earlier
    // click.
    if (evt.getClickCount() < 2)
    {
      lastpos = getCaretPosition();
    }

    calculateSelect(lastpos);
    select(sstart, sstop);
  }

  public void mouseEntered(MouseEvent evt) {}

  public void mouseExited(MouseEvent evt) {}

  public void mousePressed(MouseEvent evt) {}

  public void mouseReleased(MouseEvent evt) {}

  public void actionPerformed(ActionEvent evt)
  {
    // "UP" rolls up; any other command rolls down.
    if (evt.getActionCommand().equals("UP"))
    {
      doRoll(selected_field, true);
    }
    else
    {
      doRoll(selected_field, false);
    }

    // setText in doRoll drops the selection, so the recomputed field range is selected again.
    select(sstart, sstop);
  }
}
