/*
 * Maps public fields marked with ConfigOptions onto nested YAML maps, one map level for each dot
 * in the option name. load parses the file and walks the tree key by key, copying each value it
 * finds into the field on this object; a key the file lacks leaves that field's current value in
 * place. save builds the same tree from the current field values and rewrites the whole file. Both
 * use getClass().getFields(), so only public fields, inherited ones included, take part. Every
 * failure comes out as InvalidConfigurationException.
 */
package pw.npe.unicodefont;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Reads and writes each field marked with ConfigOptions at its dotted path in a YAML file.
 */
public class Skyoconfig {

    private final File configFile;
    private final List<String> header;

    public Skyoconfig(File configFile, List<String> header) {
        this.configFile = configFile;
        this.header = header;
    }

    /**
     * Writes every default on a first start; else sets each field whose key the file holds.
     */
    public void load() throws InvalidConfigurationException {
        // A missing file is created from the field values as they stand, so the first start writes
        // every default.
        if (!configFile.exists()) {
            save();
            return;
        }
        try {
            Object root = new Yaml().load(new String(Files.readAllBytes(configFile.toPath()), StandardCharsets.UTF_8));
            for (Field field : getClass().getFields()) {
                ConfigOptions options = field.getAnnotation(ConfigOptions.class);
                if (options == null) continue;
                Object value = root;
                // A missing key, or a key under a value that is not a map, gives null, and null
                // leaves the field alone. For example, with Messages: [a] the option Messages.On
                // finds a list instead of a map and comes out null.
                for (String key : options.name().split("\\.")) {
                    value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
                }
                // Field.set refuses a value of another type; a list must hold only strings.
                if (value instanceof List && !((List<?>) value).stream().allMatch(String.class::isInstance)) {
                    throw new IllegalArgumentException(options.name() + " must be a list of strings");
                }
                // A value of the wrong type makes Field.set throw IllegalArgumentException, which
                // the catch below wraps. Fields set earlier in the loop keep their new values.
                if (value != null) field.set(this, value);
            }
        } catch (Exception ex) {
            throw new InvalidConfigurationException(ex);
        }
    }

    /**
     * Writes the header as comment lines, then every field at its path in block style.
     */
    @SuppressWarnings("unchecked")
    public void save() throws InvalidConfigurationException {
        Map<String, Object> root = new LinkedHashMap<>();
        StringBuilder text = new StringBuilder();
        try {
            for (Field field : getClass().getFields()) {
                ConfigOptions options = field.getAnnotation(ConfigOptions.class);
                if (options == null) continue;
                String[] keys = options.name().split("\\.");
                Map<String, Object> section = root;
                for (int i = 0; i < keys.length - 1; i++) {
                    // Sections are created once and then reused, so Messages.On and Messages.Off
                    // land in one Messages map, and LinkedHashMap keeps the field order. No
                    // option's full name may be another option's section, or this cast fails.
                    section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<>());
                }
                section.put(keys[keys.length - 1], field.get(this));
            }
            for (String line : header) {
                text.append("# ").append(line).append('\n');
            }
            DumperOptions dumperOptions = new DumperOptions();
            // Block style writes nested maps as indented key lines rather than inline braces.
            dumperOptions.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
            text.append(new Yaml(dumperOptions).dump(root));
            // Missing parent folders are made first, so a first start with no plugin folder can
            // still write the file.
            configFile.getParentFile().mkdirs();
            Files.write(configFile.toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ex) {
            throw new InvalidConfigurationException(ex);
        }
    }
}
