// Stand-in for Forge's ForgeConfigSpec: values kept in a toml file through night-config.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.core.io.WritingMode;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import com.electronwill.nightconfig.toml.TomlWriter;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Unlike Forge, where a ModConfig and the config tracker load and save the file, this stub does it
 * in load. That method reads the toml if it exists. It puts back each value, or its default, in
 * the spec's order with its comments. Then it rewrites the whole file at once.
 */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;
    private CommentedConfig config;
    private Path file;

    private ForgeConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = values;
        this.sectionComments = sectionComments;
        values.forEach(v -> v.spec = this);
    }

    /** Host side: reads the file (a missing one or a bad value gives the default), then writes it back whole. */
    public void load(Path file) {
        this.file = file;
        CommentedConfig read = Files.exists(file)
                ? new TomlParser().parse(file, FileNotFoundAction.THROW_ERROR) : CommentedConfig.inMemory();
        config = TomlFormat.newConfig(LinkedHashMap::new); // written in the spec's order
        sectionComments.forEach(config::setComment);
        for (ConfigValue<?> v : values) {
            Object raw = read.get(v.path);
            config.set(v.path, raw == null ? v.defaultValue : v.correct.apply(raw));
            config.setComment(v.path, v.comment);
        }
        save();
    }

    /** Host side: the file this spec was loaded from, or null. */
    public Path getFile() {
        return file;
    }

    /** Writes the current values to the file. */
    public void save() {
        if (config == null) throw new IllegalStateException("Cannot save config before it is loaded");
        try {
            Files.createDirectories(file.toAbsolutePath().getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        new TomlWriter().write(config, file, WritingMode.REPLACE);
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new HashMap<>();
        private String comment;

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) sectionComments.put(List.copyOf(path), comment);
            comment = null;
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(), name, defaultValue, null,
                    raw -> raw instanceof Boolean ? raw : defaultValue);
        }

        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(), name, defaultValue, "Range: " + min + " ~ " + max,
                    raw -> raw instanceof Number n ? (int) Math.max(min, Math.min(max, n.longValue())) : defaultValue);
        }

        private <V extends ConfigValue<T>, T> V add(V created, String name, T defaultValue, String range, Function<Object, Object> correct) {
            ConfigValue<T> value = created;
            List<String> p = new ArrayList<>(path);
            p.add(name);
            value.path = List.copyOf(p);
            value.defaultValue = defaultValue;
            value.comment = comment == null ? range : range == null ? comment : comment + "\n" + range;
            value.correct = correct;
            comment = null;
            values.add(value);
            return created;
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(List.copyOf(values), Map.copyOf(sectionComments));
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private ForgeConfigSpec spec;
        private List<String> path;
        private T defaultValue;
        private String comment;
        private Function<Object, Object> correct;

        @Override
        public T get() {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot get config value before config is loaded: " + path);
            return spec.config.get(path);
        }

        /** Sets the value in memory, kept to its range; save() writes it. */
        public void set(T value) {
            if (spec == null || spec.config == null)
                throw new IllegalStateException("Cannot set config value before config is loaded: " + path);
            spec.config.set(path, correct.apply(value));
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class IntValue extends ConfigValue<Integer> {
    }
}
