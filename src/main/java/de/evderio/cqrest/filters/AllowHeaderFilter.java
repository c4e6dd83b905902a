/*
 * Response filter that sets the Allow header of every response to the methods in HttpMethods.ALL,
 * replacing whatever the runtime or resource put there.
 */
package de.evderio.cqrest.filters;

import de.evderio.cqrest.HttpMethods;

import java.io.IOException;
import java.util.ArrayList;

import javax.annotation.Priority;
import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.core.HttpHeaders;
import javax.ws.rs.ext.Provider;

@Provider
@Priority(MethodMappingFilter.PRIORITY)
public class AllowHeaderFilter implements ContainerResponseFilter {

    @Override
    public void filter(
            final ContainerRequestContext req, 
            final ContainerResponseContext res)
            throws IOException {
        
        res.getHeaders().remove(HttpHeaders.ALLOW);
        // Storing a new ArrayList means later changes to this header list cannot alter
        // HttpMethods.ALL.
        res.getHeaders().put(HttpHeaders.ALLOW, new ArrayList<>(HttpMethods.ALL));
    }

}
