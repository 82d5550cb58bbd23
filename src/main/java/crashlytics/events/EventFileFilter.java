/*
 * Accepts only file names that begin with "event", the prefix writeEvent gives its files.
 */
package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class EventFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        return str.startsWith("event");
    }

}
