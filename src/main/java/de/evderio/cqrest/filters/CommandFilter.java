/*
 * Response filter that turns a successful COMMAND response carrying an entity into a 500 error, so
 * successful commands return no body.
 */
package de.evderio.cqrest.filters;

import de.evderio.cqrest.HttpMethods;

import java.io.IOException;

import javax.annotation.Priority;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

@Provider
@Priority(MethodMappingFilter.PRIORITY + 2000)
public class CommandFilter
        implements ContainerResponseFilter {

    @Override
    public void filter(
            final ContainerRequestContext req,
            final ContainerResponseContext res)
            throws IOException {
        // All three must hold: method COMMAND in any case, including POSTs renamed before
        // matching, a 2xx status and an entity; so 204 passes, 200 with JSON fails, 400 with an
        // error body passes.
        final boolean commandHasReturnValue
                = HttpMethods.COMMAND
                        .asString().equalsIgnoreCase(req.getMethod())
                && res.getStatusInfo().getFamily().equals(Response.Status.Family.SUCCESSFUL)
                && res.hasEntity();
        if (commandHasReturnValue) {
            throw new InternalServerErrorException("Commands must not return entities.");
        }
    }

}
