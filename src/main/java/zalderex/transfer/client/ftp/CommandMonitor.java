package zalderex.transfer.client.ftp;

import zalderex.transfer.client.core.ProtocolListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Thread che invia periodicamente un comando (NOOP o STAT) al server FTP
 * quando non ne sono stati inviati altri nel periodo indicato.
 * 
 */
public class CommandMonitor extends Thread implements ProtocolListener{
	/**
	 * Any command other than STAT, including null, is replaced by NOOP, so cmd is only ever NOOP
	 * or STAT.
	 */
	final static Log log = LogFactory.getLog(CommandMonitor.class);
	public static final String FTP_NOOP = "NOOP";
	public static final String FTP_STAT = "STAT";

	FTPTransfer client = null;
	private long period = -1;
	private volatile boolean completed = false;
	private volatile long lastCommand = 0;
	volatile int queue = 0;
	volatile int errQueue = 0;
	String cmd = null;

	public CommandMonitor(FTPTransfer client, long period, String cmd) {
		super("COMMANDMONITOR");
		this.client = client;
		this.period = period;
		this.cmd = cmd;
		if (this.cmd == null) this.cmd = FTP_NOOP;
		else {
			//qualsiasi comando diverso da STAT diventa NOOP
			if (!this.cmd.equalsIgnoreCase(FTP_STAT)) this.cmd = FTP_NOOP;
		}
		//listener per registrare l'istante dell'ultimo comando inviato
		client.addProtocolListener(this);
	}

	public void requestSent(Object o) {
		this.lastCommand = System.currentTimeMillis();
		// A request string starting with DISCONNECT ends the loop.
		if (o != null && o instanceof String && ((String) o).startsWith("DISCONNECT")) completed = true;
	}
	
	public void responseReceived(Object o) {
	}

	public void run() {
		log.info(getName()+" started ("+this.period+" ms)");
		
		while (!this.completed) {
			try {
				// The check runs about once a second, so periods shorter than one second still
				// send at most about once a second. An interrupt does not stop the loop; only
				// completed does.
				Thread.sleep(1000);
			} catch (InterruptedException e1) {
				log.error(e1);
			}
			long now = System.currentTimeMillis();

			//verifica del tempo trascorso dall'ultimo comando
			if (now - lastCommand > period) {
				//verifica che il monitor sia ancora attivo
				if (client != null && !completed) {
					// Each command runs in its own thread, so a slow reply does not stall the
					// loop. Overlapping senders are counted in queue.
					CommandSender sender = new CommandSender(this);
					sender.start();
					lastCommand = now;
					
					continue;
				}
				else {
					completed = true;
				}
			}
		}

		log.info(getName()+" completed");
		if (client != null) client.removeProtocolListener(this);
		this.client = null;
	}

	/**
	 * Interruzione del monitor, 
	 */
	public void abort() {
		this.completed = true;
	}
	
	
	public int getQueueSize(){
		return queue;
	}
	
	public int getErrorQueueSize(){
		return errQueue;
	}
	
	public synchronized void removeError(){
		errQueue--;	
	}

	public synchronized void addError(){
		errQueue++;	
	}
}
