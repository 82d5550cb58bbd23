/*
 * Orders files by the first 15 characters of their names, so "event0000000003_" and
 * "event0000000003" compare equal. Shorter names make substring throw.
 */
package crashlytics.events;

import java.io.File;
import java.util.Comparator;

public final class EventFilePrefixComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        File file = (File) obj;
        File file2 = (File) obj2;
        return file.getName()
                .substring(0, CrashEventStore.PREFIX_LENGTH)
                .compareTo(file2.getName().substring(0, CrashEventStore.PREFIX_LENGTH));
    }
}
