/*
 * Concurrent map whose "supportedCommands" entry holds the passed collection; ConcurrentHashMap
 * rejects a null collection with NullPointerException.
 */
package de.evderio.cqrest;

import java.util.Collection;
import java.util.concurrent.ConcurrentHashMap;

final class OptionsInfo extends ConcurrentHashMap<String, Object> {

    private static final long serialVersionUID = 1L;

    public OptionsInfo(final Collection<CommandInfo> commandInfos) {
        put("supportedCommands", commandInfos);
    }
}
