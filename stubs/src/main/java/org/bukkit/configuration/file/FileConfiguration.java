// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
    private Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, Object> defaults = new LinkedHashMap<>();
    private boolean copyDefaults;

    public void addDefault(String path, Object value) {
        defaults.put(path, value);
    }

    public FileConfiguration options() {
        return this;
    }

    public void copyDefaults(boolean copy) {
        copyDefaults = copy;
    }

    public void set(String path, Object value) {
        values.put(path, value);
    }

    public List<String> getStringList(String path) {
        Object v = values.containsKey(path) ? values.get(path) : defaults.get(path);
        return v instanceof List ? ((List<?>) v).stream().map(String::valueOf).collect(Collectors.toList()) : new ArrayList<>();
    }

    public void load(File file) {
        // A missing file leaves values unchanged here, whereas Bukkit's load throws
        // FileNotFoundException.
        if(!file.exists()) {
            return;
        }
        try(Reader r = new FileReader(file)) {
            values = new Yaml().load(r);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void save(File file) {
        Map<String, Object> m = new LinkedHashMap<>();
        if(copyDefaults) {
            m.putAll(defaults);
        }
        m.putAll(values);
        file.getParentFile().mkdirs();
        try(Writer w = new FileWriter(file)) {
            new Yaml().dump(m, w);
        } catch(IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
