package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import java.io.File;
import java.io.FileWriter;
import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * The exchange platform's shared folders for tests: a Samba server (Debian package samba, /usr/sbin/smbd) serving
 * share "esb" on 127.0.0.1:445 from target/esb-smb, as the settings name it (//127.0.0.1/esb/...). SMB1, since
 * jcifs 1.3.17 speaks no later dialect; guests write as root. A server already listening there is used as it is.
 */
public final class SmbPeer {

	private SmbPeer() {
	}

	/** @return the server started, or null when one was already listening */
	public static Process start() throws Exception {
		if (listening()) {
			return null;
		}
		File dir = new File("target/esb-smb").getAbsoluteFile();
		new File(dir, "esb").mkdirs();
		StringBuilder conf = new StringBuilder("[global]\nserver role = standalone server\nserver min protocol = NT1\n"
				+ "map to guest = bad user\nguest account = root\nsmb ports = 445\ninterfaces = 127.0.0.1\n"
				+ "bind interfaces only = yes\ndisable netbios = yes\nload printers = no\nprinting = bsd\nprintcap name = /dev/null\n");
		for (String d : new String[] { "lock", "state", "cache", "pid", "private", "ncalrpc" }) {
			new File(dir, d).mkdirs();
			conf.append(d.equals("private") ? "private dir" : d + " directory").append(" = ").append(dir).append('/').append(d).append('\n');
		}
		conf.append("[esb]\npath = ").append(dir).append("/esb\nguest ok = yes\nguest only = yes\nread only = no\nforce user = root\n");
		File file = new File(dir, "smb.conf");
		FileWriter w = new FileWriter(file);
		w.write(conf.toString());
		w.close();
		Process smbd = new ProcessBuilder("/usr/sbin/smbd", "--foreground", "--configfile=" + file)
				.redirectErrorStream(true).redirectOutput(new File(dir, "smbd.log")).start();
		for (int i = 0; i < 100 && !listening(); i++) {
			Thread.sleep(200);
		}
		if (!listening()) {
			smbd.destroy();
			throw new IllegalStateException("smbd did not start on 127.0.0.1:445, see " + dir + "/smbd.log");
		}
		return smbd;
	}

	public static void stop(Process smbd) throws InterruptedException {
		if (smbd != null) {
			smbd.destroy();
			smbd.waitFor();
		}
	}

	private static boolean listening() {
		Socket s = new Socket();
		try {
			s.connect(new InetSocketAddress("127.0.0.1", 445), 500);
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try {
				s.close();
			} catch (Exception e) {
			}
		}
	}
}
