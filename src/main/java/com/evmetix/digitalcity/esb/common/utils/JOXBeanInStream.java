/*
 * JOX bean input stream that reads XML into a new instance of a given class, using the encoding
 * passed to the constructor. The encoding is set on the SAX input source.
 */
package com.evmetix.digitalcity.esb.common.utils;

import com.wutka.jox.JOXBeanInputStream;
import com.wutka.jox.JOXSAXBeanInput;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

public class JOXBeanInStream extends JOXBeanInputStream {
	private String encoding;

	public JOXBeanInStream(InputStream inputStream,String encoding) {
		super(inputStream);
		this.encoding = encoding;
	}
	@Override
	public Object readObject(Class obClass) throws IOException {
		try {
			// The target class needs an accessible no-arg constructor; instantiation errors are
			// rethrown as IOException with the class name.
			Object ob = obClass.newInstance();
			JOXSAXBeanInput reader = new JOXSAXBeanInput();
			// Wraps the inherited stream so the input source can carry the encoding.
			InputSource input = new InputSource(in);
			input.setEncoding(encoding);
			reader.readObject(ob, input);
			return ob;
		} catch (InstantiationException exc) {
			throw new IOException(
					"Error instantiating " + obClass.getName() + ": "
							+ exc.toString());
		} catch (IllegalAccessException exc) {
			throw new IOException(
					"Error instantiating " + obClass.getName() + ": "
							+ exc.toString());
		}
	}
}
