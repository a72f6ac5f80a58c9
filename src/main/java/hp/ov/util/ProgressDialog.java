/*
 * Shows a frame holding a progress bar and a status label, visible as soon as any constructor
 * finishes. updateProgress clamps its value to 0..100, redraws the bar and passes the clamped
 * value to every registered ProgressListener; updateText changes only the label. Closing the
 * window hides and disposes it.
 */
package hp.ov.util;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

import mlsoft.mct.MlProgress;

public class ProgressDialog extends Frame implements WindowListener
{

  private Panel panel;
  private MlProgress progress;
  private Label status;
  private String dialogtitle;
  private String dialogtext;
  /**
   * Registered ProgressListeners; changed only while holding the dialog's monitor.
   */
  private Vector listeners;

  /**
   * The size initDialog gives the frame.
   */
  private final int DEFAULT_WIDTH = 375;
  private final int DEFAULT_HEIGHT = 110;

  public ProgressDialog()
  {
    listeners = new Vector();
    dialogtitle = MsgHandler.getString( 3, "Progress:" );
    dialogtext = MsgHandler.getString( 4, "Loading Classes" );
    initDialog();
  }

  public ProgressDialog( String dialogtitle)
  {
    listeners = new Vector();
    this.dialogtitle = dialogtitle;
    dialogtext = MsgHandler.getString( 4, "Loading Classes" );
    initDialog();
  }

  public ProgressDialog( String dialogtitle, String dialogtext )
  {
    listeners = new Vector();
    this.dialogtitle = dialogtitle;
    this.dialogtext = dialogtext;
    initDialog();
  }

  /**
   * Reads dialogtitle and dialogtext, so each constructor must set both before calling it; it also
   * shows the frame, so construction makes the window visible.
   */
  private void initDialog()
  {
    setTitle( dialogtitle );
    addWindowListener( this );
    panel = new Panel();
    add( panel, BorderLayout.CENTER );
    panel.setLayout( new BorderLayout() );
    progress = new MlProgress();
    // A scale of 100 matches the 0..100 clamp in updateProgress.
    progress.setCompleteValue( 100 );
    panel.add( progress, BorderLayout.CENTER );
    status = new Label();
    panel.add( status, BorderLayout.SOUTH );

    status.setText( dialogtext );

    setSize( DEFAULT_WIDTH, DEFAULT_HEIGHT );
    setVisible( true );
  }

  /**** update methods ****/

  public void updateText( String text )
  {
    status.setText( text );
  }

  public void updateProgress( String text, int p )
  {
    status.setText( text );
    // Clamping keeps out-of-range input on the bar and sends listeners the same value, e.g. 150
    // becomes 100 and -5 becomes 0.
    if( p < 0 ) p = 0; else if( p > 100 ) p = 100 ;
	progress.setValue( p );
    progress.updateDisplay();
    sendProgressEvent( new ProgressEvent( this, p ) );
  }

  /**
   * Same as the two-argument form but leaves the status label unchanged.
   */
  public void updateProgress( int p )
  {
    if( p < 0 ) p = 0; else if( p > 100 ) p = 100 ;
	progress.setValue( p );
    progress.updateDisplay();
    sendProgressEvent( new ProgressEvent( this, p ) );
  }

  /**** progress listeners methods ****/

  public synchronized void addProgressListener( ProgressListener listener )
  {
    listeners.addElement(listener);
  }


  public synchronized void removeProgressListener( ProgressListener listener )
  {
    listeners.removeElement( listener );
  }


  private void sendProgressEvent( ProgressEvent e )
  {
    Vector l;
    synchronized(this)
    {
      // Copying under the lock lets listeners add or remove themselves during progressUpdate
      // without disturbing this loop, and keeps the lock from being held while they run.
      l = (Vector)listeners.clone();
    }
    for (int i = 0; i < l.size(); i++)
    {
      ProgressListener target = ( (ProgressListener)l.elementAt(i) );
      target.progressUpdate(e);
    }
  }

  /**** window events methods ****/

  public void windowActivated( WindowEvent e )
  {
  }

  public void windowClosed( WindowEvent e )
  {
  }

  public void windowClosing( WindowEvent e )
  {
    // Closing from the window manager disposes the frame; no ProgressListener is notified.
    close();
  }

  public void windowDeactivated( WindowEvent e )
  {
  }

  public void windowDeiconified( WindowEvent e )
  {
  }

  public void windowIconified( WindowEvent e )
  {
  }

  public void windowOpened( WindowEvent e )
  {
  }


  /**** ProgressDialog methods ****/
  public void close()
  {
    setVisible( false );
    dispose();
  }
}
