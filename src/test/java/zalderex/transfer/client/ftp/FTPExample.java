/*
 * Command-line demo that connects and logs in with host, port, user and password, then prints the
 * current directory listing. It then runs a CommandMonitor with a 2000 ms interval for six seconds
 * before disconnecting. Every request is echoed with > and every response with <.
 */
package zalderex.transfer.client.ftp;

import org.apache.commons.net.ftp.FTPFile;

import zalderex.transfer.client.core.ProtocolListener;

/**
 * Esempio. Argomenti: host porta utente password [comando]
 */
public class FTPExample implements ProtocolListener {
	public void requestSent(Object o) {
		System.out.println("> " + (o instanceof String[] ? ((String[]) o)[0] : o));
	}

	public void responseReceived(Object o) {
		// Responses are assumed to be String arrays, and only the first element is printed.
		System.out.println("< " + ((String[]) o)[0]);
	}

	public static void main(String[] args) throws Exception {
		FTPTransfer transfer = new FTPTransfer();
		transfer.addProtocolListener(new FTPExample());
		transfer.getClient().connect(args[0], Integer.parseInt(args[1]));
		transfer.getClient().login(args[2], args[3]);
		FTPFile[] files = transfer.getClient().listFiles();
		for (int i = 0; i < files.length; i++)
			System.out.println((files[i].isDirectory() ? "dir " : "file ") + files[i].getSize() + " " + files[i].getName());
		CommandMonitor monitor = new CommandMonitor(transfer, 2000, args.length > 4 ? args[4] : null);
		monitor.start();
		Thread.sleep(6000);
		transfer.disconnect();
		monitor.join();
	}
}
