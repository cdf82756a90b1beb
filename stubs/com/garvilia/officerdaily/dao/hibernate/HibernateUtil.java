/*
 * Stand-in for the maker's officerdaily DAO library, which can't be had: the SessionFactory built
 * from a registered configuration, and the session of the running command.
 */
package com.garvilia.officerdaily.dao.hibernate;

import java.util.Properties;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.Configuration;
import org.hibernate.engine.spi.SessionFactoryImplementor;
import org.hibernate.event.internal.DefaultAutoFlushEventListener;
import org.hibernate.event.service.spi.EventListenerRegistry;
import org.hibernate.event.spi.AutoFlushEvent;
import org.hibernate.event.spi.EventType;

public class HibernateUtil {
	public static SessionFactory sessionFactory;

	/**
	 * Connection settings that DAOCommandHandler hands on; each configuration gets them.
	 */
	public static final Properties connection = new Properties();

	private static final ThreadLocal<Session> session = new ThreadLocal<Session>();

	/**
	 * Builds the factory from the configuration resource and the connection settings, closing the
	 * one built before.
	 */
	public static synchronized void addConfig(String resource) {
		Configuration cfg = new Configuration().configure(resource).addProperties(connection);
		if (sessionFactory != null)
			sessionFactory.close();
		sessionFactory = cfg.buildSessionFactory(
				new StandardServiceRegistryBuilder().applySettings(cfg.getProperties()).build());
		((SessionFactoryImplementor) sessionFactory).getServiceRegistry().getService(EventListenerRegistry.class)
				.setListeners(EventType.AUTO_FLUSH, new CascadeAutoFlushListener());
	}

	/**
	 * The session of the running command, opened on first use in this thread.
	 */
	public static Session currentSession() {
		Session s = session.get();
		if (s == null) {
			s = sessionFactory.openSession();
			session.set(s);
		}
		return s;
	}

	public static void closeSession() {
		Session s = session.get();
		session.remove();
		if (s != null)
			s.close();
	}

	/**
	 * A key generator queries max(id)+1 while a save cascades to the children. A full auto-flush
	 * there would cascade to the child being generated and save it again, without end; so during
	 * a cascade only the pending inserts are executed.
	 */
	static class CascadeAutoFlushListener extends DefaultAutoFlushEventListener {
		public void onAutoFlush(AutoFlushEvent event) {
			if (event.getSession().getPersistenceContext().getCascadeLevel() > 0)
				event.getSession().getActionQueue().executeInserts();
			else
				super.onAutoFlush(event);
		}
	}
}
