// Stand-in for the shrinker-merged map type that the measurement copy in storage/ reads: androidx's ArrayMap under
// the name the copy uses (the real internals it stood for are not public).
package collection;

import androidx.collection.ArrayMap;

public class CompactMap<K, V> extends ArrayMap<K, V> {
}
