// Stand-in for Brigadier: a node of the command tree, a literal or (with a type) an argument.
package com.mojang.brigadier.builder;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class ArgumentBuilder<S> {
    public final String name;
    public final ArgumentType<?> type;
    public Command<S> command;
    private Predicate<S> requirement = source -> true;
    private final Map<String, ArgumentBuilder<S>> children = new LinkedHashMap<>();

    public ArgumentBuilder(String name, ArgumentType<?> type) {
        this.name = name;
        this.type = type;
    }

    /** A child of the same name as one there gets the new one's command and children merged in. */
    public ArgumentBuilder<S> then(ArgumentBuilder<S> child) {
        ArgumentBuilder<S> existing = children.putIfAbsent(child.name, child);
        if (existing != null) {
            if (child.command != null) existing.command = child.command;
            child.children.values().forEach(existing::then);
        }
        return this;
    }

    public ArgumentBuilder<S> requires(Predicate<S> requirement) {
        this.requirement = requirement;
        return this;
    }

    public ArgumentBuilder<S> executes(Command<S> command) {
        this.command = command;
        return this;
    }

    public ArgumentBuilder<S> child(String word, S source) {
        ArgumentBuilder<S> literal = children.get(word);
        if (literal != null && literal.type == null && literal.requirement.test(source)) return literal;
        return children.values().stream().filter(c -> c.type != null && c.requirement.test(source)).findFirst().orElse(null);
    }
}
