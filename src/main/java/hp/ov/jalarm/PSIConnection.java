/*
 * Opens a Connection to hostname:port with fixed label "PSIC" and flag true.
 */
package hp.ov.jalarm;

import java.io.IOException;

public class PSIConnection extends Connection {

	PSIConnection(String hostname, int port) throws IOException {
		super("PSIC", hostname, port, true);
	}
}
