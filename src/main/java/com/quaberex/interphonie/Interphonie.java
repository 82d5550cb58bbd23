/*
 * Captures mono 16-bit PCM from the microphone and streams it as numbered base64 text frames over
 * a WebSocket. startRecording opens the socket client and an AudioRecord, then starts an
 * AudioInputStreamer thread that reads, encodes and sends chunks. stopRecording releases the
 * recorder and clears the streamer's flag, and that thread then closes the socket. Separately,
 * prepareConnection opens a chunked HTTP or HTTPS POST for the caller to write to, and
 * closeConnection disconnects it.
 */
package com.quaberex.interphonie;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;

import java.util.Base64;
import java.util.Objects;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.java_websocket.client.WebSocketClient;

public class Interphonie
{

    private static final String TAG = "Audio util LIB";
    private static final int RECORD_CHANNEL = AudioFormat.CHANNEL_IN_MONO;
    private static final int AUDIO_ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    /**
     * startRecording and the buffer-size field pass the literal 16000 rather than this constant.
     */
    static final int SAMPLE_RATE = 16000;      // 16khz
    static final int TIMEOUT = 10 * 1000;      // 10s
    private static final String FILE_NAME = "audiotemp";
    private static final int TRACK_CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    /**
     * Set by each prepareConnection call and read by closeConnection to choose which connection to
     * disconnect.
     */
    private boolean isSsl = false;
    private boolean aacEncodeEnabled = false;

    private Context context;
    private HttpURLConnection connection;
    private HttpsURLConnection sslConnection;
    private WebSocketClient webSocketClient;
    private boolean isAac;
    private AudioRecord recorder = null;
    private AudioInputStreamer streamer = null;
    private MediaCodec encoder = null;
    private LinkedBlockingQueue<Short[]> dataList = null;
    private File audioFile = null;
    private boolean isRunning = false;
    /**
     * AudioRecord's minimum buffer size in bytes for 16 kHz mono 16-bit input. It sizes the
     * recorder's buffer and also becomes the streamer's bufferSizeInBytes, so each read asks for
     * half of it.
     */
    private final int bufferElementsToRecord = AudioRecord.getMinBufferSize(16000, RECORD_CHANNEL, AUDIO_ENCODING);
    private volatile boolean isRecording = false;

    /**
     * A malformed URL prints the stack trace and returns, leaving webSocketClient null.
     * connect() returns before the handshake completes.
     */
    private void createWebSocketClient(String url) {
        URI uri;
        try {
            uri = new URI(url);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            webSocketClient = null;
            return;
        }

        webSocketClient = new InterphonieWebSocketClient(uri);
        webSocketClient.connect();
    }

    /**
     * Parses one X.509 certificate from files/ssl/certs/ca-certificates.crt and stores it in an
     * empty key store under the alias "ca". It returns a TLS context whose trust managers use that
     * certificate as their only trust anchor. I/O, parsing and key store failures propagate to the
     * caller.
     */
    private SSLContext setSslConfig()
            throws IOException, KeyManagementException, KeyStoreException,
                NoSuchAlgorithmException, CertificateException {
        File caFile = new File(new File(new File(context.getFilesDir(),
                "ssl"), "certs"), "ca-certificates.crt");
        CertificateFactory cf = CertificateFactory.getInstance("X.509");
        InputStream caInput = new BufferedInputStream(new FileInputStream(caFile));
        Certificate ca;
        try {
            ca = cf.generateCertificate(caInput);
            Objects.toString(((X509Certificate) ca).getSubjectDN());
        } finally {
            caInput.close();
        }

        String keyStoreType = KeyStore.getDefaultType();
        KeyStore keyStore = KeyStore.getInstance(keyStoreType);
        // Loading with a null stream yields an empty, initialized store; setCertificateEntry
        // throws KeyStoreException on a store that was never loaded.
        keyStore.load(null, null);
        keyStore.setCertificateEntry("ca", ca);

        String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
        tmf.init(keyStore);

        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);

