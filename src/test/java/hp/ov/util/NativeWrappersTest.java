/*
 * Checks each native wrapper by calling it and comparing the answer with what the host or
 * environment gives. Covered are signals, console output, the licence calls, server naming,
 * web-locale mapping, install paths, the process manager and executable setup. The tests share
 * only System.out, which one test swaps out and always restores.
 */
package hp.ov.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/**
 * The native wrappers of hp.ov.util on the libraries stubs/native/build.sh installs in /opt/OV/lib.
 */
public class NativeWrappersTest {

    @Test
    public void signalEndsProcess() throws Exception {
	Process p = Runtime.getRuntime().exec( new String[] { "sleep", "30" } );
	// Signal 15 is SIGTERM, which sleep does not catch, so the child ends from the signal itself.
	assertTrue( JavaSignals.sendSignalToProcess( (int) p.pid(), 15 ) );
	assertTrue( p.waitFor( 5, TimeUnit.SECONDS ) );
	// A process ended by a signal reports 128 plus the signal number, here 128 + 15 = 143.
	assertEquals( 128 + 15, p.exitValue() );
    }

    @Test
    public void printStdoutWritesLine() {
	PrintStream old = System.out;
	ByteArrayOutputStream buf = new ByteArrayOutputStream();
	// Autoflush makes the line reach buf before the finally block puts the old stream back, even
	// if the native call throws.
	System.setOut( new PrintStream( buf, true ) );
	try {
	    ConvertCharsetNative.printStdout( "Alarm \u00e4" );
	} finally {
	    System.setOut( old );
	}
	// buf.toString() decodes with the platform charset, so the umlaut only matches if printStdout
	// encodes it the same way.
	assertEquals( "Alarm \u00e4" + System.lineSeparator(), buf.toString() );
    }

    @Test
    public void licenceRefused() {
	String[] snmp = new String[1];
	// With no licence installed, every licence call is expected to refuse and return false.
	assertFalse( PasswordNative._OVinstallLic( "any key", snmp ) );
	assertFalse( PasswordNative._OVlicRequestPassword( new String[1] ) );
	assertFalse( PasswordNative._OVlicCurrentPassword( new String[1], new String[1] ) );
	assertFalse( PasswordNative.isExtendedTopologyEnabled() );
    }

    @Test
    public void serverAndPollerAreThisHost() throws Exception {
	String host = InetAddress.getLocalHost().getHostName();
	assertEquals( host, OvNative.getOVServerName() );
	assertTrue( OvNative.getExtendedTopologyBusDomain().startsWith( host ) );
    }

    @Test
    public void webLocaleMapped() {
	assertEquals( "de_DE.UTF-8", OvWWWNative.OvWwwGetOSLocByWebLoc( "de-de" ) );
	assertEquals( "ja_JP", OvWWWNative.OvWwwGetJavaLocByWebLoc( "ja" ) );
	assertEquals( "UTF-8", OvWWWNative.OvWwwGetCharsetByWebLoc( "fr_FR" ) );
	assertEquals( "UTF8", OvWWWNative.OvWwwGetJavaCodesetByWebLoc( "fr_FR" ) );
	assertNull( OvWWWNative.OvWwwGetOSLocByWebLoc( "" ) );
    }

    @Test
    public void pathsUnderRoot() {
	// Mirrors the fallback the wrapper is expected to use: an unset or empty OV_ROOT gives
	// /opt/OV.
	String root = System.getenv( "OV_ROOT" );
	if ( root == null || root.length() == 0 )
	    root = "/opt/OV";
	assertEquals( root, JavaPathInfo.getMainPath() );
	assertEquals( root + "/bin", JavaPathInfo.getBinPath() );
    }

    @Test
    public void noProcessManager() {
	SpmdNative spmd = new SpmdNative( null, null, null, false );
	// With no process manager running, initialize is expected to give -1, and the event open to
	// fail while still setting an error message.
	assertEquals( -1, spmd.initialize( "1" ) );
	assertFalse( PmdEventNative.OVsnmpEventOpen( "PmdEvent", "" ) );
	assertNotNull( PmdEventNative.getErrMsg() );
    }

    @Test
    public void setupExecutableRecordsName() {
	SetupExecNative.setupExecutable( "AlarmBrowser", new String[10] );
	assertEquals( "AlarmBrowser", System.getProperty( "ov.execName" ) );
    }
}
