/*
 * Writes Crashlytics session events to disk as JSON and caps how many are kept per session.
 * writeEvent serializes an event with the shared transformer, names the file from the per-instance
 * counter and writes it through the FileStore. It then sorts the session's files by their
 * 15-character name prefix and deletes from the front until the limit from the settings holds.
 * listEventFiles returns priority and native reports first, then ordinary reports, each group in
 * descending name order. readFile and writeFile move text as UTF-8.
 */
package crashlytics.events;

import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;
import com.google.firebase.crashlytics.internal.persistence.FileStore;
import com.google.firebase.crashlytics.internal.settings.SettingsProvider;
import com.google.firebase.crashlytics.internal.common.CrashlyticsAppQualitySessionsSubscriber;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashEventStore {

    public static final CrashlyticsReportJsonTransform transformer = new CrashlyticsReportJsonTransform();

    public static final Charset charset = Charset.forName("UTF-8");
    public static final ReverseFileNameComparator REVERSE_COMPARATOR = new ReverseFileNameComparator();
    public static final EventFileFilter EVENT_FILTER = new EventFileFilter();
    /**
     * The 5 letters of "event" plus the 10 digits from "%010d" make 15, so a trailing "_" is
     * ignored when sorting.
     */
    public static final int PREFIX_LENGTH = 15;

    public final SettingsProvider settings;
    public final FileStore fileStore;
    public final CrashlyticsAppQualitySessionsSubscriber directories;
    /**
     * Starts at 0 for each instance; getAndIncrement gives every writeEvent call a distinct
     * number, even across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);

    public CrashEventStore(FileStore fileStore, com.google.firebase.crashlytics.internal.settings.SettingsController settingsController, CrashlyticsAppQualitySessionsSubscriber eventDirectories) {
        this.fileStore = fileStore;
        settings = settingsController;
        directories = eventDirectories;
    }

    public static void deleteFiles(List<File> list) {
        for (File delete : list) {
            delete.delete();
        }
    }

    public static String readFile(File file) throws IOException {
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        try( FileInputStream fileInputStream = new FileInputStream(file)) {
            while (true) {
                int read = fileInputStream.read(buffer);
                // read returns -1 at end of file, which ends the loop and decodes all collected
                // bytes.
                if (read > 0) {
                    byteArrayOutputStream.write(buffer, 0, read);

                } else {
                    return new String(byteArrayOutputStream.toByteArray(), charset);

                }

            }
        }

    }

    public static void writeFile(File file, String str) throws IOException {

        // FileOutputStream truncates an existing file, so afterwards the file holds only str.
        try(OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), charset)) {
            outputStreamWriter.write(str);
        }

    }

    public final ArrayList listEventFiles(){
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(fileStore.getPriorityReports());
        arrayList.addAll(fileStore.getNativeReports());
        // Priority and native reports are sorted together and placed ahead of all ordinary
        // reports.
        Collections.sort(arrayList, REVERSE_COMPARATOR);
        List fileList = fileStore.getReports();
        Collections.sort(fileList, REVERSE_COMPARATOR);
        arrayList.addAll(fileList);
        return arrayList;
    }



    public final void writeEvent(CrashlyticsReport.Session.Event sessionEvent, String str, boolean z){
        FileStore eventFileStore = fileStore;
        // The cast holds because the constructor accepts only a SettingsController. i is the event
        // cap per session.
        int i = ((com.google.firebase.crashlytics.internal.settings.SettingsController) settings).getSettingsSync().sessionData.maxCustomExceptionEvents;
        transformer.getClass();
        String serialize = transformer.eventToJson(sessionEvent);

        int andIncrement = eventCounter.getAndIncrement();

        String str2 = "";
        Object[] objArr = new Object[1];
        objArr[0] = andIncrement;	// objArr = { counter },
        String format = String.format(Locale.US, "%010d", objArr);

        if (z) {
            str2 = "_";
        }
        // For example, counter 42 with z true gives "event0000000042_", and with z false it gives
        // "event0000000042".
        String format2 = "event" + format + str2;

        try {
            // A failed write is ignored, and trimming still runs.
            writeFile(eventFileStore.getSessionFile(str, format2), serialize);
        } catch (IOException ignored) {
        }


        SessionFileFilter sessionFileFilter = new SessionFileFilter();
        eventFileStore.getClass();
        List fileList = eventFileStore.getSessionFiles(str, sessionFileFilter);
        // Keep at most the configured number of events, deleting the oldest first.
        Collections.sort(fileList, new EventFilePrefixComparator());
        // For example, a cap of 8 with 10 files deletes the two lowest prefixes, and a cap of 0 or
        // less deletes every file. A name shorter than 15 characters makes the comparator's
        // substring throw.
        int size = fileList.size();
        for (Object file : fileList) {
            if (size <= i) {
                return;
            }
            File file2 = (File) file;
            file2.delete();
            size--;
        }


    }


}
