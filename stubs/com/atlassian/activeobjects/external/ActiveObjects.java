/*
 * Stand-in for the host's ActiveObjects service: the calls the plug-in makes, handed on to
 * net.java.ao.EntityManager over the database that the host names.
 */
package com.atlassian.activeobjects.external;

import java.sql.SQLException;

import net.java.ao.EntityManager;
import net.java.ao.RawEntity;

public class ActiveObjects {

    private final EntityManager entityManager;

    /** Opens the database at the JDBC uri and migrates the plug-in's entity types, as the host does at install. */
    @SafeVarargs
    public ActiveObjects(String uri, Class<? extends RawEntity<?>>... entities) {
        entityManager = new EntityManager(uri, "sa", "");
        unchecked(() -> {
            entityManager.migrate(entities);
            return null;
        });
    }

    public <T extends RawEntity<K>, K> T create(Class<T> type) {
        return unchecked(() -> entityManager.create(type));
    }

    public <T extends RawEntity<K>, K> T[] find(Class<T> type) {
        return unchecked(() -> entityManager.find(type));
    }

    public void delete(RawEntity<?>... entities) {
        unchecked(() -> {
            entityManager.delete(entities);
            return null;
        });
    }

    private interface SqlCall<T> {
        T call() throws SQLException;
    }

    /** The plug-in calls this service without throws, so a database error comes back unchecked. */
    private static <T> T unchecked(SqlCall<T> call) {
        try {
            return call.call();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }
}
