// Stand-in for Bukkit's FileConfiguration: hands on to org.bspfsystems.yamlconfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.List;

public abstract class FileConfiguration {
	org.bspfsystems.yamlconfiguration.file.YamlConfiguration yaml = new org.bspfsystems.yamlconfiguration.file.YamlConfiguration();

	public boolean contains(String path) { return yaml.contains(path); }
	public boolean getBoolean(String path) { return yaml.getBoolean(path); }
	public double getDouble(String path) { return yaml.getDouble(path); }
	public String getString(String path) { return yaml.getString(path); }
	public List<String> getStringList(String path) { return yaml.getStringList(path); }
	public void set(String path, Object value) { yaml.set(path, value); }

	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		yaml.save(file);
	}
}
