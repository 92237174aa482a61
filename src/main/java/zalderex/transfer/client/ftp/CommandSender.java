/*
 * Sends one keep-alive command, STAT or NOOP as chosen by the monitor, on its own thread, and
 * passes both the request and the server's reply lines to the client's protocol listeners.
 */
package zalderex.transfer.client.ftp;

import org.apache.commons.net.MalformedServerReplyException;

class CommandSender extends Thread {
	private final CommandMonitor monitor;

	CommandSender(CommandMonitor monitor) {
		this.monitor = monitor;
	}

	public void run() {
		synchronized (monitor) { monitor.queue++; }
		CommandMonitor.log.debug(monitor.cmd +" "+getName());
		try {
			
			// invio del comando e notifica della risposta
			monitor.client.notifyProtocolListeners(new String[]{monitor.cmd}, false);	
			if (monitor.cmd.equalsIgnoreCase(CommandMonitor.FTP_STAT)) {
				monitor.client.getClient().stat();
			}
			else monitor.client.getClient().sendNoOp();
			monitor.client.notifyProtocolListeners(monitor.client.getClient().getReplyStrings(), true);	

		} catch (MalformedServerReplyException me) {
			CommandMonitor.log.error(me);
			monitor.addError();
		} catch (Exception e) {
			CommandMonitor.log.error(e);
		}
		
		CommandMonitor.log.debug(monitor.cmd+" Completed "+getName());
		// Both catches swallow their exceptions, so a failed send still lowers the in-flight count
		// raised above.
		synchronized (monitor) { monitor.queue--; }
	}
}
