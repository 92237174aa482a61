package zalderex.transfer.client.core;

/**
 * Riceve le richieste inviate e le risposte ricevute dal server.
 */
public interface ProtocolListener {
	/**
	 * Requests may come as String arrays or as the plain string DISCONNECT.
	 */
	public void requestSent(Object o);

	public void responseReceived(Object o);
}
