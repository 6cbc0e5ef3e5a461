package es.quavivik.movilidadEOL.model;

/**
 * Answer of the password recovery service.
 */
public class NEOLPasswordRecoverResponse extends NEOLBaseResponse {
	private static final long serialVersionUID = 1L;
}
