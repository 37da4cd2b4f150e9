// Stand-in of the CraftBukkit 1.7 server (see README): a YAML config with dotted paths and defaults, read and written by snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps values and defaults as nested maps read and written by snakeyaml, walking dotted paths one
 * key at a time; options() returns the configuration itself, where Bukkit returns a separate
 * options object.
 */
public class FileConfiguration
{
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration options() { return this; }
	public FileConfiguration copyDefaults(boolean copy) { copyDefaults = copy; return this; }
	public void addDefault(String path, Object value) { put(defaults, path, value); }
	// The value at the path, else its default
	public Object get(String path)
	{
		Object value = find(values, path);
		return value != null ? value : find(defaults, path);
	}
	public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }
	public int getInt(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).intValue() : 0; }

	// The file's values, or none if it does not exist
	@SuppressWarnings("unchecked")
	public static FileConfiguration load(File file)
	{
		FileConfiguration config = new FileConfiguration();
		if (!file.exists()) return config;
		try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))
		{
			Map<String, Object> loaded = (Map<String, Object>) new Yaml().load(in);
			if (loaded != null) config.values = loaded;
		}
		catch (IOException e)
		{
			// An unreadable file throws here, where Bukkit's loadConfiguration logs the error and
			// returns the empty configuration.
			throw new IllegalStateException(e);
		}
		return config;
	}
	// Writes the values, and the defaults they lack when copyDefaults is on
	public void save(File file) throws IOException
	{
		if (copyDefaults) merge(defaults, values);
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(values, out);
		}
	}
	// Copies what from has and into lacks, section by section
	@SuppressWarnings("unchecked")
	private static void merge(Map<String, Object> from, Map<String, Object> into)
	{
		for (Map.Entry<String, Object> e : from.entrySet())
		{
			Object have = into.get(e.getKey());
			if (have == null) into.put(e.getKey(), e.getValue() instanceof Map ? new LinkedHashMap<String, Object>((Map<String, Object>) e.getValue()) : e.getValue());
			else if (have instanceof Map && e.getValue() instanceof Map) merge((Map<String, Object>) e.getValue(), (Map<String, Object>) have);
		}
	}
	@SuppressWarnings("unchecked")
	private static Object find(Map<String, Object> root, String path)
	{
		Object at = root;
		for (String key : path.split("\\."))
		{
			if (!(at instanceof Map)) return null;
			at = ((Map<String, Object>) at).get(key);
		}
		return at;
	}
	@SuppressWarnings("unchecked")
	private static void put(Map<String, Object> root, String path, Object value)
	{
		String[] keys = path.split("\\.");
		Map<String, Object> at = root;
		for (int i = 0; i < keys.length - 1; i++)
		{
			if (!(at.get(keys[i]) instanceof Map)) at.put(keys[i], new LinkedHashMap<String, Object>());
			at = (Map<String, Object>) at.get(keys[i]);
		}
		at.put(keys[keys.length - 1], value);
	}
}
