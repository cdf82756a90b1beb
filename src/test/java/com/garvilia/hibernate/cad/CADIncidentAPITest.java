/*
 * Exercises CADIncidentAPI against a live database that keeps rows between runs. Every incident
 * number and CADTYPE carries the RUN tag, and numbers() reduces query results to this run's rows
 * with a given prefix, so rows from earlier runs or other tests do not disturb list assertions.
 * One API instance is opened before the tests, and the shared session factory is closed after
 * them. The tests cover saving an incident with its children, reads by number, id, date range and
 * status, updates, resource lookups, the import query, CADTYPE mappings and the address key
 * generator.
 */
package com.garvilia.hibernate.cad;

import static org.junit.Assert.*;

import com.garvilia.database.DatabaseInfo;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class CADIncidentAPITest {
	static CADIncidentAPI api;
	/** Tags this run's incident numbers and CADTYPEs, so the tests can run again on the same database. */
	public static final String RUN = Long.toString(System.currentTimeMillis(), 36) + "-";

	/**
	 * The test database that .ci/run creates empty; cad.db.url, cad.db.user and cad.db.password
	 * point elsewhere.
	 */
	public static DatabaseInfo testDatabase() {
		// Each system property overrides one connection setting on its own; any property left
		// unset falls back to its default.
		return new DatabaseInfo("org.mariadb.jdbc.Driver",
				System.getProperty("cad.db.url", "jdbc:mariadb://127.0.0.1:3306/cadtest"),
				System.getProperty("cad.db.user", "cadtest"), System.getProperty("cad.db.password", "cadtest"));
	}

	@BeforeClass
	public static void open() {
		api = new CADIncidentAPI(testDatabase());
	}

	@AfterClass
	public static void close() {
		HibernateUtil.sessionFactory.close();
	}

	private static Cadincident incident(String number, String status, Timestamp created) {
		Cadincident ci = new Cadincident();
		// Callers later look an incident up with RUN plus the same name.
		ci.setIncidentnumber(RUN + number);
		ci.setTimsstatus(status);
		ci.setCreateddate(created);
		return ci;
	}

	private static Timestamp ago(int seconds) {
		// The 1000L factor keeps the product a long, so a large count of seconds cannot overflow
		// int; for example, ago(3600) is one hour back.
		return new Timestamp(System.currentTimeMillis() - seconds * 1000L);
	}

	private static CadResource resource(String number) {
		CadResource cr = new CadResource();
		cr.setResourceNumber(number);
		return cr;
	}

	private static CadIncidentResourceLink link(String resourceNumber) {
		CadIncidentResourceLink link = new CadIncidentResourceLink();
		link.setCadResource(resource(resourceNumber));
		return link;
	}

	/** The sorted incident numbers of this run that start with the prefix, without the run tag. */
	private static List<String> numbers(List<Cadincident> incidents, String prefix) {
		List<String> numbers = new ArrayList<String>();
		// A null list yields an empty result rather than a NullPointerException.
		if (incidents != null)
			for (Cadincident ci : incidents)
				if (ci.getIncidentnumber().startsWith(RUN + prefix))
					numbers.add(ci.getIncidentnumber().substring(RUN.length()));
		// Sorting makes the assertions independent of the order in which the database returns
		// rows.
		Collections.sort(numbers);
		return numbers;
	}

	@Test
	public void addIncidentSavesChildrenLinksAndResources() throws Exception {
		// This resource is stored first, so the ADD-KNOWN link must reuse it; ADD-NEW has no
		// stored resource and must be created by the save.
		CadResource known = api.addCadResource(resource("ADD-KNOWN"));
		Cadincident ci = incident("ADD-1", null, ago(0));
		// Two children of each kind make the key generator run twice within one cascading save,
		// which is the case the session's auto-flush listener handles.
		for (int i = 0; i < 2; i++) {
			ci.addCadincidentnarrative(new Cadincidentnarrative());
			ci.addCadincidentperson(new Cadincidentperson());
		}
		ci.setCadincidentaddresslinks(new HashSet<Cadincidentaddresslink>(Arrays.asList(new Cadincidentaddresslink())));
		ci.addCadIncidentResourceLink(link("ADD-KNOWN"));
		ci.addCadIncidentResourceLink(link("ADD-NEW"));
		Integer id = api.addIncident(ci).getIncidentid();

		Cadincident back = api.getIncidentById(id);
		Set<Integer> narrativeIds = new HashSet<Integer>();
		for (Cadincidentnarrative n : back.getCadincidentnarratives()) {
			assertEquals(id, n.getIncidentid());
			narrativeIds.add(n.getId());
		}
		assertEquals(2, narrativeIds.size());
		// The two narrative ids must be consecutive: with 41 and 42, the minimum 41 plus one is in
		// the set.
		assertTrue(narrativeIds.contains(Collections.min(narrativeIds) + 1));
		assertEquals(2, back.getCadincidentpersons().size());
		for (Cadincidentperson p : back.getCadincidentpersons())
			assertEquals(id, p.getIncidentid());
		assertEquals(id, back.getCadincidentaddresslinks().iterator().next().getIncidentid());

		CadResource stored = api.getCadResource("ADD-NEW");
		assertNotNull(stored);
		Set<Integer> resourceIds = new HashSet<Integer>();
		for (CadIncidentResourceLink link : back.getCadIncidentResourceLinks()) {
			assertEquals(id, link.getIncidentID());
			assertEquals(link.getResourceID(), link.getCadResource().getId());
			resourceIds.add(link.getResourceID());
		}
		// The result must be exactly these two ids: the stored resource reused rather than
		// duplicated, plus the one the save created.
		assertEquals(new HashSet<Integer>(Arrays.asList(known.getId(), stored.getId())), resourceIds);
	}

	@Test
	public void readsIncidentsByNumberIdAndCreatedDate() throws Exception {
		// The apostrophe checks that a lookup by number copes with an embedded quote.
		Cadincident ci = incident("READ-O'1", null, Timestamp.valueOf("2001-02-03 10:00:00"));
		ci.setDescription("read back");
		api.addIncident(ci);

		assertEquals("read back", api.getIncidentByIncidentNumber(RUN + "READ-O'1").getDescription());
		assertNull(api.getIncidentByIncidentNumber("READ-UNKNOWN"));
		assertEquals("READ-O'1", api.getIncidentById(ci.getIncidentid()).getIncidentnumber().substring(RUN.length()));
		// The created time falls inside the first one-day window. The second window starts where
		// the first ends, so the incident must not appear there.
		assertEquals(Arrays.asList("READ-O'1"), numbers(api.getIncidents(
				Timestamp.valueOf("2001-02-03 00:00:00"), Timestamp.valueOf("2001-02-04 00:00:00")), "READ-"));
		assertTrue(numbers(api.getIncidents(Timestamp.valueOf("2001-02-04 00:00:00"), Timestamp.valueOf("2001-02-05 00:00:00")), "READ-").isEmpty());
	}

	@Test
	public void getIncidentsByStatusSkipsTooYoungAndDeleted() throws Exception {
		api.addIncident(incident("STATUS-OLD", "READY", ago(3600)));
		api.addIncident(incident("STATUS-YOUNG", "READY", ago(0)));
		api.addIncident(incident("STATUS-NONE", null, ago(3600)));
		api.addIncident(incident("STATUS-OTHER", "DONE", ago(3600)));
		Cadincident deleted = incident("STATUS-DELETED", "READY", ago(3600));
		deleted.setDeletedflag("Y");
		api.addIncident(deleted);

		// With a 600-second minimum age, the hour-old READY incident qualifies and the
		// just-created one does not. A null status is returned alongside READY, while the DONE
		// incident and the deleted one appear in neither list.
		assertEquals(Arrays.asList("STATUS-NONE", "STATUS-OLD"), numbers(api.getIncidentsByStatus("READY", 600), "STATUS-"));
		assertEquals(Arrays.asList("STATUS-NONE", "STATUS-OLD", "STATUS-YOUNG"), numbers(api.getIncidentsByStatus("READY"), "STATUS-"));
	}

	@Test
	public void updatesAreStored() throws Exception {
		Cadincident ci = incident("UPDATE-1", null, ago(0));
		// An old lastupdated value is set so the check below proves that updateIncident stamps the
		// current time instead of keeping the given value.
		ci.setLastupdated(Timestamp.valueOf("2001-01-01 00:00:00"));
		ci.addCadIncidentResourceLink(link("UPDATE-RES"));
		api.addIncident(ci);

		Cadincident back = api.getIncidentByIncidentNumber(RUN + "UPDATE-1");
		back.setDescription("changed");
		api.updateIncident(back);
		back = api.getIncidentByIncidentNumber(RUN + "UPDATE-1");
		assertEquals("changed", back.getDescription());
		// The check passes only if the stamp falls within the last minute.
		assertTrue(back.getLastupdated().after(ago(60)));

		CadIncidentResourceLink link = back.getCadIncidentResourceLinks().iterator().next();
		link.setComments("en route");
		api.updateCadIncidentResourceLink(link);
		assertEquals("en route", api.getIncidentByIncidentNumber(RUN + "UPDATE-1").getCadIncidentResourceLinks().iterator().next().getComments());

		Cadincident unknown = incident("UPDATE-UNKNOWN", null, ago(0));
		// No row is expected to have this id, so the update must throw rather than insert.
		unknown.setIncidentid(999999);
		try {
			api.updateIncident(unknown);
			fail("an unknown incident was updated");
		} catch (CadIncidentException expected) {
		}
	}

	@Test
	public void getCadResourceFindsOnlyActiveUndeleted() throws Exception {
		CadResource active = api.addCadResource(resource("RES-ACTIVE"));
		assertEquals(active.getId(), api.getCadResource("RES-ACTIVE").getId());
		assertEquals("RES-ACTIVE", api.getCadResource(active.getId()).getResourceNumber());
		// Adding the same active resource number again must return the stored row's id, not create
		// a second row.
		assertEquals(active.getId(), api.addCadResource(resource("RES-ACTIVE")).getId());

		CadResource inactive = resource("RES-INACTIVE");
		inactive.setActiveFlag("N");
		CadResource deleted = resource("RES-DELETED");
		deleted.setDeletedFlag("Y");
		// The list form stores both resources and returns them with ids, but lookups by number and
		// by id must still skip the inactive and the deleted one.
		for (CadResource cr : api.addCadResource(Arrays.asList(inactive, deleted))) {
			assertNull(api.getCadResource(cr.getResourceNumber()));
			assertNull(api.getCadResource(cr.getId()));
		}
	}

	@Test
	public void getIncidentsForODImportTakesUnimportedLinks() throws Exception {
		Timestamp created = Timestamp.valueOf("2002-03-04 10:00:00");
		Timestamp cleared = Timestamp.valueOf("2002-03-04 11:00:00");
		// Each row is an incident number and its link's odImportFlag. An empty or null flag counts
		// as not imported; "Y" marks the link as already imported.
		String[][] links = { { "OD-CLEARED", "" }, { "OD-UNCLEARED", null }, { "OD-IMPORTED", "Y" } };
		for (String[] l : links) {
			Cadincident ci = incident(l[0], null, created);
			CadIncidentResourceLink link = link("OD-RES");
			link.setCreatedDate(created);
			link.setClearTime(l[0].endsWith("UNCLEARED") ? null : cleared);
			link.setOdImportFlag(l[1]);
			ci.addCadIncidentResourceLink(link);
			api.addIncident(ci);
		}

		// Over the creation day with true, only OD-CLEARED comes back. With null bounds and false,
		// OD-UNCLEARED is added, while OD-IMPORTED is excluded both times by its flag.
		assertEquals(Arrays.asList("OD-CLEARED"), numbers(api.getIncidentsForODImport(
				Timestamp.valueOf("2002-03-04 00:00:00"), Timestamp.valueOf("2002-03-05 00:00:00"), true), "OD-"));
		assertEquals(Arrays.asList("OD-CLEARED", "OD-UNCLEARED"), numbers(api.getIncidentsForODImport(null, null, false), "OD-"));
	}

	@Test
	public void cadTypeMappings() throws Exception {
		api.addCadTypeMapping(RUN + "MAP-A", "13A");
		assertEquals("13A", api.getOffenseCodeForCadType(RUN + "MAP-A"));
		assertEquals("13A", api.getCadTypeOffenseCodeMap().get(RUN + "MAP-A"));
		// A CADTYPE that was never added gives null, unlike a stored one whose offense code was
		// cleared, which gives the empty string below.
		assertNull(api.getOffenseCodeForCadType("MAP-UNKNOWN"));
		CadTypeToOffenseCode mapping = api.getCadTypeToOffenseCode(RUN + "MAP-A");
		assertTrue(api.getCadTypeMappings().stream().anyMatch(m -> m.getId().equals(mapping.getId())));

		mapping.setIncidentStatusCode("OPEN");
		// Clearing the offense code while setting a status checks that the update stores each
		// column as given.
		mapping.setOffenseCode(null);
		api.updateCadTypeMapping(mapping);
		assertEquals("OPEN", api.getIncidentStatusCodeForCadType(RUN + "MAP-A"));
		assertEquals("", api.getOffenseCodeForCadType(RUN + "MAP-A"));

		api.deleteCadTypeMapping(mapping.getId());
		assertEquals("", api.getIncidentStatusCodeForCadType(RUN + "MAP-A"));

		CadTypeToOffenseCode unstored = new CadTypeToOffenseCode(RUN + "MAP-UNSTORED", "13A");
		// An id of -1 matches no stored row, so the update must throw instead of quietly doing
		// nothing.
		unstored.setId(-1);
		try {
			api.updateCadTypeMapping(unstored);
			fail("a mapping that is not stored was updated");
		} catch (CadIncidentException expected) {
		}
		try {
			// 255 X's plus the tag and the prefix make the CADTYPE longer than its column, and the
			// API must report the rejected insert as CadIncidentException.
			api.addCadTypeMapping(RUN + "MAP-" + "X".repeat(255), "13A");
			fail("a CADTYPE longer than its column was saved");
		} catch (CadIncidentException expected) {
		}
	}

	@Test
	public void addressKeyComesFromAddressGenerator() throws Exception {
		// These saves go straight through the API's command handler, so the address number comes
		// from the key generator alone.
		Address first = (Address) api.commandHandler.processCommand(SaveCommand.create(new Address()));
		Address second = (Address) api.commandHandler.processCommand(SaveCommand.create(new Address()));
		assertTrue(first.getAddressnumber() > 0);
		// The generator takes max plus one, so if the first save gets 7, the second must get 8.
		assertEquals(first.getAddressnumber() + 1, second.getAddressnumber());
	}
}
