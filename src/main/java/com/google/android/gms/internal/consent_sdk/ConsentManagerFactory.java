/*
 * Builds a new ConsentCore.ConsentManager on every get() call from the application in the
 * AppModule, a ConsentClient and a ConsentTool taken from two suppliers, and the static
 * ConsentInitOp.validator.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class ConsentManagerFactory
implements Provider {
    public final AppModule appModule;
    public final ContextSupplier clientProvider;
    public final ContextSupplier toolProvider;

    public ConsentManagerFactory(AppModule appModule, ContextSupplier clientProvider, ContextSupplier toolProvider) {
        this.appModule = appModule;
        this.clientProvider = clientProvider;
        this.toolProvider = toolProvider;
    }

    @Override
    public final ConsentCore.ConsentManager get() {
        Application application = (Application)this.appModule.application;
        // These casts throw ClassCastException if a supplier returns another type; each get() asks
        // both suppliers again and caches nothing.
        ConsentClient consentClient = (ConsentClient)this.clientProvider.get();
        ConsentTool consentTool = (ConsentTool)this.toolProvider.get();
        Validator validator = ConsentInitOp.validator;
        Preconditions.checkNotNull(validator);
        return new ConsentCore.ConsentManager(application, consentClient, consentTool, validator, 14);
    }
}
