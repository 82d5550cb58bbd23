package crashlytics.events;

import java.io.File;
import java.io.FilenameFilter;

public final class SessionFileFilter implements FilenameFilter {
    @Override
    public final boolean accept(File file, String str) {
        // Normal-priority event files only: high-priority ones end with "_" and are not trimmed.
        return str.startsWith("event") && !str.endsWith("_");
    }

}
