/*
 * Response carrying the user object. The user is null until setUser is called.
 */
package es.quavivik.movilidadEOL.model;

public class NEOLUserResponse extends NEOLBaseResponse {
	private static final long serialVersionUID = 1L;

	private NEOLUser user;

	public NEOLUser getUser() {
		return user;
	}

	public void setUser(NEOLUser user) {
		this.user = user;
	}

}
