/*
 * Pre-matching request filter renaming POST requests to COMMAND before resource matching, so
 * methods bound to COMMAND receive ordinary POSTs.
 */
package de.evderio.cqrest.filters;

import de.evderio.cqrest.HttpMethods;

import javax.annotation.Priority;
import javax.ws.rs.HttpMethod;
import javax.ws.rs.container.PreMatching;
import javax.ws.rs.ext.Provider;

@Provider
@PreMatching
@Priority(MethodMappingFilter.PRIORITY)
public class PostMappingFilter
        extends MethodMappingFilter {

    public PostMappingFilter() {
        super(HttpMethod.POST, HttpMethods.COMMAND);
    }

}
