// Stand-in for the Bukkit 1.8 API, not the real one.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Method, Listener> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener l, JavaPlugin p) {
        for(Method m : l.getClass().getMethods()) {
            if(m.isAnnotationPresent(EventHandler.class)) {
                handlers.put(m, l);
            }
        }
    }

    public void callEvent(Object e) throws Exception {
        for(Method m : handlers.keySet()) {
            if(m.getParameterTypes()[0].isInstance(e)) {
                // Handler exceptions reach the caller here; Bukkit catches and logs them instead.
                m.invoke(handlers.get(m), e);
            }
        }
    }
}
