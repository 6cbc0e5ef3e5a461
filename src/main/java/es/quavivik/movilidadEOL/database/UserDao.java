/*
 * Declares save, clear and read operations for three kinds of stored record: credentials, login
 * sessions and user info. Each insert takes any number of entities, and each get returns a list
 * that UserDaoImpl limits to the newest row.
 */
package es.quavivik.movilidadEOL.database;

import es.quavivik.movilidadEOL.database.entity.CredentialEntity;
import es.quavivik.movilidadEOL.database.entity.LoginSessionEntity;
import es.quavivik.movilidadEOL.database.entity.UserInfoEntity;

import java.util.List;

public interface UserDao {

    void insertCredentials(CredentialEntity... credentials);

    void deleteCredentials();

    List<CredentialEntity> getCredentials();

    void insertSessions(LoginSessionEntity... sessions);

    void deleteSession();

    List<LoginSessionEntity> getSession();

    void insertUserInfo(UserInfoEntity... info);

    void deleteUserInfo();

    List<UserInfoEntity> getUserInfo();

}
