/*
 * Chooses what get() creates by kind: 0 gives a ConsentSdkContext, 1 a ConsentClient, and any
 * other value a ConsentService, each built new from the AppModule's application.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;

public final class ModuleSupplier
implements Provider {
    public final int kind;
    public final AppModule appModule;

    public ModuleSupplier(AppModule appModule, int n) {
        this.kind = n;
        this.appModule = appModule;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            default: {
                Application application = (Application)this.appModule.application;
                return new ConsentService(application);
            }
            case 1: {
                Application application = (Application)this.appModule.application;
                return new ConsentClient(application);
            }
            // Case 0 has no body, so control leaves the switch and falls to the ConsentSdkContext
            // code below.
            case 0: 
        }
        Application application = (Application)this.appModule.application;
        return new ConsentSdkContext(application);
    }
}
