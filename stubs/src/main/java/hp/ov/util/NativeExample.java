package hp.ov.util;

/**
 * Example of the native stand-ins in stubs/native (build them first with stubs/native/build.sh):
 * calls each native wrapper of hp.ov.util once and prints what it answers.
 */
public class NativeExample implements SpmdClient {

    public static void main( String[] args ) throws Exception {
	System.out.println( "OvNative.getOVServerName: " + OvNative.getOVServerName() );
	System.out.println( "OvNative.getExtendedTopologyBusDomain: "
			    + OvNative.getExtendedTopologyBusDomain() );

	String loc = OvWWWNative.getServer_OVgetLocale();
	System.out.println( "OvWWWNative.getServer_OVgetLocale: " + loc );
	System.out.println( "OvWWWNative for de: OS " + OvWWWNative.OvWwwGetOSLocByWebLoc( "de" )
			    + ", Java " + OvWWWNative.OvWwwGetJavaLocByWebLoc( "de" )
			    + ", charset " + OvWWWNative.OvWwwGetCharsetByWebLoc( "de" )
			    + ", Java codeset " + OvWWWNative.OvWwwGetJavaCodesetByWebLoc( "de" ) );

	System.out.println( "JavaPathInfo.getMainPath: " + JavaPathInfo.getMainPath() );
	System.out.println( "JavaPathInfo.getBinPath: " + JavaPathInfo.getBinPath() );
	System.out.println( "JavaPathInfo.getJrePath: " + JavaPathInfo.getJrePath() );

	Process p = Runtime.getRuntime().exec( new String[] { "sleep", "30" } );
	boolean sent = JavaSignals.sendSignalToProcess( (int) p.pid(), 15 );
	System.out.println( "JavaSignals.sendSignalToProcess(sleep, 15): " + sent
			    + ", exit " + p.waitFor() );

	ConvertCharsetNative.printStdout( "ConvertCharsetNative.printStdout: this line" );

	String[] snmp = new String[1];
	System.out.println( "PasswordNative._OVinstallLic: "
			    + PasswordNative._OVinstallLic( "key", snmp ) + " " + snmp[0] );
	System.out.println( "PasswordNative.isExtendedTopologyEnabled: "
			    + PasswordNative.isExtendedTopologyEnabled() );

	System.out.println( "PmdEventNative.OVsnmpEventOpen: "
			    + PmdEventNative.OVsnmpEventOpen( "PmdEvent", "" )
			    + " (" + PmdEventNative.getErrMsg() + ")" );

	SpmdNative spmd = new SpmdNative( new NativeExample(), null, null, false );
	System.out.println( "SpmdNative.initialize: "
			    + spmd.initialize( String.valueOf( ProcessHandle.current().pid() ) ) );

	SetupExecNative.setupExecutable( "NativeExample", args );
	System.out.println( "SetupExecNative.setupExecutable: ov.execName="
			    + System.getProperty( "ov.execName" ) );
    }
}
