/*
 * Names the three CQRS HTTP methods; ALL holds their names in declaration order.
 */
package de.evderio.cqrest;

import java.util.Arrays;
import java.util.Collection;

public enum HttpMethods {

    QUERY, COMMAND, OPTIONS;

    public static final Collection<String> ALL
            = Arrays.stream(values()).map(HttpMethods::asString).toList();

    public String asString() {
        return name();
    }
}
