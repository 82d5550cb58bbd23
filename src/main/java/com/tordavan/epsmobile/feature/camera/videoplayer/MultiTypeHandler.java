/*
 * Serves several unrelated callback interfaces from one class, where the integer type fixed at
 * construction picks the branch each method runs. parse reads JSON into either a generic object
 * (type 10) or a BinaryImage. parseKey turns a protobuf key serialization into an AES-GCM-SIV key
 * (type 5), an AES-CMAC key (type 7) or an HMAC key (any other type). apply runs a database query,
 * wraps a throwable, or encodes a crash report or metrics payload to bytes. extract, error and
 * mediaSizeChanged behave the same for every type, and no state is kept between calls beyond the
 * final type field.
 */
package com.tordavan.epsmobile.feature.camera.videoplayer;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.quaberex.fragments.PlayerFragment;
import com.quaberex.player.MediaPlayer;

import bytes.ByteArrays;

import encoders.SchemaEncoders;

import gcmsiv.GcmSivKey;
import gcmsiv.GcmSivParameters;
import gcmsiv.GcmSivSerialization;

import keyproto.CmacKeyProto;
import keyproto.GcmSivKeyProto;
import keyproto.HashMacKeyProto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;

import mac.CmacKey;
import mac.CmacParameters;
import mac.CmacSerialization;
import mac.HashMacKey;
import mac.HashMacParameters;
import mac.HashMacSerialization;

import metrics.MetricsPayload;

import persistence.EventStore;

import reportjson.ReportJsonTransform;

import reports.BinaryImage;
import reports.CrashReport;

import reportstore.ReportStore;

import serialization.KeyParser;
import serialization.ProtoKeySerialization;
import serialization.Serialization;

import transport.PayloadTransformer;

import versions.LibraryVersion;

/**
 * One handler class serving several callback roles; {@link #type} selects the behaviour.
 */
