/*
 * Request filter that rejects QUERY requests carrying a body with a 500 error; without
 * @PreMatching it runs after matching, when GETs have already been renamed to QUERY.
 */
package de.evderio.cqrest.filters;

import de.evderio.cqrest.HttpMethods;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

@Provider
@Priority(MethodMappingFilter.PRIORITY + 2000)
public class QueryFilter implements ContainerRequestFilter {

    @Override
    public void filter(final ContainerRequestContext req)
            throws IOException {
        // A GET with a body is therefore refused too; queries without an entity pass.
        final boolean queryHasPayload
                = HttpMethods.QUERY
                        .asString().equalsIgnoreCase(req.getMethod())
                && req.hasEntity();
        if (queryHasPayload) {
            throw new InternalServerErrorException("Queries must not contain payloads.");
        }
    }

}
