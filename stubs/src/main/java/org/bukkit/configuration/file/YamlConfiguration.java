// Stand-in for Bukkit's YamlConfiguration: reads and writes the values as YAML through snakeyaml.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration
{
	public static YamlConfiguration loadConfiguration(File file)
	{
		YamlConfiguration configuration = new YamlConfiguration();
		if (file.exists())
			try (InputStream in = new FileInputStream(file))
			{
				// A top level that is not a map throws ClassCastException here; Bukkit's
				// loadConfiguration logs it and returns an empty configuration.
				Map<String, Object> values = new Yaml().load(in);
				if (values != null)
					configuration.root = values;
			} catch (IOException e)
			{
				e.printStackTrace();
			}
		return configuration;
	}

	public void save(File file) throws IOException
	{
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8))
		{
			new Yaml(options).dump(root, out);
		}
	}
}
