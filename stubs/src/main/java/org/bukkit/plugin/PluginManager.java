// Stand-in for Bukkit's PluginManager: the plugins by name and the @EventHandler methods, called for events of exactly their parameter's class.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager
{
	private final Map<String, JavaPlugin> plugins = new HashMap<>();
	private final Map<Method, Listener> handlers = new LinkedHashMap<>();

	public void addPlugin(String name, JavaPlugin plugin)
	{
		plugins.put(name, plugin);
	}

	public JavaPlugin getPlugin(String name)
	{
		return plugins.get(name);
	}

	public void registerEvents(Listener listener, JavaPlugin plugin)
	{
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.put(method, listener);
	}

	public <T extends Event> T callEvent(T event) throws Exception
	{
		// A handler's exception reaches the caller; Bukkit logs it and goes on.
		for (Map.Entry<Method, Listener> handler : handlers.entrySet())
			if (handler.getKey().getParameterTypes()[0] == event.getClass())
				handler.getKey().invoke(handler.getValue(), event);
		return event;
	}
}
