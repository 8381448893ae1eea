/*
 * Static helpers that read and write YAML files in the plugin's data folder. Each getter reloads
 * the file from disk on every call, so manual edits take effect at once, at the cost of one file
 * read per lookup. Missing keys give defaults instead of null: "" for strings, 0 for ints and
 * false for booleans. makeCustomConfig adds ".yml" to the name it is given, while the getters and
 * set expect the full file name. The static plugin field must be set before any call.
 */
package me.velrezo.Fakie;

import java.io.File;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class FConfig {

	/**
	 * Set to the running plugin in onEnable; every path below depends on that data folder.
	 */
	public static Fakie plugin;
    
  public static boolean makeCustomConfig(String filename)
  {
    // Unlike the other helpers, this one adds ".yml" itself.
    File file = new File(plugin.getDataFolder() + File.separator + filename + ".yml");
    if (file.exists())
    {
      // Returns false only when the file already exists; it returns true even when creation
      // throws, because the exception is only printed.
      return false;
    }
    if (!plugin.getDataFolder().exists()) {
      // Creates the data folder first, since createNewFile fails when the parent directory is
      // missing.
      plugin.getDataFolder().mkdirs();
    }
    try
    {
      file.createNewFile();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return true;
  }
  
  public static boolean getBool(String filename, String value)
  {
    FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder() + File.separator + filename));
    try
    {
      // getBoolean gives false both for a missing key and for a value that is not a boolean.
      if (!(config.getBoolean(value))) {
        return false;
      }
      else if (config.getBoolean(value)) {
        return config.getBoolean(value);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return false;
  }
  
  public static List<String> getList(String filename, String value)
  {
    FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder() + File.separator + filename));
    try
    {
      if (config.getStringList(value) == null) {
        return null;
      }
      return config.getStringList(value);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }
  
  public static int getInt(String filename, String value)
  {
    FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder() + File.separator + filename));
    try
    {
      // A missing key gives 0; getInt also falls back to 0 for a value that is not numeric.
      if (config.getString(value) == null) {
        return 0;
      }
      return config.getInt(value);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return 0;
  }
  
  public static String getString(String filename, String value)
  {
    FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder() + File.separator + filename));
    try
    {
      // An empty string rather than null lets callers chain replace calls safely.
      if (config.getString(value) == null) {
        return "";
      } else {
      String rvalue = config.getString(value);
      // Translate '&' colour codes into Minecraft's section-sign codes
      if (config.getString(value).contains("&")) rvalue = rvalue.replace("&", "§");
        return rvalue;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return "";
  }
  
  public static void set(String filename, String value, Object newvalue)
  {
    FileConfiguration config = YamlConfiguration.loadConfiguration(new File(plugin.getDataFolder() + File.separator + filename));
    try
    {
      // Each call is a full load, set and save of the whole file, so writing five keys means five
      // rewrites.
      config.set(value, newvalue);
      config.save(new File(plugin.getDataFolder() + File.separator + filename));
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
  }
}
