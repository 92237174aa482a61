/*
 * Runs an FTPTransfer against an in-process fake Unix server that holds /home/a.txt and /home/sub.
 * The test registers itself as listener and collects requests and responses in order. It checks
 * the listing parser, what a CommandMonitor sends, and that disconnect stops the monitor.
 */
package zalderex.transfer.client.ftp;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.util.Vector;

import org.apache.commons.net.ftp.*;
import org.junit.*;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.*;

import zalderex.transfer.client.core.ProtocolListener;

public class FTPTransferTest implements ProtocolListener {
	FakeFtpServer server = new FakeFtpServer();
	FTPTransfer transfer = new FTPTransfer();
	Vector requests = new Vector();
	Vector responses = new Vector();

	public void requestSent(Object o) {
		requests.add(o);
	}

	public void responseReceived(Object o) {
		responses.add(o);
	}

	@Before
	public void setUp() throws Exception {
		FileSystem fs = new UnixFakeFileSystem();
		fs.add(new FileEntry("/home/a.txt", "abc"));
		fs.add(new DirectoryEntry("/home/sub"));
		server.setFileSystem(fs);
		server.setSystemName("UNIX");
		server.addUserAccount(new UserAccount("user", "pass", "/home"));
		// Port 0 lets the server pick a free port, which is read back when connecting.
		server.setServerControlPort(0);
		server.start();
		transfer.getClient().connect("127.0.0.1", server.getServerControlPort());
		transfer.getClient().login("user", "pass");
		// The listener is registered after login, so any notification raised while connecting or
		// logging in is not recorded.
		transfer.addProtocolListener(this);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void listsUnixFolder() throws Exception {
		FTPFile[] files = transfer.getClient().listFiles();
		//il parser usato dal client per l'elenco Unix
		Field parser = FTPClient.class.getDeclaredField("__entryParser");
		parser.setAccessible(true);
		assertTrue(parser.get(transfer.getClient()) instanceof CustomUnixFTPEntryParser);
		assertEquals(2, files.length);
		assertEquals("a.txt", files[0].getName());
		// The size of 3 comes from the three-character content abc.
		assertEquals(3, files[0].getSize());
		assertEquals("sub", files[1].getName());
		assertTrue(files[1].isDirectory());
	}

	CommandMonitor keepAlive(String cmd) throws Exception {
		CommandMonitor monitor = new CommandMonitor(transfer, 200, cmd);
		monitor.start();
		// Polls every 100 ms, up to 100 times (about 10 s), until the first response arrives, then
		// requires the monitor to still be running.
		for (int i = 0; i < 100 && responses.isEmpty(); i++) Thread.sleep(100);
		assertTrue(monitor.isAlive());
		return monitor;
	}

	@Test
	public void sendsStatOrNoopWhenIdle() throws Exception {
		keepAlive("STAT").abort();
		assertEquals("STAT", ((String[]) requests.get(0))[0]);
		assertTrue(((String[]) responses.get(0))[0].startsWith("211"));
		// Expects LIST, when given as the command, to end up as NOOP in the monitor's cmd field.
		assertEquals("NOOP", new CommandMonitor(transfer, 200, "LIST").cmd);
	}

	@Test
	public void disconnectEndsMonitor() throws Exception {
		CommandMonitor monitor = keepAlive(null);
		transfer.disconnect();
		monitor.join(5000);
		assertFalse(monitor.isAlive());
		// DISCONNECT must be the last request, since FTPTransfer.disconnect notifies it before
		// closing the client.
		assertEquals("DISCONNECT", requests.lastElement());
	}
}
