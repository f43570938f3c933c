// Stand-in for a library internal: androidx's node provider for API 26 and later (same forwarding as NodeProviderBase).
package accessibility;

import library.version.TaggedHolder;

/**
 * Extra node data is not forwarded here, unlike androidx's API 26 provider.
 */
public class NodeProviderApi26 extends NodeProviderBase {
    public NodeProviderApi26(TaggedHolder compat) {
        super(compat);
    }
}
