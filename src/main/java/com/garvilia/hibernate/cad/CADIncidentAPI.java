/*
 * Wraps all database work for CAD incidents, their resource links, resources and
 * CAD-type-to-offense-code mappings behind plain Java calls. Every operation builds an HQL string,
 * wraps it in a get, query, save or update command and runs it through the one shared command
 * handler; failures come back inside the result object and are rethrown as CadIncidentException.
 * Incident getters first evict cached incidents and links, run their query, then call
 * populateResources to attach each incident's links and resources. Saving an incident saves the
 * incident first and then its links, because each link needs the generated incident id.
 */
package com.garvilia.hibernate.cad;

import com.garvilia.coreutil.SqlUtils;
import com.garvilia.database.DatabaseInfo;
import com.garvilia.officerdaily.dao.command.GetCommand;
import com.garvilia.officerdaily.dao.command.QueryListCommand;
import com.garvilia.officerdaily.dao.command.SaveCommand;
import com.garvilia.officerdaily.dao.command.UpdateCommand;
import com.garvilia.officerdaily.dao.hibernate.HibernateUtil;
import com.garvilia.officerdaily.dao.server.DAOCommandHandler;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.log4j.Logger;

public class CADIncidentAPI {

	/**
	 * Built by either public constructor and used by every method; each call goes through
	 * processCommand, then getException, then (for queries) getResults on the same returned
	 * object.
	 */
	DAOCommandHandler commandHandler = null;

	private static Logger log = Logger.getLogger( CADIncidentAPI.class.getName() );
	

	/**
	 * Keeps instances from being created without a command handler.
	 */
	private CADIncidentAPI(){}
	
	public CADIncidentAPI(String dbDriver, String  dbURL, 	String dbUID, String dbPassword)
	{
		commandHandler = CommandFactory.createCommandHandler(
																															dbDriver,
																															dbURL,
																															dbUID,
																															dbPassword);
	}
	
	public CADIncidentAPI(DatabaseInfo dbInfo)
	{
		commandHandler = CommandFactory.createCommandHandler(
																															dbInfo.getDbDriver(),
																															dbInfo.getDbUrl(),
																															dbInfo.getDbUid(),
																															dbInfo.getDbPassword());
	}	
	
	
	/**
	 * Drops second-level cache entries for incidents and links so the next query reads current
	 * rows; getters call this before querying.
	 */
	private void clearCache()
	{
		HibernateUtil.sessionFactory.getCache().evictEntityRegion(Cadincident.class);
		HibernateUtil.sessionFactory.getCache().evictEntityRegion(CadIncidentResourceLink.class);
	}
	
	/**
	 * Get a Cadincident by the incident number assigned by the CAD system.
	 * Return null if there is no matching incident found
	 * 
	 * @param iNum
	 * @return
	 */
	public Cadincident getIncidentByIncidentNumber(String iNum)
		throws  CadIncidentException, Exception
	{
		clearCache();
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		// The number is escaped by quoteStr, so O'Brien becomes 'O''Brien'; only the first match
		// is returned if several rows share the number.
		command.setCriteria("from Cadincident where incidentnumber ="+quoteStr(iNum));
		java.util.List<Cadincident> list =  getList(command);
		if (list!=null && !list.isEmpty())
		{
			Cadincident ci = list.get(0);
			ci = populateResources(ci);
			return ci;
		}
		
		return null;
	}
	
	
	/**
	 * The save result, not the argument, becomes the returned incident, so the caller gets the
	 * object carrying the assigned id.
	 */
	public Cadincident addIncident(Cadincident ci)
		throws CadIncidentException, Exception
	{
		SaveCommand save = SaveCommand.create(ci);
		Object obj = commandHandler.processCommand(save);
		Exception ex = commandHandler.getException(obj);
		
		if (ex != null)
		{
			log.error("Could not save a Cadincident ",ex);
			throw new CadIncidentException(ex);
		}
		
		// The incident must be saved before its links, since each link stores this incident id.
		ci = (Cadincident)obj;
		
		//now, save the children resources
		int incidentId = ci.getIncidentid();
		addCadIncidentResourceLinks(ci.getCadIncidentResourceLinks(),incidentId);
		return ci;
	}

