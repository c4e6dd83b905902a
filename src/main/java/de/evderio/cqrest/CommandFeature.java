/*
 * Sets up command handling for a JAX-RS application when the runtime enables this feature. It
 * scans registered resource classes for command methods and collects their command parameter
 * types. Those types then serve two purposes. They configure one shared Jackson ObjectMapper that
 * tells commands apart by name, and they build the body returned for OPTIONS requests.
 */
package de.evderio.cqrest;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.jsontype.NamedType;

import de.evderio.cqrest.annotations.handler.CommandHandler;
import de.evderio.cqrest.annotations.methods.COMMAND;

import java.lang.reflect.Method;
import java.lang.reflect.Parameter;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.core.Feature;
import javax.ws.rs.core.FeatureContext;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ContextResolver;
import javax.ws.rs.ext.Provider;

@Provider
public class CommandFeature implements Feature {

    @Override
    public boolean configure(final FeatureContext context) {
        // Insertion-ordered and free of duplicates, so a type taken by several methods is
        // registered once, and the OPTIONS list follows the order of discovery.
        final Set<Class<?>> commandTypes = new LinkedHashSet<>();
        for (final Class<?> resource : context.getConfiguration().getClasses()) {
            for (final Method method : resource.getMethods()) {
                // A method counts only when it has COMMAND, and CommandHandler sits on the method
                // itself or on its class.
                if (method.isAnnotationPresent(COMMAND.class)
                        && (method.isAnnotationPresent(CommandHandler.class)
                        || resource.isAnnotationPresent(CommandHandler.class))) {
                    for (final Parameter parameter : method.getParameters()) {
                        // In JAX-RS, an unannotated parameter is the request entity, so it is
                        // taken as the command type; a method without one adds nothing.
                        if (parameter.getAnnotations().length == 0) {
                            commandTypes.add(parameter.getType());
                        }
                    }
                }
            }
        }
        final ObjectMapper mapper = new ObjectMapper();
        for (final Class<?> commandType : commandTypes) {
            mapper.addMixIn(commandType, CommandMixin.class);
            // Registering each type as a named subtype lets the mapper resolve it by the name from
            // CommandInfo.nameForType.
            mapper.registerSubtypes(new NamedType(commandType, CommandInfo.nameForType(commandType)));
        }
        // The same mapper is returned for every type asked for.
        context.register(new ContextResolver<ObjectMapper>() {
            @Override
            public ObjectMapper getContext(final Class<?> type) {
                return mapper;
            }
        });
        final OptionsInfo options = new OptionsInfo(commandTypes.stream().map(CommandInfo::new).toList());
        context.register((ContainerRequestFilter) req -> {
            // The case-insensitive match also catches lowercase options requests; abortWith ends
            // the request here with status 200, so no resource method runs.
            if (HttpMethods.OPTIONS.asString().equalsIgnoreCase(req.getMethod())) {
                req.abortWith(Response.ok(options, MediaType.APPLICATION_JSON_TYPE).build());
            }
        });
        return true;
    }
}
