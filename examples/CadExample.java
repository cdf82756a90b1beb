/*
 * Saves an incident and reads it back directly through CADIncidentAPI, using the database given as
 * arguments, then adds a CADTYPE mapping and looks it up through CadIncidentClient, so
 * CadIncidentServer must already be running. The time suffixes give each run a new incident number
 * and a new CADTYPE. The finally block closes the shared Hibernate session factory even when a
 * step throws, so the JVM is not left holding connections.
 */
import com.garvilia.cad.client.CadIncidentClient;
import com.garvilia.hibernate.cad.CADIncidentAPI;
import com.garvilia.hibernate.cad.CadTypeToOffenseCode;
import com.garvilia.hibernate.cad.Cadincident;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;

/**
 * Adds an incident with CADIncidentAPI and a CADTYPE mapping through CadIncidentClient and the
 * running CadIncidentServer, and prints what comes back.
 * Usage: CadExample dbUrl dbUid dbPassword
 */
public class CadExample {
	public static void main(String[] args) throws Exception {
		CADIncidentAPI api = new CADIncidentAPI("org.mariadb.jdbc.Driver", args[0], args[1], args[2]);
		try {
			String number = "EX-" + System.currentTimeMillis();
			Cadincident incident = new Cadincident();
			incident.setIncidentnumber(number);
			incident.setDescription("Vehicle blocking driveway");
			api.addIncident(incident);
			Cadincident back = api.getIncidentByIncidentNumber(number);
			System.out.println("Incident " + back.getIncidentid() + " " + back.getIncidentnumber() + ": " + back.getDescription());

			String cadType = "PARK-" + System.currentTimeMillis();
			CadIncidentClient.addCadTypeMapping(new CadTypeToOffenseCode(cadType, "90Z"));
			System.out.println("Offense code for " + cadType + ": " + CadIncidentClient.getOffenseCodeForCadType(cadType));
		} finally {
			HibernateUtil.sessionFactory.close();
		}
	}
}
