/*
 * Unix listing-entry parser subclass that adds nothing to the inherited parsing.
 */
package zalderex.transfer.client.ftp;

import org.apache.commons.net.ftp.parser.UnixFTPEntryParser;

public class CustomUnixFTPEntryParser extends UnixFTPEntryParser {
}
