/*
 * Provides a JCA provider named "AndroidKeyStore" with a KeyStore service and an AES KeyGenerator
 * service, both built on one alias-to-key map that the provider instance owns. A generator
 * initialised with a KeyGenParameterSpec draws random key bytes and files the key under the spec's
 * alias; the store then reads, lists and deletes those entries, while certificates and imported
 * keys are absent or refused. A Robolectric shadow of BiometricPrompt wraps the crypto-object
 * authenticate, so a success reaches the caller carrying the very crypto object it passed in.
 */
package device

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.security.keystore.KeyGenParameterSpec
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import java.util.concurrent.Executor
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * The phone's key store as apps reach it through JCA ("AndroidKeyStore", which Robolectric lacks): the AES keys
 * the app generates under an alias, kept by the device (in memory, for the device's life). The ciphers that use
 * them are the platform's own.
 */
class PhoneKeyStore : Provider("AndroidKeyStore", "1", "the phone's key store") {

    /**
     * Every Store and Generator is an inner class sharing this one map, so a key generated through
     * one instance is found by any later KeyStore instance of the same provider. The synchronized
     * wrapper makes single get, put and remove calls atomic, and nothing here clears it.
     */
    private val kept = Collections.synchronizedMap(HashMap<String, SecretKey>())

    init {
        // Services are registered with newInstance overridden, because the default reflective
        // construction from the class name has no outer instance to give an inner class.
        putService(object : Service(this, "KeyStore", "AndroidKeyStore", Store::class.java.name, null, null) {
            override fun newInstance(parameter: Any?): Any = Store()
        })
        putService(object : Service(this, "KeyGenerator", "AES", Generator::class.java.name, null, null) {
            override fun newInstance(parameter: Any?): Any = Generator()
        })
    }

    private inner class Store : KeyStoreSpi() {
        /**
         * There is nothing to read: the map is already live, so KeyStore.load(null) only marks the
         * store usable.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
        override fun engineGetKey(alias: String, password: CharArray?): Key? = kept[alias]
        override fun engineDeleteEntry(alias: String) { kept.remove(alias) }
        override fun engineContainsAlias(alias: String) = alias in kept
        override fun engineIsKeyEntry(alias: String) = alias in kept
        /**
         * The aliases are copied before enumerating, so a key generated or deleted meanwhile does
         * not disturb the enumeration.
         */
        override fun engineAliases() = Collections.enumeration(kept.keys.toList())
        override fun engineSize() = kept.size
        /**
         * No creation dates or certificates are kept, so these lookups answer null or false for
         * every alias.
         */
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        /**
         * Keys enter only through the generator; importing a key or a certificate throws.
         */
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
    }

    /** Makes a new AES key for the spec's alias and keeps it there (as the phone's key store does on generateKey). */
    private inner class Generator : KeyGeneratorSpi() {
        /**
         * Set by the spec-taking init; generateKey fails without it.
         */
        private var spec: KeyGenParameterSpec? = null
        override fun engineInit(random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        override fun engineInit(keySize: Int, random: SecureRandom?) = throw IllegalStateException("a KeyGenParameterSpec is needed")
        /**
         * Only a KeyGenParameterSpec passes the cast; null or any other spec throws. A second init
         * replaces the first.
         */
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) { spec = params as KeyGenParameterSpec }
        override fun engineGenerateKey(): SecretKey {
            val spec = spec ?: throw IllegalStateException("not initialised")
            // The key length in bytes comes from the spec's size in bits, and a size of zero or
            // less falls back to 256. So an unset size gives 256 / 8 = 32 bytes, and a 128-bit
            // spec gives 16.
            val bytes = ByteArray((spec.keySize.takeIf { it > 0 } ?: 256) / 8).also { SecureRandom().nextBytes(it) }
            // The key is stored under the alias before it is returned, replacing any earlier key
            // of that alias.
            return SecretKeySpec(bytes, "AES").also { kept[spec.keystoreAlias] = it }
        }
    }
}

/**
 * The phone's biometric prompt given a crypto object: on a finger that the sensor accepts (`touch sensor`), it
 * hands the app back the crypto object it was given, as a phone does (Robolectric's prompt hands back none).
 */
@Implements(BiometricPrompt::class, minSdk = 28)
class PhoneBiometricPrompt : ShadowBiometricPrompt() {

    /**
     * Robolectric's crypto-less authenticate is run with a wrapping callback, so whatever outcome
     * it delivers reaches the app's own callback.
     */
    @Implementation
    override fun authenticate(crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        super.authenticate(cancel, executor, object : BiometricPrompt.AuthenticationCallback() {
            // The result is rebuilt by reflection through the constructor taking a CryptoObject
            // and an int. It puts back the crypto object the app passed in and keeps the
            // authentication type Robolectric reported.
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = callback.onAuthenticationSucceeded(
                ReflectionHelpers.callConstructor(BiometricPrompt.AuthenticationResult::class.java,
                    ClassParameter.from(BiometricPrompt.CryptoObject::class.java, crypto),
                    ClassParameter.from(Int::class.javaPrimitiveType, result.authenticationType)))
            // Errors, failures and help pass through unchanged.
            override fun onAuthenticationError(code: Int, text: CharSequence) = callback.onAuthenticationError(code, text)
            override fun onAuthenticationFailed() = callback.onAuthenticationFailed()
            override fun onAuthenticationHelp(code: Int, text: CharSequence) = callback.onAuthenticationHelp(code, text)
        })
    }
}