	/**
	 * Wraps a value in single quotes for HQL, e.g. ab'c becomes 'ab''c'; a null value yields the
	 * text null between quotes.
	 */
	private String quoteStr(String s)
	{
		//double embedded single quotes so the value can't end the literal
		String escaped = (s == null) ? null : s.replace("'", "''");
		return "'"+escaped+"'";
	}
	/**
	 * A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe; the
	 * output uses the JVM's default time zone.
	 */
	private String dateToString(Date d)
	{
		java.text.SimpleDateFormat sdf = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		return sdf.format(d);
	}
	
	/**
	 * Return a list of all Cadincident rows created between the 2 given dates.
	 * 
	 * @param start
	 * @param end
	 * @return
	 */
	public java.util.List<Cadincident> getIncidents(Date start, Date end)
		throws  CadIncidentException, Exception
	{
		clearCache();
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		
		// BETWEEN includes both ends, so rows created exactly at start or end are returned.
		command.setCriteria("from Cadincident where" 
														+" createddate between "
														+quoteStr(dateToString(start))
														+" and "
														+quoteStr(dateToString(end)));
		java.util.List<Cadincident> list =  getList(command);
		if (list!=null && !list.isEmpty())
		{
			for (Cadincident ci : list)
				populateResources(ci);
		}
		return list;
	}
	
	
	/**
	 * Shared filter for both status getters: the status matches or is null, and deleted rows are
	 * left out. For status NEW it yields from Cadincident where (TIMSStatus is null or TIMSStatus
	 * = 'NEW') and ( DeletedFlag is null or DeletedFlag != 'Y').
	 */
	private String getIncidentByStatusCommonSql(String status)
	{
		
		String sql = "from Cadincident where"
							+ " (TIMSStatus is null or TIMSStatus = "
							+ quoteStr(status)
							+ ")";
		sql = sql 
			+ " and ( DeletedFlag is null or DeletedFlag != 'Y')";
		return sql;						
	}


    /**
     * Get the incidents with the given status (or no status) that were
     * created at least delaySeconds ago.
     *
     * @param status the TIMSStatus to match
     * @param delaySeconds  minimum age of an incident in seconds
     * @return
     * @throws CadIncidentException
     * @throws Exception
     */
	public java.util.List<Cadincident> getIncidentsByStatus(String status,int delaySeconds)
		throws CadIncidentException, Exception
	{
		clearCache();
		String sql = getIncidentByStatusCommonSql(status);

		QueryListCommand command =
			QueryListCommand.create(sql);
		java.util.List<Cadincident> results = new ArrayList<Cadincident>();
		java.util.List<Cadincident> candidates = null;
		// Cutoff is now minus delaySeconds; with delay 300 at 10:05:00 the cutoff is 10:00:00.
		Calendar cal = Calendar.getInstance();
		cal.add(Calendar.SECOND, -delaySeconds);

        candidates = getList(command);
        log.debug("Looking for incidents created before: " + cal.getTime().toString());
		if (candidates != null)
		{
			for (Cadincident ci : candidates)
			{
				if (ci.getCreateddate() != null)
				{
                    log.debug("Created: " + ci.getCreateddate());
					// before() is strict, so an incident created at exactly 10:00:00 is skipped
					// and one at 09:59:59 is kept; only kept incidents have their resources
					// loaded.
					if (ci.getCreateddate().before(cal.getTime()))
					{
						ci = populateResources(ci);
						results.add(ci);
					}
					else
					{
						log.info("Skip Cadincident, it's not ready yet. "
										+"Created "+ci.getCreateddate());
					}
				}
				else
				{
					log.info("Cadincident with a null CreatedDate? "
										+ci );
				}
			}
		}
		
		return results;
	}
	
