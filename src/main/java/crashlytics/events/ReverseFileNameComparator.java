/*
 * Orders files by name, descending, by swapping the arguments passed to compareTo.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class ReverseFileNameComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        return ((File) obj2).getName().compareTo(((File) obj).getName());
    }
}
