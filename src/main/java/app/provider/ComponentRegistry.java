/*
 * Creates components by name around one ServiceAdapter and caches each one it creates in a
 * concurrent map. createComponent returns null for a reserved name and for a non-empty name
 * already cached. Otherwise it builds a BridgeHandler for "fiam" or a ClxComponent for "clx",
 * caches it under the name, and returns a new RegistrationHandle(11). Any other name returns null
 * and caches nothing.
 */
package app.provider;

import app.animation2.ClxComponent;
import app.animation2.ServiceAdapter;

import app.billing.bridge.BridgeHandler;

import app.checks.Checks;

import app.origins.ReservedNames;

import app.registry.RegistrationHandle;

import java.util.concurrent.ConcurrentHashMap;

public final class ComponentRegistry implements ComponentSource {
    public static volatile ComponentRegistry instance;

    public final ConcurrentHashMap cache;
    public final ServiceAdapter context;

    public ComponentRegistry(ServiceAdapter serviceAdapter) {
        Checks.requireNonNull(serviceAdapter);
        this.context = serviceAdapter;
        this.cache = new ConcurrentHashMap();
    }

    public final RegistrationHandle createComponent(String name, BridgeHandler handler) {
        if (ReservedNames.NAMES.contains(name)) {
            return null;
        }
        // The duplicate check is skipped for an empty name, but an empty name matches neither
        // "fiam" nor "clx" and so still returns null below.
        if (!name.isEmpty()) {
            ConcurrentHashMap concurrentHashMap = this.cache;
            // A non-empty name that already has a component is not registered again
            if (concurrentHashMap.containsKey(name) && concurrentHashMap.get(name) != null) {
                return null;
            }
        }
        ServiceAdapter serviceAdapter = this.context;
        Object component;
        if ("fiam".equals(name)) {
            component = new BridgeHandler(serviceAdapter, handler);
        } else if ("clx".equals(name)) {
            component = new ClxComponent(serviceAdapter, handler);
        } else {
            component = null;
        }
        if (component == null) {
            return null;
        }
        this.cache.put(name, component);
        return new RegistrationHandle(11);
    }
}
