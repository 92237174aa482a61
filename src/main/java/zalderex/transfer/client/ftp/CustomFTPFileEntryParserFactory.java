/*
 * Overrides the default factory's Unix parser method to return a CustomUnixFTPEntryParser instead
 * of the library's parser.
 */
package zalderex.transfer.client.ftp;

import org.apache.commons.net.ftp.FTPFileEntryParser;
import org.apache.commons.net.ftp.parser.DefaultFTPFileEntryParserFactory;

public class CustomFTPFileEntryParserFactory extends DefaultFTPFileEntryParserFactory {

	public FTPFileEntryParser createUnixFTPEntryParser() {
		return new CustomUnixFTPEntryParser();
	}
}
