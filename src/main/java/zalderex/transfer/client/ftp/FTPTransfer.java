/*
 * Wraps one Commons Net FTPClient, which the constructor sets up with a custom parser factory, and
 * passes request and response notifications on to registered ProtocolListeners. Callers drive the
 * client directly through getClient. disconnect tells listeners about itself before it closes the
 * connection.
 */
package zalderex.transfer.client.ftp;

import java.io.IOException;
import java.util.Vector;

import org.apache.commons.net.ftp.FTPClient;

import zalderex.transfer.client.core.ProtocolListener;

/**
 * Connessione FTP che notifica i ProtocolListener di richieste e risposte.
 */
public class FTPTransfer {
	private FTPClient client = new FTPClient();
	private Vector listeners = new Vector();

	public FTPTransfer() {
		client.setParserFactory(new CustomFTPFileEntryParserFactory());
	}

	public FTPClient getClient() {
		return client;
	}

	public void addProtocolListener(ProtocolListener l) {
		listeners.add(l);
	}

	public void removeProtocolListener(ProtocolListener l) {
		listeners.remove(l);
	}

	/**
	 * When response is true, each listener gets responseReceived; when false, each gets
	 * requestSent. Listeners are called in the order they were registered.
	 */
	public void notifyProtocolListeners(Object o, boolean response) {
		//copia della lista: un listener puo' rimuoversi durante la notifica
		Object[] copy = listeners.toArray();
		for (int i = 0; i < copy.length; i++) {
			if (response) ((ProtocolListener) copy[i]).responseReceived(o);
			else ((ProtocolListener) copy[i]).requestSent(o);
		}
	}

	public void disconnect() throws IOException {
		notifyProtocolListeners("DISCONNECT", false);
		client.disconnect();
	}
}
