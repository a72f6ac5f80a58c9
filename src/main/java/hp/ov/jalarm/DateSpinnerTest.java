/*
 * Manual check of DateSpinner pattern handling: it builds one spinner per sample pattern and shows
 * them together in a DialogFrame. The samples cover quoted text, escaped quotes, unrollable
 * letters, odd punctuation and a fully quoted pattern. A final pattern that SimpleDateFormat
 * rejects is tried in its own try block, so its exception is printed without affecting the panel
 * already shown.
 */
package hp.ov.jalarm;

import java.awt.Container;
import java.awt.Panel;

class DateSpinnerTest
  {
    public DateSpinnerTest()
      {
        try
        {
          Container p = new Panel();

          System.out.println("DateSpinner(yyyy.MM.dd G 'at' hh:mm:ss z)");
          p.add( new DateSpinner( "yyyy.MM.dd G 'at' hh:mm:ss z" ) );

          System.out.println("DateSpinner(EEE, MMM d, ''yy)");
          p.add( new DateSpinner( "EEE, MMM d, ''yy" ) );

          System.out.println("DateSpinner(h:mm a)");
          p.add( new DateSpinner( "h:mm a" ) );

          System.out.println("DateSpinner(hh 'o''clock' a, zzzz)");
          p.add( new DateSpinner( "hh 'o''clock' a, zzzz" ) );

          System.out.println("DateSpinner(K:mm a, z)");
          p.add( new DateSpinner( "K:mm a, z" ) );

          System.out.println("DateSpinner(yyyyy.MMMMM.dd GGG hh:mm aaa)");
          p.add( new DateSpinner( "yyyyy.MMMMM.dd GGG hh:mm aaa" ) );

          System.out.println("DateSpinner(['yy](MMMMM)/dd\\ +GG+ @hh#mm$a!)");
          // Outside quotes '' is one literal quote, and the brackets and symbols become '#' in the
          // lookup pattern. Only the yy, MMMMM, dd, hh, mm and a runs can be selected, and GG
          // becomes '#'.
          p.add( new DateSpinner( "[''yy](MMMMM)/dd\\ +GG+ @hh#mm$a!" ) );

          System.out.println("DateSpinner('yyyy.MMM.dd GGG hh:mm aaa')");
          // The whole pattern is one quoted literal, so every lookup position is '#' and no click
          // selects a field.
          p.add( new DateSpinner( "'yyyy.MMM.dd GGG hh:mm aaa'" ) );

          (new DialogFrame(p, true, false, false, false, false, false)).setVisible(true);
        }
        catch (Exception e)
        {
          System.out.println("Caught exception while testing DateSpinner");
          e.printStackTrace();
        }
        try
        {
          System.out.println("DateSpinner(b[''yy](MMMMM)/dd\\ +GG+ @hh#mm$a!)");
          // 'b' is not a SimpleDateFormat pattern letter, so the constructor throws
          // IllegalArgumentException.
          new DateSpinner( "b[''yy](MMMMM)/dd\\ +GG+ @hh#mm$a!" );
        }
        catch (Exception e)
        {
          System.out.println("Caught exception while testing DateSpinner");
          e.printStackTrace();
        }
      } // ctor
  } // class:: DateSpinnerTest
