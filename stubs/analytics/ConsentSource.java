// Stand-in for a library internal: where an analytics consent value came from, with its one-character code.
package analytics;

public enum ConsentSource {
    UNSET('-'),
    TCF('1'),
    API('2'),
    MANIFEST('3'),
    INITIALIZATION('4');

    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
