/*
 * Sends signed, authenticated API requests and decodes their JSON replies for the payment and pos
 * modules. The inline call overloads encode a typed body and hand it to execute. execute sorts the
 * body's keys, builds a canonical string from the method, url, nonce, timestamp and base64 body,
 * and signs that string with the RSA key from the credential's Config. It then sends the request
 * on a shared OkHttp client. The private key is read from PEM text, and a PKCS#1 key is first
 * wrapped into PKCS#8 so that the JDK KeyFactory can load it.
 */
package io.dalsatix.sdk

import io.dalsatix.sdk.model.Error
import io.dalsatix.sdk.model.auth.OAuthCredential
import io.dalsatix.sdk.module.PaymentModule
import io.dalsatix.sdk.module.PosModule
import io.dalsatix.sdk.util.RMException
import io.ktor.http.HttpMethod
import java.security.GeneralSecurityException
import java.security.KeyFactory
import java.security.PrivateKey
import java.security.Signature
import java.security.spec.PKCS8EncodedKeySpec
import java.util.Base64
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Calls the API with a token from DalsaTixAuth. Every request carries the bearer token and a
 * SHA256withRSA signature of its method, url, nonce, timestamp and (base64, key-sorted) body,
 * made with the Config's private key. An error reply becomes an RMException.
 */
class DalsaTixSDK(private val credential: OAuthCredential) {

    /**
     * Empty when the credential carries no Config. The trailing slash is trimmed so that paths
     * starting with "/" join cleanly.
     */
    val baseUrl: String = credential.config?.baseUrl.orEmpty().trimEnd('/')

    /**
     * Both modules get this instance and send their requests through it.
     */
    val payment = PaymentModule(this)

    val pos = PosModule(this)

    /**
     * For bodies that are already JSON; JsonNull means no body.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend inline fun <reified Res> call(url: String, method: HttpMethod, body: JsonElement): Res =
        execute(url, method, body, serializer<Res>())

    /**
     * A null body becomes JsonNull, so the request is sent and signed with no data field.
     */
    @Throws(RMException::class, GeneralSecurityException::class)
    suspend inline fun <reified Req, reified Res> call(url: String, method: HttpMethod, body: Req?): Res =
        execute(
            url,
            method,
            if (body == null) JsonNull else json.encodeToJsonElement(serializer<Req>(), body),
            serializer<Res>()
        )

    /**
     * PublishedApi lets the public inline call functions reach this internal function after
     * inlining. A readTimeoutSeconds of 0 keeps the shared client's 60 s read timeout.
     */
    @PublishedApi
    internal suspend fun <Res> execute(
        url: String,
        method: HttpMethod,
        body: JsonElement,
        deserializer: KSerializer<Res>,
        readTimeoutSeconds: Long = 0,
    ): Res = withContext(Dispatchers.IO) {
        // Modules pass either a full url or a path below baseUrl.
        val fullUrl = if (url.startsWith("http")) url else baseUrl + url
        // Keys are sorted so the signed text and the sent body are the same string. Example:
        // {"b":1,"a":2} is sent as {"a":2,"b":1}.
        val payload = if (body is JsonNull) "" else sortKeys(body).toString()
        // The signature covers the base64 of the exact payload bytes that are sent.
        val data = if (payload.isEmpty()) "" else Base64.getEncoder().encodeToString(payload.toByteArray())
        // A random UUID with its dashes removed, giving 32 hex characters.
        val nonce = UUID.randomUUID().toString().replace("-", "")
        // Unix time in seconds, not milliseconds.
        val timestamp = (System.currentTimeMillis() / 1000).toString()
        // Fields are in alphabetical order and joined with "&". Without a body, the string starts
        // at method, for example "method=get&nonceStr=…&requestUrl=…&signType=sha256&timestamp=…".
        val plain = listOfNotNull(
            if (data.isEmpty()) null else "data=$data",
            "method=${method.value.lowercase()}",
            "nonceStr=$nonce",
            "requestUrl=$fullUrl",
            "signType=sha256",
            "timestamp=$timestamp"
        ).joinToString("&")
        // OkHttp rejects a body on GET and HEAD but requires one for POST, PUT and PATCH. So
        // bodiless GET and HEAD get null, and other methods get an empty body.
        val requestBody = when {
            payload.isNotEmpty() -> payload.toRequestBody(JSON_MEDIA_TYPE)
            method == HttpMethod.Get || method == HttpMethod.Head -> null
            else -> "".toRequestBody(JSON_MEDIA_TYPE)
        }
        val builder = Request.Builder()
            .url(fullUrl)
            .method(method.value, requestBody)
            .header("Authorization", "Bearer ${credential.accessToken}")
            .header("X-Nonce-Str", nonce)
            .header("X-Timestamp", timestamp)
        // With a blank key the request is sent without X-Signature.
        val privateKey = credential.config?.privateKey.orEmpty()
        if (privateKey.isNotBlank()) {
            builder.header("X-Signature", "sha256 " + sign(plain, privateKey))
        }
        // newBuilder shares the base client's pool and settings and changes only the read timeout
        // for this call.
        val client = if (readTimeoutSeconds > 0)
            httpClient.newBuilder().readTimeout(readTimeoutSeconds, TimeUnit.SECONDS).build() else httpClient
        client.newCall(builder.build()).execute().use { response ->
            val text = response.body?.string().orEmpty()
            // Non-2xx replies are thrown before decoding.
            if (!response.isSuccessful) throw toException(response.code, text)
            json.decodeFromString(deserializer, text)
        }
    }