public final class MultiTypeHandler implements MediaPlayer.MediaSizeChangedListener, EventStore.Operation, KeyParser.ParsingFunction,
        LibraryVersion.Extractor, ReportJsonTransform.ObjectParser, PayloadTransformer, MediaPlayer.ErrorListener
{
    /**
     * Chooses the branch in parse, parseKey and apply. A value with no matching case falls to that
     * method's default branch, so one number can mean different things in different methods.
     */
    public final int type;

    /**
     * The type never changes after construction, so each role needs its own instance.
     */
    public MultiTypeHandler(final int type)
    {
        this.type = type;
    }

    /**
     * Size changes are accepted and dropped for every type.
     */
    @Override
    public final void mediaSizeChanged(final MediaPlayer mediaPlayer, final int width, final int height)
    {
    }

    /**
     * Only type 10 delegates to ReportJsonTransform.parseObject; every other type parses a single
     * BinaryImage object starting at the reader's current position.
     */
    @Override
    public final Object parse(JsonReader JsonReader) throws IOException
    {
        switch (type)
        {
            case 10 -> {
                return ReportJsonTransform.parseObject(JsonReader);
            }
            default -> { // binary image object
                var encoder = ReportJsonTransform.ENCODER;
                BinaryImage.Builder builder = new BinaryImage.Builder();
                // Consumes exactly one JSON object. The reader must be positioned at its opening
                // brace, and endObject leaves it just past the closing brace so a caller can read
                // the next value.
                JsonReader.beginObject();
                // Keys may come in any order and a repeated key overwrites the earlier value; for
                // example {"name":"libc","size":4096,"arch":"x"} sets name and size and skips
                // arch.
                while (JsonReader.hasNext()) {
                    String key = JsonReader.nextName();
                    switch (key) {
                        case "name" -> {
                            String imageName = JsonReader.nextString();
                            // Rejects a null name with NullPointerException before it reaches the
                            // builder.
                            if (imageName == null) {
                                throw new NullPointerException("Null name");
                            }
                            builder.name = imageName;
                        }
                        case "size" -> builder.size = JsonReader.nextLong();
                        case "uuid" -> {
                            // The uuid arrives Base64-encoded; it is decoded to bytes and read
                            // back as a string with the CrashReport.UTF_8 charset, so the builder
                            // holds the decoded text, not the encoded form.
                            byte[] bytes = Base64.decode(JsonReader.nextString(), 2);
                            builder.uuid = new String(bytes, CrashReport.UTF_8);
                        }
                        case "baseAddress" -> builder.baseAddress = JsonReader.nextLong();
                        // Unknown keys are skipped together with their whole value, nested objects
                        // and arrays included, so extra fields in the input do not break parsing.
                        default -> JsonReader.skipValue();
                    }
                }
                JsonReader.endObject();
                return builder.build();
            }
        }
    }

    /**
     * Returns the app's declared minimum SDK as a decimal string. The result is empty when
     * application info is absent or the device is below API 24, where
     * ApplicationInfo.minSdkVersion is not available; for example minSdkVersion 21 on API 30 gives
     * "21", and on API 23 it gives "".
     */
    @Override
    public final String extract(Context context)
    {
        final var info = context.getApplicationInfo();
        return info != null && Build.VERSION.SDK_INT >= 24 ? String.valueOf(info.minSdkVersion) : "";
    }

    /**
     * Each branch checks the type URL, parses the protobuf payload and accepts only version 0. It
     * builds parameters from the key length, the tag size where present and the output prefix
     * type, then builds a key from the key bytes and the serialization's ID requirement. The
     * argument must be a ProtoKeySerialization or the cast throws ClassCastException.
     */
    @Override
    public final android.support.v4.media.a_2 parseKey(Serialization serialization) throws GeneralSecurityException
    {
        switch (type)
        {
            case 5 -> { // AES-GCM SIV
                var protoSerialization = (ProtoKeySerialization) serialization;
                String typeUrl = "type.googleapis.com/google.crypto.tink.AesGcmSivKey";
                var m = GcmSivSerialization.TYPE_URL_BYTES;
                // This check sits outside the try, so a wrong URL reaches the caller as
                // IllegalArgumentException rather than GeneralSecurityException.
                if (!protoSerialization.typeUrl.equals(typeUrl)) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    GcmSivKeyProto protoKey =
                            GcmSivKeyProto.parseFrom(
                                    protoSerialization.value,
                                    ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    int keyLength = protoKey.getKeyValue().size();
                    // Only 16- or 32-byte keys pass. A 24-byte key throws
                    // InvalidAlgorithmParameterException with "Invalid key size 24; ...", which is
                    // itself a GeneralSecurityException and escapes the catch below unchanged.
                    if (keyLength != 16 && keyLength != 32) {
                        throw new InvalidAlgorithmParameterException(
                                String.format(
                                        "Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(keyLength)));
                    }
                    Integer keySize = keyLength;
                    // The variant comes from the serialization's output prefix type, not from the
                    // proto payload.
                    GcmSivParameters.Variant variant = GcmSivSerialization.toVariant(protoSerialization.outputPrefixType);
                    if (keySize == null) {
                        throw new GeneralSecurityException("Key size is not set");
                    }
                    GcmSivParameters parameters = new GcmSivParameters(keySize, variant);
                    GcmSivKey.Builder keyBuilder = new GcmSivKey.Builder();
                    keyBuilder.parameters = parameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2(ByteArrays.copyOf(keyBytes));
                    keyBuilder.idRequirement = protoSerialization.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException e) {
                    // Malformed protobuf bytes reach the caller as GeneralSecurityException with
                    // this fixed message.
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            }
            case 7 -> { // AES-CMAC
                var protoSerialization = (ProtoKeySerialization) serialization;
                String typeUrl = "type.googleapis.com/google.crypto.tink.AesCmacKey";
                var m = CmacSerialization.TYPE_URL_BYTES;
                if (!protoSerialization.typeUrl.equals(typeUrl)) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters");
                }
                try {
                    CmacKeyProto protoKey =
                            CmacKeyProto.parseFrom(
                                    protoSerialization.value,
                                    ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Key size is measured from the actual key bytes and tag size comes from the
                    // proto params. Any IllegalArgumentException raised inside the try is reported
                    // as GeneralSecurityException, unlike the type URL check above it.
                    CmacParameters.Builder parametersBuilder = new CmacParameters.Builder();
                    parametersBuilder.setKeySizeBytes(protoKey.getKeyValue().size());
                    parametersBuilder.setTagSizeBytes(protoKey.getParams().getTagSize());
                    parametersBuilder.variant = CmacSerialization.toVariant(protoSerialization.outputPrefixType);
                    CmacParameters parameters = parametersBuilder.build();
                    CmacKey.Builder keyBuilder = new CmacKey.Builder();
                    keyBuilder.parameters = parameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2(ByteArrays.copyOf(keyBytes));
                    keyBuilder.idRequirement = protoSerialization.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing AesCmacKey failed");
                }
            }
            default -> { // HMAC
                // Any type other than 5 or 7 lands here, so an unexpected type value is parsed as
                // HMAC and fails the URL check unless the payload really is an HMAC key.
                var protoSerialization = (ProtoKeySerialization) serialization;
                String typeUrl = "type.googleapis.com/google.crypto.tink.HmacKey";
                var m = HashMacSerialization.TYPE_URL_BYTES;
                if (!protoSerialization.typeUrl.equals(typeUrl)) {
                    throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey");
                }
                try {
                    HashMacKeyProto protoKey = HashMacKeyProto.parseFrom(protoSerialization.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    HashMacParameters.Builder parametersBuilder = new HashMacParameters.Builder();
                    parametersBuilder.keySizeBytes = protoKey.getKeyValue().size();
                    parametersBuilder.tagSizeBytes = protoKey.getParams().getTagSize();
                    // Unlike the CMAC branch, HMAC parameters also carry a hash type, mapped from
                    // the hash enum in the proto params.
                    parametersBuilder.hashType = HashMacSerialization.toHashType(protoKey.getParams().getHash());
                    parametersBuilder.variant = HashMacSerialization.toVariant(protoSerialization.outputPrefixType);
                    HashMacParameters parameters = parametersBuilder.build();
                    HashMacKey.Builder keyBuilder = new HashMacKey.Builder();
                    keyBuilder.parameters = parameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    keyBuilder.keyBytes = new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.c_2(ByteArrays.copyOf(keyBytes));
                    keyBuilder.idRequirement = protoSerialization.idRequirement;
                    return keyBuilder.build();
                } catch (InvalidProtocolBufferException | IllegalArgumentException e) {
                    throw new GeneralSecurityException("Parsing HmacKey failed");
                }
            }
        }
    }

    /**
     * Forwards every player error, whatever the type, to PlayerFragment.reportPlayerError.
     */
    @Override
    public final void error(MediaPlayer mediaPlayer, String s)
    {
        PlayerFragment.reportPlayerError(mediaPlayer, s);
    }

    /**
     * The object's runtime class must match the branch for this type, or the cast throws
     * ClassCastException. Type 1 yields the result of withCursor, type 2 never returns normally,
     * and type 12 and the default yield byte arrays.
     */
    @Override
    public final Object apply(final Object object)
    {
        return switch (type)
                {
                    case 1 -> { // SQLiteDatabase
                        final var db = (SQLiteDatabase) object;
                        var encoding = EventStore.ENCODING;
                        // The join keeps only transport contexts that have at least one row in
                        // events. DISTINCT collapses a context with, say, three events into one
                        // row of id, backend name, priority and extras, and the cursor goes to
                        // EventStore.withCursor together with the row function object.
                        yield EventStore.withCursor(db.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new androidx.compose.ui.graphics.colorspace.e_2(5));
                    }
                    case 2 -> { // Throwable
                        final var err = (Throwable) object;
                        var encoding = EventStore.ENCODING;
                        // Always throws, with the given throwable as the cause of the
                        // SynchronizationException.
                        throw new SynchronizationException("Timed out while trying to acquire the lock.", err);
                    }
                    case 12 -> { // CrashReport
                        final var report = (CrashReport) object;
                        ReportStore.SERIALIZER.getClass();
                        // The report is encoded to a JSON string by ReportJsonTransform.ENCODER
                        // and returned as UTF-8 bytes.
                        yield ReportJsonTransform.ENCODER.encode(report).getBytes(Charset.forName("UTF-8"));
                    }
                    default -> {
                        MetricsPayload payload = (MetricsPayload) object;
                        // getClass() on a null payload throws NullPointerException here, before
                        // any encoding starts; the same call on the encoder below does the same
                        // for a null encoder.
                        payload.getClass();

                        var encoder = SchemaEncoders.ENCODER;
                        encoder.getClass();
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        try {
                            // Encoding goes into an in-memory buffer, so the returned array holds
                            // exactly what the encoder wrote.
                            encoder.encode(payload, byteArrayOutputStream);
                        } catch (IOException e) {
                            // ignored; the bytes written so far are returned
                        }
                        yield byteArrayOutputStream.toByteArray();
                    }
                };
    }
}
