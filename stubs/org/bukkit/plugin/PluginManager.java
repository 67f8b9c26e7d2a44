// Stand-in for Bukkit's PluginManager: the enabled plug-ins, and events handed to each @EventHandler that takes them.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;

public class PluginManager {
	private final List<Plugin> plugins = new ArrayList<>();
	private final List<Listener> listeners = new ArrayList<>();

	public Plugin getPlugin(String name) {
		for(Plugin p: plugins) if(p.getName().equals(name)) return p;
		return null;
	}

	public void enablePlugin(Plugin plugin) {
		plugins.add(plugin);
		plugin.onEnable();
	}

	public void registerEvents(Listener listener, Plugin plugin) { listeners.add(listener); }

	public void callEvent(Event event) {
		for(Listener l: listeners) for(Method m: l.getClass().getMethods()) {
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)) {
				try {
					m.invoke(l, event);
				} catch (ReflectiveOperationException e) {
					// Bukkit logs a failing handler and goes on, but this rethrows the cause and
					// ends the dispatch.
					throw new RuntimeException(e.getCause());
				}
			}
		}
	}
}
