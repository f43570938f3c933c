package app.setid;

/**
 * Application Set Identifier Information.
 */
public final class AppSetIdInfo {

    /**
     * Both fields are assigned once in the constructor and never change.
     */
    public final String appSetId;
    public final int scope;

    /**
     * @param scope    Scope for the App Set ID.
     * @param appSetId The App Set ID.
     */
    public AppSetIdInfo(
            int scope,
            String appSetId) {
        // No null check is made, so appSetId may be null.
        this.appSetId = appSetId;
        this.scope = scope;
    }

}
