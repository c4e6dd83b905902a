/*
 * Derives a command's public name from its class by dropping a trailing "Command".
 */
package de.evderio.cqrest;

import java.util.Objects;

final class CommandInfo {

    private final String command;

    public CommandInfo(final Class<?> commandType) {
        this.command = nameForType(Objects.requireNonNull(commandType));
    }

    public String getCommand() {
        return this.command;
    }

    public static String nameForType(final Class<?> commandType) {
        // E.g. CreateUserCommand gives CreateUser; CommandHandler stays unchanged.
        return commandType.getSimpleName().replaceAll("Command$", "");
    }
}
