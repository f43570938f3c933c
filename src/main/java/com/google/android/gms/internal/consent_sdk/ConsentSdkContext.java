/*
 * Holds the application context and six AtomicReference slots, each starting with a null value,
 * for other code to fill and swap atomically.
 */
package com.google.android.gms.internal.consent_sdk;

import android.app.Application;
import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

public final class ConsentSdkContext {
    public final AtomicReference api;
    public final AtomicReference client;
    public final AtomicReference config;
    public final Context context;
    public final AtomicReference dialog;
    public final AtomicReference manager;
    public final AtomicReference result;

    public ConsentSdkContext(Application application) {
        // Keeps the application-level context taken from the Application passed in, not the
        // Application object itself.
        this.context = application.getApplicationContext();
        this.dialog = new AtomicReference();
        this.result = new AtomicReference();
        this.manager = new AtomicReference();
        this.client = new AtomicReference();
        this.config = new AtomicReference();
        this.api = new AtomicReference();
    }
}
