/*
 * JOX bean output stream that passes the encoding to its superclass and can write raw strings
 * encoded with it.
 */
package com.evmetix.digitalcity.esb.common.utils;

import com.wutka.jox.JOXBeanOutputStream;

import java.io.IOException;
import java.io.OutputStream;

public class JOXBeanOutStream extends JOXBeanOutputStream {
	public JOXBeanOutStream(OutputStream outputStream,String encoding) {
		super(outputStream,encoding);
	}

	public void writeString(String str) throws IOException {
		this.write(str.getBytes(encoding));
	}
}
