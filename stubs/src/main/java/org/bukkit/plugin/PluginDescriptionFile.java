// Stand-in for the Bukkit API, which no registry reachable here serves: what plugin.yml says.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<?, ?> yml;

	public PluginDescriptionFile(InputStream stream) {
		yml = (Map<?, ?>) new Yaml().load(stream);
	}

	public String getName() {
		// A missing key gives "null", where Bukkit rejects the file.
		return String.valueOf(yml.get("name"));
	}

	public String getMain() {
		return String.valueOf(yml.get("main"));
	}

	public String getVersion() {
		return String.valueOf(yml.get("version"));
	}

	public Map<?, ?> getCommands() {
		return (Map<?, ?>) yml.get("commands");
	}
}
