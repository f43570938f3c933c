package di.scoped;

/**
 * Provider whose get returns the same instance on every call.
 */
public interface ScopedProvider extends inject.Provider { }
