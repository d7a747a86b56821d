/*
 * Starts the Spring context from applicationContext.xml and checks that both the DataSource and
 * the Hibernate SessionFactory can query the database.
 */
package com.evmetix.digitalcity.esb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import javax.sql.DataSource;

import org.hibernate.SessionFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;

/** The program's own applicationContext.xml starts on in-memory H2 in Oracle mode. */
@RunWith(SpringJUnit4ClassRunner.class)
@ContextConfiguration("classpath:applicationContext.xml")
public class ApplicationContextTest {

	@Autowired
	private DataSource dataSource;

	@Autowired
	private SessionFactory sessionFactory;

	@Test
	public void dataSourceAndSessionFactoryWork() {
		// to_char and dual are Oracle forms, so the test passes only if the database accepts them;
		// the result must be the text "1".
		assertEquals("1", new JdbcTemplate(dataSource).queryForObject("select to_char(1) from dual", String.class));
		// openSession gives a session no transaction manages, so the finally block has to close
		// it.
		org.hibernate.classic.Session session = sessionFactory.openSession();
		try {
			assertNotNull(session.createSQLQuery("select count(*) from dual").uniqueResult());
		} finally {
			session.close();
		}
	}
}
