/*
 * Stand-in for the FTP plugin of the Aria downloader (me.laoyuyu.aria:ftp), which no registry here
 * serves. Aria's core only checks that this class is present before it builds an FTP target; the
 * app uses that target to cancel broken download tasks by id, which core does on its own.
 */
package com.arialyy.aria.ftp;

import com.arialyy.aria.core.inf.ITaskOption;

public final class FtpTaskOption implements ITaskOption {
}
