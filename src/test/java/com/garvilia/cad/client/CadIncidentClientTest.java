/*
 * Runs end-to-end checks of CadIncidentClient against a real CadIncidentServer that is started
 * once over the test database. Each client result is compared with what CADIncidentAPI reads
 * directly. Two tests change shared settings, the coreconfig.file property and the client's
 * service URL, and restore both in finally blocks so the other tests see the original values.
 */
package com.garvilia.cad.client;

import static org.junit.Assert.*;

import com.garvilia.cad.server.CadIncidentServer;
import com.garvilia.hibernate.cad.CADIncidentAPI;
import com.garvilia.hibernate.cad.CADIncidentAPITest;
import com.garvilia.hibernate.cad.CadTypeToOffenseCode;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;

import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * CadIncidentClient against the real CadIncidentServer, with the stubs/ coreconfig.xml and key
 * store that the build's test settings name.
 */
public class CadIncidentClientTest {
	static CADIncidentAPI api;
	static HttpsServer server;
	/**
	 * The RUN tag gives each run its own CADTYPE on a database that keeps rows between runs.
	 */
	static final String CAD_TYPE = CADIncidentAPITest.RUN + "CLIENT";

	@BeforeClass
	public static void startServer() throws Exception {
		api = new CADIncidentAPI(CADIncidentAPITest.testDatabase());
		server = CadIncidentServer.start(api);
	}

	@AfterClass
	public static void stopServer() {
		server.stop(0);
		// The server is stopped first, so no exchange is still using the session factory when it
		// closes.
		HibernateUtil.sessionFactory.close();
	}

	@Test
	public void sixCommandsEndToEnd() throws Exception {
		CadIncidentClient.addCadTypeMapping(new CadTypeToOffenseCode(CAD_TYPE, "35A"));
		CadTypeToOffenseCode stored = api.getCadTypeToOffenseCode(CAD_TYPE);
		assertEquals("35A", stored.getOffenseCode());
		assertEquals("35A", CadIncidentClient.getOffenseCodeForCadType(CAD_TYPE));
		assertEquals(stored.getId(), CadIncidentClient.getObjectForCadType(CAD_TYPE).getId());
		assertTrue(CadIncidentClient.getCadTypeMappings().stream().anyMatch(m -> CAD_TYPE.equals(m.getCadType())));

		// Update sends the whole stored mapping, so the incident status code, which the add
		// command never carries, still reaches the database here.
		stored.setIncidentStatusCode("OPEN");
		CadIncidentClient.updateCadTypeMapping(stored);
		assertEquals("OPEN", api.getIncidentStatusCodeForCadType(CAD_TYPE));

		// A CADTYPE that was added and then deleted reads back as empty strings, whereas one that
		// was never added gives null in CADIncidentAPITest.
		CadIncidentClient.deleteCadTypeMapping(stored);
		assertEquals("", api.getOffenseCodeForCadType(CAD_TYPE));
		assertEquals("", api.getIncidentStatusCodeForCadType(CAD_TYPE));
	}

	@Test
	public void enabledOnlyForAnEnabledEntry() throws Exception {
		// This relies on the build's coreconfig.xml having an enabled CadIncidentServer entry.
		assertTrue(CadIncidentClient.getCADIncidentServerEnabled());
		String config = System.getProperty("coreconfig.file");
		File other = File.createTempFile("coreconfig", ".xml");
		try {
			System.setProperty("coreconfig.file", other.getPath());
			// ConfigClient rereads the file on every call, so each rewrite takes effect at once.
			// Both an explicitly disabled entry and a file with no entry must count as not
			// enabled.
			Files.writeString(other.toPath(), "<coreconfig><app name='CadIncidentServer' enabled='false'/></coreconfig>");
			assertFalse(CadIncidentClient.getCADIncidentServerEnabled());
			Files.writeString(other.toPath(), "<coreconfig/>");
			assertFalse(CadIncidentClient.getCADIncidentServerEnabled());
		} finally {
			// System.setProperty throws on a null value, so this line requires that
			// coreconfig.file was set for the run.
			System.setProperty("coreconfig.file", config);
			other.delete();
		}
	}

	@Test
	public void failuresReachTheCallerAsServiceFailed() throws Exception {
		CadIncidentRequest unknown = new CadIncidentRequest();
		unknown.setRequestType("NO_SUCH_COMMAND");
		// processCommand returns the CadIncidentResponse itself, so the server's wording for an
		// unknown type can be checked exactly.
		CadIncidentResponse response = (CadIncidentResponse) new CadCommandHandler().processCommand(unknown);
		assertFalse(response.isSuccess());
		assertEquals("Unknown request type: NO_SUCH_COMMAND", response.getFailReason());

		// This points the client at a path outside the server's context, so the post gets an HTTP
		// error status instead of a serialized response.
		CadIncidentClient.setServiceURL(new CadCommandHandler().getService().replace("/cad/", "/none/"));
		try {
			CadIncidentClient.getCadTypeMappings();
			fail("a call to a path that nothing serves succeeded");
		} catch (CadIncidentException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Service failed. "));
		} finally {
			// The finally block runs even if the call above succeeds, so the altered URL never
			// outlives this test.
			CadIncidentClient.setServiceURL(null);
		}
	}
}
