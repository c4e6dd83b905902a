/*
 * Holds Jackson type info: subtypes are named in an "@command" JSON property.
 */
package de.evderio.cqrest;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(
        use = JsonTypeInfo.Id.NAME, 
        include = JsonTypeInfo.As.PROPERTY, 
        property = "@command")
public class CommandMixin {
}