    companion object {
        @PublishedApi
        internal val json = Json {
            // Unknown fields in replies are skipped rather than failing the decode.
            ignoreUnknownKeys = true
            // Default values are still written, so an encoded body includes every field.
            encodeDefaults = true
            // Lenient parsing accepts replies that are not strict JSON.
            isLenient = true
        }

        internal val JSON_MEDIA_TYPE = "application/json; charset=utf-8".toMediaType()

        /**
         * Created on first use and shared by every SDK instance and by DalsaTixAuth.
         */
        internal val httpClient: OkHttpClient by lazy {
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        }

        /**
         * Reads {"error":{"code","message"}}; any other body is reported with the HTTP status.
         */
        internal fun toException(httpCode: Int, text: String): RMException {
            // Any decode failure, or a body without error, gives null and falls back to the HTTP
            // status.
            val error = runCatching { json.decodeFromString(Error.serializer(), text).error }.getOrNull()
            // A blank body is reported as "HTTP <code>", for example "HTTP 502".
            return if (error != null) RMException(error.code, error.message)
            else RMException(httpCode.toString(), text.ifBlank { "HTTP $httpCode" })
        }

        /**
         * Recurses so that nested objects are sorted too, while array element order is kept.
         */
        private fun sortKeys(element: JsonElement): JsonElement = when (element) {
            is JsonObject -> JsonObject(element.toSortedMap().mapValues { sortKeys(it.value) })
            is JsonArray -> JsonArray(element.map { sortKeys(it) })
            else -> element
        }

        @Throws(GeneralSecurityException::class)
        private fun sign(plain: String, pem: String): String {
            // Signs the UTF-8 bytes of the canonical string and returns the signature in standard
            // base64.
            val signature = Signature.getInstance("SHA256withRSA")
            signature.initSign(readPrivateKey(pem))
            signature.update(plain.toByteArray())
            return Base64.getEncoder().encodeToString(signature.sign())
        }

        /**
         * Takes a PKCS#8 ("PRIVATE KEY") or PKCS#1 ("RSA PRIVATE KEY") PEM, or its bare base64.
         */
        @Throws(GeneralSecurityException::class)
        private fun readPrivateKey(pem: String): PrivateKey {
            // The key format is chosen by the header text, so a bare base64 key is treated as
            // PKCS#8.
            val isPkcs1 = pem.contains("RSA PRIVATE KEY")
            val der = try {
                // Removes the BEGIN/END lines; the MIME decoder skips real line breaks and any
                // other non-base64 characters.
                Base64.getMimeDecoder().decode(pem.replace(Regex("-----[A-Z ]+-----"), "").replace("\\n", ""))
            } catch (e: IllegalArgumentException) {
                // A base64 error is rethrown as GeneralSecurityException, so callers catch only
                // the declared exception type.
                throw GeneralSecurityException("Invalid private key", e)
            }
            val pkcs8 = if (isPkcs1) wrapPkcs1(der) else der
            // Fails with a GeneralSecurityException subtype if the bytes are not a valid RSA
            // PKCS#8 key.
            return KeyFactory.getInstance("RSA").generatePrivate(PKCS8EncodedKeySpec(pkcs8))
        }

        // PKCS#1 RSAPrivateKey inside a PKCS#8 PrivateKeyInfo with the rsaEncryption algorithm id.
        private fun wrapPkcs1(pkcs1: ByteArray): ByteArray {
            val algorithm = byteArrayOf(
                0x02, 0x01, 0x00,
                0x30, 0x0d, 0x06, 0x09, 0x2a, 0x86.toByte(), 0x48, 0x86.toByte(), 0xf7.toByte(), 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00
            )
            // The PKCS#1 bytes become the content of a DER OCTET STRING, tag 0x04.
            val octet = byteArrayOf(0x04) + derLength(pkcs1.size) + pkcs1
            val content = algorithm + octet
            // The outer DER SEQUENCE, tag 0x30, wraps the fixed prefix and the octet string.
            return byteArrayOf(0x30) + derLength(content.size) + content
        }

        /**
         * DER length encoding. Example: 100 becomes 0x64, 200 becomes 0x81 0xC8, and 1190 (0x4A6)
         * becomes 0x82 0x04 0xA6.
         */
        private fun derLength(length: Int): ByteArray = when {
            length < 0x80 -> byteArrayOf(length.toByte())
            length < 0x100 -> byteArrayOf(0x81.toByte(), length.toByte())
            length < 0x10000 -> byteArrayOf(0x82.toByte(), (length shr 8).toByte(), length.toByte())
            else -> byteArrayOf(0x83.toByte(), (length shr 16).toByte(), (length shr 8).toByte(), length.toByte())
        }
    }
}
