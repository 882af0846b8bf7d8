// Stand-in for the ads SDK's settings store: holds no flags; see README.
package ads;

import java.util.HashMap;
import java.util.Map;

public class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Map<String, Object> flags = new HashMap<>();
}
