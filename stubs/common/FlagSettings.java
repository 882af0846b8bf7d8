// Stand-in for the ads SDK's feature flags: every flag is off; see README.
package common;

public class FlagSettings {
    public static final Flag backgroundInit = new Flag();
    public static final Flag secondaryInit = new Flag();

    public static class Flag {

        public Object getValue() {
            return Boolean.FALSE;
        }
    }
}
