/*
 * Base for the handheld tests: it loads the application context, takes the PDA acceptor, the data
 * source and the session context from it by bean name, and gives subclasses a PdaFixture bound to
 * that data source and acceptor.
 */
package com.evmetix.digitalcity.esb.socket.um;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SocketTestSupport;

import javax.annotation.Resource;
import javax.sql.DataSource;

import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.junit.runner.RunWith;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The running program with its PDA server on a free port, for the handheld tests. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public abstract class PdaServerTestBase {
	static {
		SocketTestSupport.freePorts();
	}

	@Resource(name = "pdaAcceptor")
	protected NioSocketAcceptor acceptor;
	@Resource(name = "dataSource")
	protected DataSource dataSource;
	@Resource(name = "sessionContext")
	protected SessionContext sessionContext;

	/**
	 * Each call builds a new fixture, so each test gets its own tag.
	 */
	protected PdaFixture fixture() {
		return new PdaFixture(dataSource, acceptor);
	}
}
