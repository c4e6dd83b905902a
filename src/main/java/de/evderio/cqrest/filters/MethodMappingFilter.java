/*
 * Base request filter that rewrites one HTTP method name into another; subclasses fix the pair in
 * their constructors and add the pre-matching and priority annotations.
 */
package de.evderio.cqrest.filters;

import de.evderio.cqrest.HttpMethods;

import java.io.IOException;
import java.util.Objects;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;

public abstract class MethodMappingFilter
        implements ContainerRequestFilter {

    public static final int PRIORITY = 3001;

    private final String from;
    private final HttpMethods to;

    public MethodMappingFilter(
            final String from,
            final HttpMethods to) {
        this.from = Objects.requireNonNull(from);
        this.to = Objects.requireNonNull(to);
    }

    @Override
    public void filter(
            final ContainerRequestContext req) throws IOException {
        // Comparison ignores case, so "get" or "Get" is rewritten too; other methods pass
        // unchanged.
        if (this.from.equalsIgnoreCase(req.getMethod())) {
            req.setMethod(this.to.asString());
        }
    }

}