        return context;
    }

    /**
     * Requires an earlier prepareConnection; otherwise the selected connection field is still null
     * and disconnect throws NullPointerException.
     */
    public void closeConnection()
    {
        if (isSsl)
            sslConnection.disconnect();
        else
            connection.disconnect();
    }

    /**
     * HTTPS is chosen by a case-sensitive "https" prefix. The caller writes the audio body to the
     * returned buffered stream and finishes with closeConnection.
     */
    public OutputStream prepareConnection(
            String url, String location, String media)
            throws IOException {
        OutputStream stream;
        isSsl = url.startsWith("https");
        if (isSsl) {
            URL urlObj = new URL(url);
            urlObj.toString();
            sslConnection = (HttpsURLConnection)urlObj.openConnection();

            sslConnection.setRequestMethod("POST");
            sslConnection.setDoOutput(true);
            // setDoOutput and chunked mode must precede getOutputStream, which connects; after
            // that both throw IllegalStateException. A chunk length of 0 selects the default chunk
            // size.
            sslConnection.setChunkedStreamingMode(0);

            sslConnection.setRequestProperty("Content-Type", "audio/basic");

            stream = new BufferedOutputStream(sslConnection.getOutputStream());
        } else {
            URL urlObj = new URL(url);
            urlObj.toString();
            connection = (HttpURLConnection)urlObj.openConnection();

            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            // The same ordering rule as in the HTTPS branch applies here.
            connection.setChunkedStreamingMode(0);

            connection.setRequestProperty("Content-Type", "audio/basic");

            stream = new BufferedOutputStream(connection.getOutputStream());
        }

        return stream;
    }

    /**
     * The socket is created first, so an unparsable address returns before the microphone is
     * opened. connect() does not wait for the handshake, so chunks read before the socket opens
     * are dropped by the streamer.
     */
    public void startRecording(String streamAddress)
    {
        createWebSocketClient(streamAddress);
        if (webSocketClient == null)
            return;
        recorder = new AudioRecord(MediaRecorder.AudioSource.MIC, 16000, RECORD_CHANNEL,
                AUDIO_ENCODING, bufferElementsToRecord);
        recorder.startRecording();
        isRecording = true;

        streamer = new AudioInputStreamer(recorder, bufferElementsToRecord, aacEncodeEnabled, webSocketClient);
        streamer.start();
    }

    /**
     * Each part is null-checked, so a repeat call, or a call before startRecording, does nothing.
     * The streamer's thread is not joined: its loop exits at its next flag check.
     */
    public void stopRecording() {
        if (null != recorder) {
            isRecording = false;

            recorder.stop();
            recorder.release();

            recorder = null;
        }

        if (this.streamer != null) {
            this.streamer.stop();
            this.streamer = null;
        }
    }

    /**
     * Runs the read-encode-send loop on its own thread; isRunning is volatile so that a stop()
     * from another thread reaches the loop.
     */
    public static class AudioInputStreamer {

        private volatile boolean isRunning = false;

        private AudioRecord recorder;
        private int bufferSizeInBytes;
        private boolean aacEnabled;
        private OutputStream output;
        WebSocketClient webSocketClient;

        public AudioInputStreamer(
                AudioRecord recorder, int bufferSizeInBytes, boolean aacEnabled, WebSocketClient webSocketClient) {
            this.recorder = recorder;
            this.bufferSizeInBytes = bufferSizeInBytes;
            this.aacEnabled = aacEnabled;
            this.webSocketClient = webSocketClient;
        }


        public void start()
        {
            isRunning = true;
            new Thread(this::run).start();
        }

        public void stop()
        {
            isRunning = false;
        }

        /**
         * Reads half the buffer size per pass and sends "key|sequence|base64" text. Sequence
         * starts at 0 and advances only on non-negative reads sent while the socket is open.
         * Example: a 1280-byte buffer gives
         * 640-byte chunks, which encode to 856 characters.
         */
        private void run()
        {
            int sequence = 0;
            // Integer division: an odd size drops a byte, e.g. 1281 gives 640-byte chunks.
            byte[] part = new byte[bufferSizeInBytes/2];

            while (isRunning)
            {
                int ret = recorder.read(part, 0, bufferSizeInBytes/2);

                // ret is a byte count or a negative error code. A negative read, or any read while
                // the socket is not open, is dropped and part is reused.
                if (ret >= 0 && webSocketClient.isOpen()) {

                    Arrays.toString(part);
                    String encode = Base64.getEncoder().encodeToString(part);

                    String send = "YOUR_STREAM_KEY" + "|" + sequence + "|" + encode;
                    webSocketClient.send(send);
                    // The whole array is encoded, not only ret bytes; because part is replaced
                    // after each send, any bytes past a short read are zero.
                    part = new byte[bufferSizeInBytes/2];

                    sequence++;
                }
            }

            // Reached only after stop() clears the flag, so the socket closes on this thread after
            // stopRecording has already returned.
            webSocketClient.close();
        }
    }
}
