// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.lang.reflect.*;
import java.util.*;
import java.util.logging.*;
import org.bukkit.event.*;
import org.bukkit.plugin.*;

class CraftPluginManager implements PluginManager {
	private final CraftServer server;
	final Map<String, Plugin> plugins = new LinkedHashMap<>();
	private final List<Handler> handlers = new ArrayList<>();

	CraftPluginManager(CraftServer server) {
		this.server = server;
	}

	public Plugin getPlugin(String name) { return plugins.get(name); }

	/**
	 * This accepts a plugin that is not enabled, whereas Bukkit throws
	 * IllegalPluginAccessException in that case.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
		methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
		List<Method> sorted = new ArrayList<>(methods);
		sorted.sort(Comparator.comparing(Method::getName));
		for (Method m : sorted) {
			EventHandler h = m.getAnnotation(EventHandler.class);
			if (h == null || m.isBridge() || m.isSynthetic() || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
			m.setAccessible(true);
			handlers.add(new Handler(plugin, listener, m, h));
		}
	}

	public void callEvent(Event event) {
		List<Handler> all = new ArrayList<>(handlers);
		for (EventPriority priority : EventPriority.values()) {
			for (Handler h : all) {
				if (h.info.priority() != priority || !h.method.getParameterTypes()[0].isInstance(event) || !h.plugin.isEnabled()) continue;
				if (h.info.ignoreCancelled() && event instanceof Cancellable && ((Cancellable) event).isCancelled()) continue;
				try {
					h.method.invoke(h.listener, event);
				} catch (InvocationTargetException e) {
					server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to " + h.plugin.getDescription().getFullName(), e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static class Handler {
		final Plugin plugin;
		final Listener listener;
		final Method method;
		final EventHandler info;

		Handler(Plugin plugin, Listener listener, Method method, EventHandler info) {
			this.plugin = plugin;
			this.listener = listener;
			this.method = method;
			this.info = info;
		}
	}
}