	/**
	 * Same filter as the delayed overload but with no age check; the list from getList is returned
	 * as it is, so it may be null.
	 */
	public java.util.List<Cadincident> getIncidentsByStatus(String status)
		throws CadIncidentException, Exception
	{
		clearCache();
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		String sql = getIncidentByStatusCommonSql(status);
		
		command.setCriteria(sql);
		java.util.List<Cadincident> list =  getList(command);
		if (list!=null && !list.isEmpty())
		{
			for (Cadincident ci : list)
				populateResources(ci);
		}

		return list;
	}
	
	public Cadincident getIncidentById(Integer id)
		throws CadIncidentException, Exception
	{
		clearCache();
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);

		String sql =  "from Cadincident where IncidentId = "+id;
		command.setCriteria(sql);
		java.util.List<Cadincident> list =  getList(command);
		if (list!=null && list.size()>0)
		{
			Cadincident ci = list.get(0);
			ci = populateResources(ci);
			return ci;
		}
		else
			return null;
		
	}
	
	/**
	 * Delegates to updateIncidents so the timestamp and error handling stay in one place.
	 */
	public void updateIncident(Cadincident incident)
		throws CadIncidentException, Exception
	{
		java.util.List<Cadincident> temp = new ArrayList<Cadincident>();
		temp.add(incident);
		updateIncidents(temp);
	}
	public void updateIncidents(java.util.List<Cadincident> incidents)
		throws CadIncidentException, Exception
	{
		// A null list does nothing; processing stops at the first failed update, and incidents
		// before it were already sent.
		if (incidents==null)
			return;
		for (Cadincident ci : incidents)
		{
			// Every updated incident gets its last-updated time set to now before the update
			// command is built.
			ci.setLastupdated(new Timestamp(System.currentTimeMillis()));
			UpdateCommand command = UpdateCommand.create(ci);
			Object obj = commandHandler.processCommand(command);
			Exception ex = commandHandler.getException(obj);
			if (ex != null)
			{
				log.error("updateIncidents processCommand exception: ",ex);
				throw new CadIncidentException(ex);
			}
		}
	}
	
	
	/**
	 * See if there is an active CadResource with the given resource number.
	 * Return null if there is no match.
	 * 
	 * @param resourceNumber
	 * @return
	 */
	public CadResource getCadResource(String resourceNumber)
		throws  CadIncidentException, Exception
	{
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		// Only rows not flagged deleted and with an active flag of null or Y match, so an inactive
		// resource counts as absent here.
		String sql = "from CadResource where resourceNumber = " + SqlUtils.quoteStr(resourceNumber);
		sql = sql + " and ( deletedFlag is null or deletedFlag != 'Y') ";
		sql = sql + " and ( activeFlag is null or activeFlag = 'Y' )";
		command.setCriteria(sql);
		java.util.List<CadResource> list =  getList(command);
		if (list!=null && list.size()>0)
			return list.get(0);
		return null;
	}
	

	/**
	 * Used by populateResources to resolve a link's resource id; returns null for a deleted or
	 * inactive resource.
	 */
	public CadResource getCadResource(Integer id)
		throws  CadIncidentException, Exception
	{
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		String sql = "from CadResource where id = " + id;
		sql = sql + " and ( deletedFlag is null or deletedFlag != 'Y') ";
		sql = sql + " and ( activeFlag is null or activeFlag = 'Y' )";
		command.setCriteria(sql);
		java.util.List<CadResource> list =  getList(command);
		if (list!=null && list.size()>0)
			return list.get(0);
		else
			return null;
	}
	
	
	/**
	 * For each resource in the given list, verify that it is in the CadResource
	 * table. If it is (based on resource number), skip it, if not, add it to
	 * the table. 
	 * 
	 * 
	 * @param crs
	 * @return
	 */
	public java.util.List<CadResource> addCadResource(java.util.List<CadResource> crs)
		throws  CadIncidentException, Exception
	{
		// Null or empty input is returned unchanged, not replaced by a new list.
		if (crs==null || crs.isEmpty())
			return crs;
		java.util.List<CadResource> returnList = new ArrayList<CadResource>();
		for (CadResource cr : crs)
		{
			// The lookup is by resource number, so an incoming resource is never saved if an
			// active, undeleted row with that number exists.
			CadResource inTable = getCadResource(cr.getResourceNumber());
			if (inTable==null)
			{
				SaveCommand command = SaveCommand.create(cr);
				Object obj = commandHandler.processCommand(command);
				Exception ex = commandHandler.getException(obj);
				if (ex != null)
				{
					log.error("addCadResource processCommand exception: ",ex);
					throw new CadIncidentException(ex);
				}
				// The returned list keeps input order and size: for [A existing, B new] it holds
				// the stored A and the saved B.
				returnList.add( (CadResource)obj);
			}
			else
				returnList.add(inTable);
		}
		return returnList;
	}
	
	public CadResource addCadResource(CadResource cr)
		throws  CadIncidentException, Exception
	{
		java.util.List<CadResource> temp = new ArrayList<CadResource>();
		temp.add(cr);
		temp = addCadResource(temp);
		// The one-element list always yields one result, either the stored match or the saved
		// copy.
		return temp.get(0);
	}

	/**
	 * Get the list of Cadincident ready for import into the 
	 * OfficerDaily system: all Cadincidents that have a
	 * CadIncidentResourceLink that hasn't been imported yet
	 * (and, if mustBeCleared is set, that has been cleared).
	 * 
	 * 
	 * @param from
	 * @param to
	 * @param mustBeCleared
	 * @return
	 */
	public java.util.List<Cadincident> getIncidentsForODImport(Date from, Date to,boolean mustBeCleared)
		throws  CadIncidentException, Exception
	{
		// Links are queried first and their incident ids then fetch the incidents, so an incident
		// appears once even if several of its links qualify.
		clearCache();
		String sql = "from CadIncidentResourceLink where ";
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		// The date range is applied only when both ends are given; if either is null every
		// unimported link qualifies.
		if (from!=null && to !=null)
		{
			sql = sql + " createddate between "	+quoteStr(dateToString(from))
											+" and "+quoteStr(dateToString(to))
											+" and ";
		}
		
		// A null or empty odImportFlag marks a link as not yet imported.
		sql = sql + " (odImportFlag is null OR odImportFlag = '') ";
		
		sql = sql + " and ( DeletedFlag is null or DeletedFlag != 'Y')";
		
		// With mustBeCleared, a link whose ClearTime is null or has the zero time 00:00:00 is
		// excluded.
		if (mustBeCleared)
			sql = sql + " AND (ClearTime IS NOT NULL AND"
										+" ClearTime != '00:00:00') ";
		
		command.setCriteria(sql);
		
		java.util.List<CadIncidentResourceLink> resList =  getList(command);
		java.util.List<Integer> ids = new ArrayList<Integer>();
		if (resList!=null && !resList.isEmpty())
		{
			for (CadIncidentResourceLink link : resList)
				ids.add(link.getIncidentID());
		}
		
		java.util.List<Cadincident> list = null;
		// When no link matches, the method returns null rather than an empty list; repeated ids in
		// the IN list do not repeat incidents.
		if (!ids.isEmpty())
		{
			sql =	" from Cadincident where id in ("
					+SqlUtils.makeCommaList(ids)+")";
			command.setCriteria(sql);
			list =  getList(command);
			if (list!=null && !list.isEmpty())
			{
				for (Cadincident ci : list)
					populateResources(ci);
			}
		}
		return list;
	}
	
	/**
	 * Saves the CadIncidentResourceLink data back to the database.
	 * 
	 * @param link
	 * @throws CadIncidentException
	 * @throws Exception
	 */
	public void updateCadIncidentResourceLink(CadIncidentResourceLink link)
		throws CadIncidentException, Exception
	{
		// Stamps the link's last-updated time to now, then runs the update; a failure is logged
		// and rethrown.
		UpdateCommand update = UpdateCommand.create(link);
		link.setLastUpdated(new java.sql.Timestamp(System.currentTimeMillis()));
		Object obj = commandHandler.processCommand(update);
		Exception ex = commandHandler.getException(obj);
		if (ex != null)
		{
			log.error("updateCadIncidentResourceLink processCommand exception: ",ex);
			throw new CadIncidentException(ex);
		}
		
	}
	
	
	/**
	 * For each link, the resource is saved first if its number is not already stored, then the
	 * link gets the incident id and the stored resource's id before it is saved.
	 */
	private void addCadIncidentResourceLinks(Set<CadIncidentResourceLink> links,int incidentId)
		throws CadIncidentException, Exception
	{
		if (links==null || links.size()<1)
			return;
		for (CadIncidentResourceLink l : links)
		{
			//save the resource if necessary
			CadResource cr = addCadResource(l.getCadResource());
			
			// The resource id comes from the stored or saved resource, not the incoming one, so a
			// new resource's generated id is used.
			l.setIncidentID(incidentId);
			l.setResourceID(cr.getId());
			SaveCommand sc = SaveCommand.create(l);
			Object obj = commandHandler.processCommand(sc);
			Exception ex = commandHandler.getException(obj);
			if (ex != null)
			{
				log.error("Could not save CadIncidentResourceLink ",ex);
				throw new CadIncidentException(ex);
			}
		}
	}
	
	/**
	 * Collect all the related resources to the given incident.
	 * Then, add each one to the incident's internal list of links.
	 * Finally, return the modified incident.
	 * 
	 * 
	 * @param ci
	 * @return
	 */
	private Cadincident populateResources(Cadincident ci)
		throws CadIncidentException, Exception
	{
		// Called for every incident the getters return; it does not clear the cache itself and
		// relies on the caller having done so.
		String sql = "from CadIncidentResourceLink where incidentId = "
									+ci.getIncidentid();
		QueryListCommand qlc = QueryListCommand.create(sql);
		java.util.List<CadIncidentResourceLink> result = getList(qlc);
		if (result != null && !result.isEmpty())
		{
			for (CadIncidentResourceLink link : result)
			{
				//also get the actual resource
				CadResource cr = getCadResource(link.getResourceID());
				link.setCadResource(cr);
				
				ci.addCadIncidentResourceLink(link);
			}
		}
		return ci;
	}
	
	/**
	 * Runs a query and unwraps its result; any error inside the result is logged and rethrown as
	 * CadIncidentException, and the list is returned unchecked to typed callers.
	 */
	private java.util.List getList(QueryListCommand command)
		throws CadIncidentException, Exception
	{
		Object obj = commandHandler.processCommand(command);
		Exception ex = commandHandler.getException(obj);
		if (ex != null)
		{
			log.error("processCommand exception: ",ex);
			throw new CadIncidentException(ex);
		}
		return commandHandler.getResults(obj);
	}
	
	/**
	 * Get the list of CADTYPE to OFFENSECODE mappings.
	 * 
	 * @return List with CadTypeToOffenseCode objects with data
	 * @throws Exception
	 */
	public java.util.List<CadTypeToOffenseCode> getCadTypeMappings()
		throws Exception
	{
		// Returns every mapping row with no filter, including rows whose codes were blanked by
		// deleteCadTypeMapping.
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);

		String sql =  "from CadTypeToOffenseCode";
		command.setCriteria(sql);
		return getList(command);
	}
	
	/**
	 * Returns null when no row matches; when there are duplicates, it logs a warning and the first
	 * row's offense code wins.
	 */
	public String getOffenseCodeForCadType(String cadType)
		throws Exception
	{
		String offenseCode = null;
		
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		String sql = "from CadTypeToOffenseCode where cadType="+SqlUtils.quoteStr(cadType);
		command.setCriteria(sql);
		
		java.util.List<CadTypeToOffenseCode> result =  getList(command);
	
		if (result != null && !result.isEmpty())
		{
			if (result.size() > 1)
				log.warn("There are duplicate CADTYPEs for "
											+result.get(0).getCadType());
			
			offenseCode = result.get(0).getOffenseCode();
		}
		
		return offenseCode;
	}

    /**
     * Get the status code from the lookup table called
     * CadTypeToOffense
     * @param cadType
     * @return
     */
	public String getIncidentStatusCodeForCadType(String cadType)
	{
		// Any lookup failure is logged and swallowed, so a null result can mean either no mapping
		// or an error.
		CadTypeToOffenseCode oCode=null;
		try {
			oCode = getCadTypeToOffenseCode(cadType);
		} catch (Exception e) {
			log.error("Could not getCadTypeToOffenseCode for type '"+cadType+"'",e);
		}
		if(oCode!=null)
			return oCode.getIncidentStatusCode();
		else
			return null;
	}
	
	/**
	 * Same lookup as getOffenseCodeForCadType but returns the whole row; null when there is no
	 * match.
	 */
	public CadTypeToOffenseCode getCadTypeToOffenseCode(String cadType)
		throws Exception
	{
		QueryListCommand command = new QueryListCommand();
		command.setSql(false);
		String sql = "from CadTypeToOffenseCode where cadType="+SqlUtils.quoteStr(cadType);
		command.setCriteria(sql);
		
		java.util.List<CadTypeToOffenseCode> result =  getList(command);
	
		if (result != null && !result.isEmpty())
		{
			if (result.size() > 1)
				log.warn("There are duplicate CADTYPEs for "
											+result.get(0).getCadType());
			
			return result.get(0);
		}
		
		return null;
	}
	
	public Map<String, String> getCadTypeOffenseCodeMap()
		throws CadIncidentException, Exception
	{
		Map<String, String> map = new HashMap<String,String>();
		java.util.List<CadTypeToOffenseCode> result = getCadTypeMappings();
		if (result!=null && !result.isEmpty())
		{
			for (CadTypeToOffenseCode type : result)
			{
				// HashMap.put overwrites, so for duplicate CAD types the last row wins here, while
				// the single-type lookups use the first.
				map.put(type.getCadType(), type.getOffenseCode());
			}
		}
		return map;
	}
	
	/**
	 * Saves a new mapping built from the two codes; the incident status code is left to the
	 * mapping's constructor.
	 */
	public void 	addCadTypeMapping(String cadType, String offenseCode)
		throws Exception
	{
		CadTypeToOffenseCode mapping = new CadTypeToOffenseCode(cadType,offenseCode);
		SaveCommand command = SaveCommand.create(mapping);
		Object obj = commandHandler.processCommand(command) ;
		Exception ex = commandHandler.getException(obj);
		if (ex != null)
		{
			log.error("addCadTypeMapping processCommand exception: ",ex);
			throw new CadIncidentException(ex);
		}
	}
	
	/**
	 * Loads the mapping by id; a load error is rethrown, and a null result does nothing.
	 */
	public void deleteCadTypeMapping(Integer id)
		throws Exception
	{
		CadTypeToOffenseCode mapping = new CadTypeToOffenseCode();
		GetCommand gCommand = GetCommand.create(mapping,id);
		Object result = commandHandler.processCommand(gCommand);
		Exception ex = commandHandler.getException(result);
		if (ex != null)
		{
			log.error("deleteCadTypeMapping processCommand exception: ",ex);
			throw new CadIncidentException(ex);
		}
		// The row is kept, with both codes set to empty strings through updateCadTypeMapping.
		if (result!=null)
		{
			CadTypeToOffenseCode code = (CadTypeToOffenseCode)result;
			//force soft delete so the db record doesn't have to be
			// deleted
			code.setOffenseCode("");
			code.setIncidentStatusCode("");
			updateCadTypeMapping(code);
		}
	}
	
	/**
	 * Null codes are replaced by empty strings before the update, so this method never stores a
	 * null code; a null argument is still passed to UpdateCommand.create.
	 */
	public void updateCadTypeMapping(CadTypeToOffenseCode newData)
		throws Exception
	{
		if(newData!=null)
		{
			if(newData.getIncidentStatusCode()==null)
				newData.setIncidentStatusCode("");
			if(newData.getOffenseCode()==null)
				newData.setOffenseCode("");
		}
		UpdateCommand command = UpdateCommand.create(newData);
		Object obj = commandHandler.processCommand(command) ;
		Exception ex = commandHandler.getException(obj);
		if (ex != null)
		{
			log.error("updateCadTypeMapping processCommand exception: ",ex);
			throw new CadIncidentException(ex);
		}
	}
}
