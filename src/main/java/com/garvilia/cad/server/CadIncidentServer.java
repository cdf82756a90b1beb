/*
 * Serves CadIncidentRequest commands over HTTPS. start reads the host, port and context path from
 * the configuration at call time, binds an HttpsServer with the default SSLContext, and registers
 * one handler that wraps the given CADIncidentAPI. For each exchange, handle deserializes a
 * request, serve maps its type to a single API call, and the outcome is wrapped in a
 * CadIncidentResponse. Any failure, including an unreadable body or a wrong argument type,
 * therefore becomes a failed response rather than an HTTP error.
 */
package com.garvilia.cad.server;

import com.garvilia.appconfig.client.ConfigClient;
import com.garvilia.cad.client.CadIncidentCommands;
import com.garvilia.cad.client.CadIncidentRequest;
import com.garvilia.cad.client.CadIncidentResponse;
import com.garvilia.hibernate.cad.CADIncidentAPI;
import com.garvilia.hibernate.cad.CadTypeToOffenseCode;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.InetSocketAddress;

import javax.net.ssl.SSLContext;

import org.apache.log4j.Logger;

/**
 * The back end's service for CadIncidentClient: each POST body is a serialized CadIncidentRequest,
 * run against CADIncidentAPI and answered with a serialized CadIncidentResponse. Host, port and
 * path come from the CadIncidentServer entry of coreconfig.xml through ConfigClient; the key store
 * from javax.net.ssl.keyStore and javax.net.ssl.keyStorePassword.
 */
public class CadIncidentServer implements HttpHandler {
	private static Logger log = Logger.getLogger(CadIncidentServer.class.getName());
	/**
	 * This is both the configuration entry that start reads the context path from and the prefix
	 * of every log line.
	 */
	final static String serviceName = "CadIncidentServer";

	private CADIncidentAPI api;

	public CadIncidentServer(CADIncidentAPI api) {
		this.api = api;
	}

	/**
	 * Usage: CadIncidentServer dbDriver dbUrl dbUid dbPassword
	 */
	public static void main(String[] args) throws Exception {
		start(new CADIncidentAPI(args[0], args[1], args[2], args[3]));
	}

	public static HttpsServer start(CADIncidentAPI api) throws Exception {
		String host = ConfigClient.getConfigHost();
		int port = ConfigClient.getConfigPort();
		String path = ConfigClient.getCoreAppConfig(serviceName).getServiceURL();
		// A backlog of 0 leaves the connection queue length to the system default.
		HttpsServer server = HttpsServer.create(new InetSocketAddress(host, port), 0);
		// SSLContext.getDefault builds its key managers from the javax.net.ssl key store
		// properties, so those must be set before start runs or clients cannot complete a
		// handshake.
		server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
		server.createContext(path, new CadIncidentServer(api));
		server.start();
		log.info(serviceName + " serving https://" + host + ":" + port + path);
		return server;
	}

	public void handle(HttpExchange exchange) throws IOException {
		CadIncidentResponse response;
		try (ObjectInputStream in = new ObjectInputStream(exchange.getRequestBody())) {
			// A ClassNotFoundException, a bad cast of the body and any exception thrown inside
			// serve all fall into the catch below.
			response = new CadIncidentResponse(true, null, serve((CadIncidentRequest) in.readObject()));
		} catch (Exception e) {
			log.error(serviceName + " request failed", e);
			response = new CadIncidentResponse(false, e.getMessage(), null);
		}
		// The status is 200 even for failures, because the outcome travels in the body. A length
		// of 0 selects chunked transfer, since the serialized size is not known in advance.
		exchange.sendResponseHeaders(200, 0);
		try (ObjectOutputStream out = new ObjectOutputStream(exchange.getResponseBody())) {
			out.writeObject(response);
		}
	}

	/**
	 * Runs the CADIncidentAPI call that the request type names; an unknown type fails.
	 */
	private Object serve(CadIncidentRequest request) throws Exception {
		String type = request.getRequestType();
		Object data = request.getRequestData();
		// The three lookups return their result at once; the three write commands fall through to
		// the shared null return below.
		if (CadIncidentCommands.GET_CADTYPE_MAPPINGS.equals(type))
			return api.getCadTypeMappings();
		if (CadIncidentCommands.GET_OFFENSE_CODE_FOR_CAD_TYPE.equals(type))
			return api.getOffenseCodeForCadType((String) data);
		if (CadIncidentCommands.GET_OBJECT_FOR_CAD_TYPE.equals(type))
			return api.getCadTypeToOffenseCode((String) data);
		if (CadIncidentCommands.ADD_CADTYPE_MAPPING.equals(type)) {
			// Only cadType and offenseCode are passed on, so an id or incident status code set on
			// this mapping is not stored by an add.
			CadTypeToOffenseCode map = (CadTypeToOffenseCode) data;
			api.addCadTypeMapping(map.getCadType(), map.getOffenseCode());
		} else if (CadIncidentCommands.DELETE_CADTYPE_MAPPING.equals(type))
			api.deleteCadTypeMapping(((CadTypeToOffenseCode) data).getId());
		else if (CadIncidentCommands.UPDATE_CADTYPE_MAPPING.equals(type))
			api.updateCadTypeMapping((CadTypeToOffenseCode) data);
		else
			throw new Exception("Unknown request type: " + type);
		// Only the add, delete and update commands reach this line, so the client receives null
		// for them.
		return null;
	}
}
