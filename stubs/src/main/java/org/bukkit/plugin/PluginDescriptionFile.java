// Stand-in of the CraftBukkit 1.7 server (see README): what a plugin's plugin.yml says of it.
package org.bukkit.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PluginDescriptionFile
{
	private final Map<String, Object> yml;

	public PluginDescriptionFile(Map<String, Object> yml)
	{
		this.yml = yml;
	}
	public String getName() { return String.valueOf(yml.get("name")); }
	public String getVersion() { return String.valueOf(yml.get("version")); }
	public String getMain() { return String.valueOf(yml.get("main")); }
	// The authors list, or the one author
	@SuppressWarnings("unchecked")
	public List<String> getAuthors()
	{
		if (yml.get("authors") != null) return new ArrayList<String>((List<String>) yml.get("authors"));
		return yml.get("author") == null ? new ArrayList<String>() : Collections.singletonList(String.valueOf(yml.get("author")));
	}
	// The commands or permissions section, by name
	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getSection(String key)
	{
		Map<String, Map<String, Object>> section = (Map<String, Map<String, Object>>) yml.get(key);
		return section == null ? Collections.<String, Map<String, Object>>emptyMap() : section;
	}
}
