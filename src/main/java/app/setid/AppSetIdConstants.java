/*
 * Exposes the app_set_id Feature alone and in a one-element list.
 */
package app.setid;

import common.Feature;

public abstract class AppSetIdConstants {
    public static final Feature appSetIdFeature = new Feature("app_set_id", 1L);
    public static final Feature[] featureList = {
            appSetIdFeature};
}
