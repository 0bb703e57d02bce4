/*
 * Runs the gift code popup and the creature cheats screen it unlocks. A submitted code's payload
 * and signature are Base64URL-decoded, the signature is checked with an RSA key parsed by hand
 * from DER, and a valid, unexpired payload stores an unlock flag and expiry in PlayerPrefsStore,
 * which expireCreatureCheats re-checks before later actions. The cheats screen cycles two animal
 * pickers and a shiny picker and asks MainController for the pair's ids. A retrying coroutine then
 * fetches an image and two stats files, matches the image hash to the first seed and imports the
 * creature. The engine calls in by name through callMethod.
 */
package dranonor.game

import dranonor.engine.ArgumentNullException
import dranonor.engine.CryptographicException
import dranonor.engine.GameObject
import dranonor.engine.Image
import dranonor.engine.MonoBehaviour
import dranonor.engine.Sprite
import dranonor.engine.TMP_InputField
import dranonor.engine.TextAsset
import dranonor.engine.TextMeshProUGUI
import java.io.File
import java.math.BigInteger
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.RSAPublicKeySpec
import java.time.OffsetDateTime
import java.time.ZoneOffset
import unnamed.AnimalDataEntry
import unnamed.ApiInfo
import unnamed.AssetLoader
import unnamed.Base64Decoder
import unnamed.ByteArrayHolder
import unnamed.CallbackWrapper
import unnamed.CommonUtils
import unnamed.ComponentTypeRef
import unnamed.Coroutines
import unnamed.Culture
import unnamed.DateTimeHolder
import unnamed.DateTimeParser
import unnamed.DebugLogHolder
import unnamed.Encodings
import unnamed.ExceptionHelper
import unnamed.FieldInfo
import unnamed.FieldProvider
import unnamed.FieldType
import unnamed.GameLoop
import unnamed.IntMath
import unnamed.MeasurementServiceBase
import unnamed.ModCountArrayList
import unnamed.ParseHandlers
import unnamed.PlayerPrefsStore
import unnamed.ProtoUtil
import unnamed.RequestErrorInfo
import unnamed.RequestState
import unnamed.RequestStatus
import unnamed.SharedHelpers
import unnamed.StringUtils
import unnamed.TaggedHolder
import unnamed.ByteArrayWrapper
import unnamed.Errors
import unnamed.Time
import unnamed.WaitForCooldown
import unnamed.WaitForSeconds
import unnamed.WebRequest

// "Gift Codes" popup: redeems signed gift codes that unlock a time-limited
// Creature Cheats screen, and drives that screen's animal/shiny pickers and
// creature downloads.
open class GiftCodeControl : MonoBehaviour() {
    companion object {
        /**
         * Serialized-field table returned by getFieldBindings: each entry pairs a scene name with
         * a getter and a setter lambda for the matching property below, so the engine can read and
         * assign the screens, buttons, texts, images and inputs by those names.
         */
        @JvmField
        val bindings: Array<FieldInfo> = arrayOf(
            FieldInfo("screen_main", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).mainScreen }, { target, value -> (target as GiftCodeControl).mainScreen = value as GameObject? }, 2.toByte()),
            FieldInfo("screen_creature_cheats", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).creatureCheatsScreen }, { target, value -> (target as GiftCodeControl).creatureCheatsScreen = value as GameObject? }, 2.toByte()),
            FieldInfo("screen_message", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).messageScreen }, { target, value -> (target as GiftCodeControl).messageScreen = value as GameObject? }, 2.toByte()),
            FieldInfo("close_button", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).closeButton }, { target, value -> (target as GiftCodeControl).closeButton = value as GameObject? }, 2.toByte()),
            FieldInfo("message_dismiss_button", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).messageDismissButton }, { target, value -> (target as GiftCodeControl).messageDismissButton = value as GameObject? }, 2.toByte()),
            FieldInfo("creature_cheats_button", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).creatureCheatsButton }, { target, value -> (target as GiftCodeControl).creatureCheatsButton = value as GameObject? }, 2.toByte()),
            FieldInfo("you_have_no_gifts", ComponentTypeRef(GameObject::class), { (it as GiftCodeControl).noGiftsLabel }, { target, value -> (target as GiftCodeControl).noGiftsLabel = value as GameObject? }, 2.toByte()),
            FieldInfo("creature_cheats_animal_1_text", ComponentTypeRef(TextMeshProUGUI::class), { (it as GiftCodeControl).animal1Text }, { target, value -> (target as GiftCodeControl).animal1Text = value as TextMeshProUGUI? }, 2.toByte()),
            FieldInfo("creature_cheats_animal_2_text", ComponentTypeRef(TextMeshProUGUI::class), { (it as GiftCodeControl).animal2Text }, { target, value -> (target as GiftCodeControl).animal2Text = value as TextMeshProUGUI? }, 2.toByte()),
            FieldInfo("creature_cheats_shiny_text", ComponentTypeRef(TextMeshProUGUI::class), { (it as GiftCodeControl).shinyText }, { target, value -> (target as GiftCodeControl).shinyText = value as TextMeshProUGUI? }, 2.toByte()),
            FieldInfo("message_text", ComponentTypeRef(TextMeshProUGUI::class), { (it as GiftCodeControl).messageText }, { target, value -> (target as GiftCodeControl).messageText = value as TextMeshProUGUI? }, 2.toByte()),
            FieldInfo("creature_cheats_animal_1_img", ComponentTypeRef(Image::class), { (it as GiftCodeControl).animal1Image }, { target, value -> (target as GiftCodeControl).animal1Image = value as Image? }, 2.toByte()),
            FieldInfo("creature_cheats_animal_2_img", ComponentTypeRef(Image::class), { (it as GiftCodeControl).animal2Image }, { target, value -> (target as GiftCodeControl).animal2Image = value as Image? }, 2.toByte()),
            FieldInfo("gift_Code_input", ComponentTypeRef(TMP_InputField::class), { (it as GiftCodeControl).giftCodeInput }, { target, value -> (target as GiftCodeControl).giftCodeInput = value as TMP_InputField? }, 2.toByte()),
            FieldInfo("creature_cheats_level_input", ComponentTypeRef(TMP_InputField::class), { (it as GiftCodeControl).levelInput }, { target, value -> (target as GiftCodeControl).levelInput = value as TMP_InputField? }, 2.toByte()),
        )

        // The content host; ContentControl.contentBaseUrl defaults to "https://static.example/publicfiles".
        private val CloudContentBaseUrl: String get() = ContentControl.contentBaseUrl

        // Local copy of the public key, used when the TextAsset cannot be loaded.
        private const val FallbackPublicKeyPemFile = "C:\\Game Stuff\\GiftCodeGenerator\\giftcode_rsa_public_key.txt"

        /**
         * Turns a Base64URL segment into bytes: '-' and '_' become '+' and '/', and stripped
         * padding is restored from the length mod 4, so a 6-character segment (6 % 4 = 2) gets
         * "==" and a 7-character one gets "=". A length already divisible by 4, or with remainder
         * 1, is passed on unchanged; the submit path treats any exception from the decoder as an
         * invalid code.
         */
        fun decodeBase64Url(value: String): ByteArray {
            var input = value.replace('-', '+').replace('_', '/')
            when (input.length % 4) {
                2 -> input += "=="
                3 -> input += "="
            }
            return MeasurementServiceBase.decodeBase64(input)
        }

        /**
         * Revokes an expired creature cheats unlock. It does nothing unless the flag is 1, and it
         * keeps the unlock when the stored expiry is blank or cannot be parsed (the latter is
         * logged); only an expiry strictly earlier than the current UTC time clears the flag,
         * deletes the expiry key and saves, so a time exactly equal to the expiry still counts as
         * valid.
         */
        @JvmStatic
        fun expireCreatureCheats() {
            if (PlayerPrefsStore.getInt("has_creature_cheats") != 1) {
                return
            }
            val expiry = PlayerPrefsStore.getString("creature_cheats_expiry_utc", "")
            // Blank here means every character is whitespace or a no-break space, so an empty
            // string also returns early.
            if (expiry.all { it.isWhitespace() || it == '\u00a0' }) {
                return
            }
            // parsed starts as a fresh DateTimeHolder and is replaced through the ParseHandlers
            // setter, which lets tryParse hand back its result like an out parameter.
            var parsed: Any? = DateTimeHolder()
            if (!DateTimeParser.tryParse(expiry, ParseHandlers({ parsed }, { parsed = it }, null, 5.toByte()))) {
                ErrorLogger.addLog("Invalid creature cheats expiry value: $expiry")
                return
            }
            if (OffsetDateTime.now(ZoneOffset.UTC).compareTo((parsed as DateTimeHolder).value) > 0) {
                PlayerPrefsStore.setInt(0, "has_creature_cheats")
                PlayerPrefsStore.remove("creature_cheats_expiry_utc")
                PlayerPrefsStore.save()
            }
        }

        /**
         * Builds the User-Agent header for creature downloads from the app name, the engine
         * version and the OS name. If reading the version or OS name throws, the error is logged
         * and the short form without the parenthesised part is returned.
         */
        @JvmStatic
        fun buildUserAgent(): String {
            val appName = DebugLogHolder.appName
            return try {
                "${appName}App/1.0 (Unity ${DebugLogHolder.unityVersion}; ${IntMath.osName})"
            } catch (error: Exception) {
                ErrorLogger.addLog(error.toString())
                "${appName}App/1.0"
            }
        }

        /**
         * Turns PEM text into an RSA public key held in a TaggedHolder whose payload is the
         * java.security PublicKey. A null PEM is treated like an empty one; once the armour lines
         * and line breaks are removed, a blank remainder throws CryptographicException, otherwise
         * the Base64 body is decoded and handed to parseRsaPublicKey.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun createRsaPublicKey(pem: String?): TaggedHolder {
            val trimmed = if (pem == null) "" else pem.trim()
            // Both CR and LF are removed so keys saved with either line ending decode as one
            // Base64 string.
            val stripped = trimmed
                .replace("", "")
                .replace("-----END PUBLIC KEY-----", "")
                .replace("\r", "")
                .replace("\n", "")
                .trim()
            if (!stripped.all { it.isWhitespace() || it == '\u00a0' }) {
                val params = parseRsaPublicKey(MeasurementServiceBase.decodeBase64(stripped))
                val key = TaggedHolder(7.toByte(), false)
                // BigInteger(1, bytes) reads each array as an unsigned big-endian magnitude, so a
                // modulus whose top byte is 0x80 or above is still positive after readDerInteger
                // dropped the sign byte.
                val spec = RSAPublicKeySpec(
                    BigInteger(1, params.first as ByteArray),
                    BigInteger(1, params.second as ByteArray),
                )
                // KeyFactory may throw NoSuchAlgorithmException or InvalidKeySpecException, which
                // propagate to the caller.
                key.payload = KeyFactory.getInstance("RSA").generatePublic(spec)
                return key
            }
            throw CryptographicException("Gift code public key PEM was empty.")
        }

        /**
         * Compares expectedLength bytes of source starting at offset with expected. It returns
         * false when expected is null, when expectedLength differs from expected.size, or when the
         * range runs past the end; e.g. a 10-byte source, offset 8 and length 3 gives 8 + 3 = 11 >
         * 10, so false. source is dereferenced once the length check is reached, so it must be
         * non-null from then on.
         */
        @JvmStatic
        fun matchesBytesAt(source: ByteArray?, offset: Int, expectedLength: Int, expected: ByteArray?): Boolean {
            if (expected != null && expectedLength == expected.size) {
                if (expectedLength + offset <= source!!.size) {
                    for (index in expected.indices) {
                        if ((source[offset + index].toInt() and 0xFF) != (expected[index].toInt() and 0xFF)) {
                            return false
                        }
                    }
                    return true
                }
            }
            return false
        }

        /**
         * Maps a stored shiny id to its label; the empty id at the head of shinyOptions, null and
         * any unknown id all show "None".
         */
        @JvmStatic
        fun getShinyDisplayName(shiny: String?): String {
            return when (shiny) {
                "golden" -> "Golden"
                "diamond" -> "Diamond"
                "iridescent" -> "Iridescent"
                else -> "None"
            }
        }

        /**
         * Stores the unlock only when the payload is non-null and its unlock is "creature_cheats":
         * the flag becomes 1 and the expiry is written with the invariant culture so
         * expireCreatureCheats can parse it back. Any other payload leaves PlayerPrefsStore
         * untouched.
         */
        @JvmStatic
        fun grantCreatureCheats(payload: GiftCodePayload?, expiry: DateTimeHolder) {
            if (payload != null && payload.unlock == "creature_cheats") {
                PlayerPrefsStore.setInt(1, "has_creature_cheats")
                PlayerPrefsStore.setString("creature_cheats_expiry_utc", CommonUtils.format(expiry, "", Culture.invariant))
                PlayerPrefsStore.save()
            }
        }

        /**
         * Finds the PEM text used for gift code verification: first the bundled TextAsset, loaded
         * synchronously, then a local fallback file. Exceptions from either source are logged and
         * the next source is tried; when both fail or give only blank text, an empty string is
         * returned, which the submit path reports as an invalid code.
         */
        @JvmStatic
        fun loadPublicKeyPem(): String {
            try {
                // The RequestState is filled as if an asynchronous load had completed, so its
                // status reflects whether the asset was found and any completed callback is
                // invoked once.
                val request = RequestState()
                val loaded = AssetLoader.load(TextAsset::class, "Assets/TextFiles/giftcode_rsa_public_key.txt")
                val asset = loaded as? TextAsset
                request.result = asset
                request.status = if (asset != null) RequestStatus.Succeeded else RequestStatus.Failed
                request.completed?.invoke(request)
                val textAsset = request.result as TextAsset?
                val text = if (!SharedHelpers.isNullOrFalseValue(textAsset)) textAsset!!.text else ""
                // A blank asset falls through to the file fallback instead of being returned.
                if (!text.all { it.isWhitespace() || it == '\u00a0' }) {
                    return text
                }
            } catch (error: Exception) {
                ErrorLogger.addLog(error.toString())
            }

            try {
                if (File(FallbackPublicKeyPemFile).isFile) {
                    return File(FallbackPublicKeyPemFile).readText()
                }
            } catch (error: Exception) {
                ErrorLogger.addLog(error.toString())
            }

            return ""
        }

        /**
         * Walks a DER SubjectPublicKeyInfo by hand: outer SEQUENCE, an AlgorithmIdentifier
         * SEQUENCE holding an OID and optional NULL, then a BIT STRING wrapping a SEQUENCE of two
         * INTEGERs. It returns an ApiInfo with first set to the modulus and second to the
         * exponent, both as unsigned big-endian bytes, and throws CryptographicException on any
         * tag, length or OID mismatch.
         */
        @JvmStatic
        fun parseRsaPublicKey(data: ByteArray?): ApiInfo {
            // offset is the single read cursor; each ParseHandlers built from it lets readDerTag
            // and readDerInteger advance it past what they consume.
            var offset = 0
            // Only the outer SEQUENCE header is consumed; its length is not checked, so parsing
            // continues straight into its contents.
            readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x30.toByte())
            val algorithmLength = readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x30.toByte())
            // Remembered so that anything after the OID inside the AlgorithmIdentifier can be
            // skipped in one jump below.
            val endOfAlgorithmIdentifier = offset + algorithmLength
            val oidLength = readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x06.toByte())
            // The OID bytes are compared in place through matchesBytesAt; a mismatch in length or
            // content rejects the key before any key material is read.
            if (!matchesBytesAt(data, offset, oidLength, byteArrayOf())) {
                throw CryptographicException("Gift code public key was not an RSA public key.")
            }

            // The cursor is moved past the OID value by hand because readDerTag only consumes the
            // tag and length bytes.
            val oidEnd = offset + oidLength
            offset = oidEnd
            // Optional NULL parameters of the algorithm identifier.
            if (oidEnd < endOfAlgorithmIdentifier && (data!![oidEnd].toInt() and 0xFF) == 0x05) {
                val nullLength = readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x05.toByte())
                // Adding nullLength skips the NULL content, which DER encodes with length zero.
                offset += nullLength
            }
            // Jumping to the recorded end makes the position independent of whether a NULL was
            // present; e.g. an AlgorithmIdentifier of length 13 whose header ends at offset 6
            // always leaves the cursor at 19.
            offset = endOfAlgorithmIdentifier

            // The BIT STRING must hold at least its leading unused-bits byte; a zero length falls
            // through to the invalid BIT STRING error.
            if (readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x03.toByte()) >= 1) {
                val paddingOffset = offset
                if (paddingOffset < data!!.size) {
                    offset = paddingOffset + 1
                    // The first content byte counts unused trailing bits; the key must be whole
                    // bytes, so only 0x00 is accepted.
                    if ((data[paddingOffset].toInt() and 0xFF) != 0x00) {
                        throw CryptographicException("Gift code public key BIT STRING had unexpected padding.")
                    }
                    // This is the RSAPublicKey SEQUENCE inside the BIT STRING; its length is not
                    // needed because the two INTEGERs are read in order.
                    readDerTag(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()), 0x30.toByte())
                    val modulus = readDerInteger(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()))
                    val exponent = readDerInteger(data, ParseHandlers({ offset }, { offset = it as Int }, null, 5.toByte()))
                    val params = ApiInfo(20.toByte(), false)
                    params.first = modulus
                    params.second = exponent
                    return params
                }
            }
            throw CryptographicException("Gift code public key BIT STRING was invalid.")
        }

        /**
         * Reads one DER INTEGER at the shared cursor and returns its content bytes. It requires a
         * positive length that fits inside data, copies the bytes, advances the caller's cursor
         * past them, and drops one leading 0x00 sign byte when more than one byte is present; e.g.
         * 02 03 01 00 01 gives 01 00 01, and a 257-byte modulus starting with 00 comes back as 256
         * bytes.
         */
        @JvmStatic
        fun readDerInteger(data: ByteArray?, offset: ParseHandlers<Any?>): ByteArray {
            // The new ParseHandlers forwards to the caller's handler, so the tag and length bytes
            // consumed by readDerTag move the caller's cursor too.
            val length = readDerTag(data, ParseHandlers({ offset.get() }, { offset.set(it) }, null, 5.toByte()), 0x02.toByte())
            if (length <= 0 || (offset.get() as Number).toInt() + length > data!!.size) {
                throw CryptographicException("Invalid DER INTEGER length.")
            }

            val value = ByteArray(length)
            val integerStart = (offset.get() as Number).toInt()
            data.copyInto(value, 0, integerStart, integerStart + length)
            offset.set((offset.get() as Number).toInt() + length)
            // Only one zero byte is dropped, and a one-byte INTEGER is returned as is, so the
            // result is never empty.
            if (length > 1 && (value[0].toInt() and 0xFF) == 0x00) {
                val trimmed = ByteArray(length - 1)
                value.copyInto(trimmed, 0, 1, length)
                return trimmed
            }
            return value
        }

        /**
         * Checks that the byte at the cursor equals expectedTag, consumes it and the length that
         * follows, and returns that length with the cursor on the first content byte. Null data
         * throws ArgumentNullException; a wrong tag, data ending after the tag, a long-form length
         * of zero or more than four octets, or length octets past the end throw
         * CryptographicException.
         */
        @JvmStatic
        fun readDerTag(data: ByteArray?, offset: ParseHandlers<Any?>, expectedTag: Byte): Int {
            if (data == null) {
                throw ArgumentNullException("data")
            }
            if ((offset.get() as Number).toInt() >= data.size ||
                (data[(offset.get() as Number).toInt()].toInt() and 0xFF) != (expectedTag.toInt() and 0xFF)
            ) {
                throw CryptographicException("Unexpected DER tag while parsing gift code public key.")
            }
            offset.set((offset.get() as Number).toInt() + 1)
            if ((offset.get() as Number).toInt() >= data.size) {
                throw CryptographicException("Unexpected end of DER data.")
            }
            val lengthOffset = (offset.get() as Number).toInt()
            offset.set(lengthOffset + 1)
            // toInt sign-extends the byte, but the tests below only look at bit 7 and bits 0 to 6,
            // so values from 0x80 upward still select the long form.
            val firstLength = data[lengthOffset].toInt()
            // Short form: a first length byte below 0x80 is the length itself, e.g. 0x2A means 42
            // bytes.
            if ((firstLength and 0x80) == 0) {
                return firstLength and 0xFF
            }
            // Long form: the low seven bits say how many big-endian length octets follow; e.g. 82
            // 01 0A gives two octets and a length of 0x010A = 266.
            val lengthOctets = firstLength and 0x7F
            // Zero octets is the indefinite form, which DER does not allow, and more than four
            // octets are not supported here.
            if (lengthOctets == 0 || lengthOctets > 4) {
                throw CryptographicException("Unsupported DER length.")
            }
            if ((offset.get() as Number).toInt() + lengthOctets > data.size) {
                throw CryptographicException("DER length exceeded data bounds.")
            }
            var length = 0
            for (octet in 0 until lengthOctets) {
                val nextOffset = (offset.get() as Number).toInt()
                offset.set(nextOffset + 1)
                // Each octet shifts the running length left by eight bits before being ORed in,
                // masked to 0..255 so a byte such as 0x80 adds 128 rather than a negative value.
                length = (length shl 8) or (data[nextOffset].toInt() and 0xFF)
            }
            return length
        }

        /**
         * Checks an RSA signature over a gift code payload using the key built from pem.
         * NONEwithRSA applies no digest of its own, so the SHA-256 of the payload is computed here
         * and passed in through update, and the signature must cover exactly the bytes fed to the
         * verifier. A bad key throws from createRsaPublicKey, a mismatching signature returns
         * false, and malformed signature bytes may throw SignatureException.
         */
        @JvmStatic
        @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class, InvalidKeySpecException::class)
        fun verifySignature(payloadBytes: ByteArray?, sigBytes: ByteArray?, pem: String?): Boolean {
            val key = createRsaPublicKey(pem)
            val sha256 = MessageDigest.getInstance("SHA-256")
            // payloadBytes must be non-null; the submit path always passes decoded bytes.
            val payloadSha256 = sha256.digest(payloadBytes!!)
            val verifier = Signature.getInstance("NONEwithRSA")
            verifier.initVerify(key.payload as PublicKey?)
            verifier.update(byteArrayOf())
            verifier.update(payloadSha256)
            return verifier.verify(sigBytes!!)
        }

        /**
         * Wraps a picker cursor by one step: with count 4, an index of -1 becomes 3, 4 becomes 0
         * and 2 stays 2. Any negative index maps to the last entry and any index at or past count
         * to the first, so larger jumps are not taken modulo count. A count of zero or less
         * returns -1, meaning nothing can be selected.
         */
        @JvmStatic
        fun wrapIndex(index: Int, count: Int): Int {
            if (count <= 0) {
                return -1
            }
            return when {
                index < 0 -> count - 1
                index >= count -> 0
                else -> index
            }
        }
    }

    /**
     * The three screens are shown one at a time by showMainGiftScreen, showCreatureCheatScreen,
     * showMessage and showLoading; every bound field is assigned through bindings and dereferenced
     * with !!, so each must be set before those methods run.
     */
    var mainScreen: GameObject? = null

    var creatureCheatsScreen: GameObject? = null

    var messageScreen: GameObject? = null

    /**
     * Hidden while a message or loading text is up so the popup cannot be closed mid-message, and
     * shown again by the screen switches and by DismissMessage.
     */
    var closeButton: GameObject? = null

    /**
     * Shown by showMessage and hidden by showLoading, which is what makes the loading text
     * impossible to dismiss.
     */
    var messageDismissButton: GameObject? = null

    /**
     * creatureCheatsButton and noGiftsLabel are toggled as opposites by redrawGiftScreen from the
     * unlock flag.
     */
    var creatureCheatsButton: GameObject? = null

    var noGiftsLabel: GameObject? = null

    var animal1Text: TextMeshProUGUI? = null

    var animal2Text: TextMeshProUGUI? = null

    var shinyText: TextMeshProUGUI? = null

    var messageText: TextMeshProUGUI? = null

    var animal1Image: Image? = null

    var animal2Image: Image? = null

    var giftCodeInput: TMP_InputField? = null

    /**
     * Reset to "1" whenever the cheats screen opens, and read and normalized by
     * downloadCreatureCoroutine.
     */
    var levelInput: TMP_InputField? = null

    /**
     * Animal names for the first picker, filled once by ensureAnimal1OptionsLoaded and kept for
     * the life of the component.
     */
    val animal1Options = ModCountArrayList<Any?>()

    /**
     * A copy of animal1Options made by ensureAnimal2OptionsLoaded, so both pickers offer the same
     * names while keeping separate indices.
     */
    val animal2Options = ModCountArrayList<Any?>()

    /**
     * Fixed shiny ids; the empty string at index 0 means no shiny, which
     * applyCreatureCheatProgress turns into removing the Shiny stat.
     */
    val shinyOptions = ModCountArrayList<Any?>().apply {
        add("")
        add("golden")
        add("diamond")
        add("iridescent")
    }

    /**
     * -1 means no animal chosen yet; initializeAnimalCyclers moves an out-of-range index to 0 once
     * options exist.
     */
    var animal1Index = -1

    var animal2Index = -1

    /**
     * Starts at the no-shiny entry.
     */
    var shinyIndex = 0

    /**
     * Set when loadAnimalSprite issues a sprite load for the first picker and cleared by
     * releaseAnimalHandle.
     */
    var animal1HandlePending = false

    var animal2HandlePending = false

    /**
     * Name the first picker was last asked to show; sprite callbacks compare against it so a late
     * load for an older name is ignored. clearAnimalDisplay resets it to the empty string.
     */
    var selectedAnimal1Name: String? = ""

    var selectedAnimal2Name: String? = ""

    /**
     * Holds the cached User-Agent string, built on the first download request and reused
     * afterwards.
     */
    var defaultName = ""

    /**
     * True from the moment a download coroutine is started until it ends with a message;
     * ClickDownloadCreature starts nothing while it is set.
     */
    var downloadInProgress = false

    /**
     * Elapsed-time mark before which the next download must wait; each download moves it five
     * seconds past the moment its own cooldown ended.
     */
    var delay = 0.0f

    /**
     * One-shot callback run when the message screen is dismissed; showMessage replaces it and
     * DismissMessage clears it before running it.
     */
    var onDismissAction: (() -> Unit)? = null

    final override fun getFieldBindings(): Array<FieldInfo> = bindings

    /**
     * Dispatches engine calls by method name. Each branch checks the argument count and runtime
     * types before casting and returns Unit for actions or the computed value; a name that is
     * unknown or whose arguments do not match falls through to MonoBehaviour.EMPTY_RESULT instead
     * of throwing.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, SignatureException::class, InvalidKeySpecException::class)
    final override fun callMethod(name: String, args: Array<Any?>): Any? {
        when (name) {
            "Init" -> {
                // Opening the popup starts on the main screen, which also runs the expiry check
                // and recolouring in redrawGiftScreen.
                if (args.size == 0) {
                    showMainGiftScreen()
                    return Unit
                }
            }
            "OnDestroy" -> {
                if (args.size == 0) {
                    onDestroy()
                    return Unit
                }
            }
            "ShowMainGiftScreen" -> {
                if (args.size == 0) {
                    showMainGiftScreen()
                    return Unit
                }
            }
            "ShowCreatureCheatScreen" -> {
                if (args.size == 0) {
                    showCreatureCheatScreen()
                    return Unit
                }
            }
            "RedrawGiftScreen" -> {
                if (args.size == 0) {
                    redrawGiftScreen()
                    return Unit
                }
            }
            "ApplyGiftUnlockRecalls" -> {
                if (args.size == 0) {
                    // This entry only revokes an expired unlock; it never grants one.
                    expireCreatureCheats()
                    return Unit
                }
            }
            "GrantGiftUnlock" -> {
                if (args.size == 2) {
                    val payload = args[0]
                    if (payload == null || payload is GiftCodePayload) {
                        val expiresUtc = args[1]
                        if (expiresUtc == null || expiresUtc is DateTimeHolder) {
                            grantCreatureCheats(payload as GiftCodePayload?, expiresUtc as DateTimeHolder)
                            return Unit
                        }
                    }
                }
            }
            "ShowMessage" -> {
                if (args.size == 2) {
                    val message = args[0]
                    if (message == null || message is String) {
                        // The second argument is cast unchecked to a no-argument callback; null
                        // means nothing extra runs on dismiss.
                        val action = args[1] as (() -> Unit)?
                        showMessage(message as String?, action)
                        return Unit
                    }
                }
            }
            "DismissMessage" -> {
                if (args.size == 0) {
                    // Reverses showMessage's hiding of the close button, then runs the stored
                    // action; the actions this class stores either reopen a screen or clear
                    // downloadInProgress.
                    messageScreen!!.SetActive(false)
                    closeButton!!.SetActive(true)
                    val action = onDismissAction
                    // Clearing before invoking matters: if the action calls showMessage, the
                    // callback it stores survives instead of being wiped right after.
                    onDismissAction = null
                    action?.invoke()
                    return Unit
                }
            }
            "PressSubmitGiftCode" -> {
                if (args.size == 0) {
                    // Expiry is applied first, so an unlock that lapsed is already gone before the
                    // new code is checked.
                    expireCreatureCheats()
                    var code = ""
                    // A missing input field or null text leaves code empty, which is reported as
                    // an invalid code.
                    if (!SharedHelpers.isNullOrFalseValue(giftCodeInput)) {
                        if (giftCodeInput!!.text != null) {
                            code = giftCodeInput!!.text!!.trim()
                        }
                    }
                    // expiresUtc receives the parsed expiry through the expires handler, and that
                    // same value is later handed to grantCreatureCheats.
                    var expiresUtc: Any? = DateTimeHolder()
                    val expires = ParseHandlers({ expiresUtc }, { expiresUtc = it }, null, 5.toByte())
                    expires.set(DateTimeHolder())
                    var payload: GiftCodePayload? = null
                    val valid = GiftCodeValidationResult.Valid
                    val expired = GiftCodeValidationResult.Expired
                    // The block below only moves result away from Invalid at the final expiry
                    // check; every early return@validation leaves it Invalid.
                    var result = GiftCodeValidationResult.Invalid
                    run validation@{
                        if (StringUtils.isNullOrWhiteSpace(code)) {
                            return@validation
                        }
                        // Expected form: header.payload.signature
                        val parts = code.split('.')
                        // Exactly three segments are required and the first is compared as raw
                        // text; only the second and third are decoded.
                        if (parts.size != 3 || parts[0] != "") {
                            return@validation
                        }
                        val payloadBytes: ByteArray
                        val signatureBytes: ByteArray
                        // Any decoding exception, including a malformed Base64 length, is treated
                        // as an invalid code without logging.
                        try {
                            payloadBytes = decodeBase64Url(parts[1])
                            signatureBytes = decodeBase64Url(parts[2])
                        } catch (error: Exception) {
                            return@validation
                        }

                        // The key is loaded on each submission rather than cached, so a changed
                        // key source is picked up on the next attempt.
                        val publicKeyPem = loadPublicKeyPem()
                        if (StringUtils.isNullOrWhiteSpace(publicKeyPem)) {
                            return@validation
                        }
                        try {
                            // The signature is checked before the JSON is parsed, so payload text
                            // that fails verification is never deserialized.
                            if (!verifySignature(payloadBytes, signatureBytes, publicKeyPem)) {
                                return@validation
                            }
                        } catch (error: Exception) {
                            // Key-parsing and signature errors are logged, then the code is
                            // reported as invalid.
                            ErrorLogger.addLog(error.toString())
                            return@validation
                        }

                        val decoded: GiftCodePayload?
                        try {
                            // Payload bytes are read as UTF-8 JSON into a GiftCodePayload; a parse
                            // failure counts as invalid.
                            val payloadJson = String(payloadBytes, Encodings.utf8.charset)
                            decoded = Base64Decoder.decodeJson(GiftCodePayload::class, payloadJson) as GiftCodePayload?
                        } catch (error: Exception) {
                            return@validation
                        }
                        payload = decoded
                        // All four conditions are needed for a result other than Invalid: version
                        // 1, the creature_cheats unlock, and a non-blank expiry that also parses
                        // below.
                        if (decoded != null && decoded.version == 1 && decoded.unlock == "creature_cheats" &&
                            !StringUtils.isNullOrWhiteSpace(decoded.expiresUtc)
                        ) {
                            // On success the parsed time replaces the holder in expiresUtc through
                            // expires.
                            if (DateTimeParser.tryParse(decoded.expiresUtc, ParseHandlers({ expires.get() }, { expires.set(it) }, null, 5.toByte()))) {
                                // A payload whose expiry is already past is Expired; an expiry at
                                // or after now is Valid.
                                result = if (OffsetDateTime.now(ZoneOffset.UTC).compareTo((expires.get() as DateTimeHolder).value) > 0) {
                                    expired
                                } else {
                                    valid
                                }
                            }
                        }
                    }
                    // Every outcome ends on the message screen, and dismissing it returns to the
                    // main screen, whose redraw shows the cheats button when the unlock was
                    // stored.
                    if (result == valid) {
                        grantCreatureCheats(payload, expiresUtc as DateTimeHolder)
                        showMessage("Unlocked: creature_cheats") { showMainGiftScreen() }
                        return Unit
                    }
                    if (result == expired) {
                        showMessage("Gift Code Expired") { showMainGiftScreen() }
                        return Unit
                    }
                    showMessage("Invalid Gift Code") { showMainGiftScreen() }
                    return Unit
                }
            }
            "ClickCreatureCheats" -> {
                if (args.size == 0) {
                    expireCreatureCheats()
                    // The flag is read after the expiry check, so a lapsed unlock sends the player
                    // back to the main screen instead of the cheats screen.
                    if (PlayerPrefsStore.getInt("has_creature_cheats") != 1) {
                        showMainGiftScreen()
                        return Unit
                    }
                    showCreatureCheatScreen()
                    return Unit
                }
            }
            "DismissMessageOnCreatureCheats" -> {
                if (args.size == 0) {
                    // Only re-activates the cheats screen; DismissMessage has already hidden the
                    // message and shown the close button.
                    showCreatureCheatsScreen()
                    return Unit
                }
            }
            "ShowLoading" -> {
                if (args.size == 1) {
                    val message = args[0]
                    if (message == null || message is String) {
                        showLoading(message as String?)
                        return Unit
                    }
                }
            }
            "ClickDownloadCreature" -> {
                if (args.size == 0) {
                    // Same expiry gate as ClickCreatureCheats, so a download cannot start after
                    // the unlock lapsed while the cheats screen stayed open.
                    expireCreatureCheats()
                    if (PlayerPrefsStore.getInt("has_creature_cheats") != 1) {
                        showMainGiftScreen()
                        return Unit
                    }
                    // Initializing first puts both indices inside their lists when options exist;
                    // if either list is empty its index check below fails and the fusion message
                    // is shown.
                    initializeAnimalCyclers()
                    initializeShinyCycler()
                    if (animal1Index >= 0 && animal1Index < animal1Options.size) {
                        if (animal2Index >= 0 && animal2Index < animal2Options.size) {
                            val animalA = animal1Options[animal1Index] as String?
                            val animalB = animal2Options[animal2Index] as String?
                            if (SharedHelpers.isNullOrFalseValue(MainController.instance)) {
                                showMessage("Could not download creature because the main controller was unavailable.") { showCreatureCheatsScreen() }
                                return Unit
                            }
                            var idA: Any? = ""
                            var idB: Any? = ""
                            // idA and idB are filled like out parameters; if either stays the
                            // empty string the pair is treated as having no fusion.
                            MainController.requestCreatureDownload(
                                animalA,
                                animalB,
                                ParseHandlers({ idA }, { idA = it }, null, 5.toByte()),
                                ParseHandlers({ idB }, { idB = it }, null, 5.toByte()),
                            )
                            if (idA != "" && idB != "") {
                                // A second click while a download runs returns without a message,
                                // leaving the loading screen in place.
                                if (!downloadInProgress) {
                                    downloadInProgress = true
                                    showLoading("Downloading Creature. Please Wait")
                                    // The coroutine receives the two ids, not the animal names.
                                    startCoroutine(Coroutines.create(downloadCreatureCoroutine(idA as String?, idB as String?)))
                                }
                                return Unit
                            }
                            showMessage("No fusion exists between those two animals. Fuse different animals.") { showCreatureCheatsScreen() }
                            return Unit
                        }
                        showMessage("No fusion exists between those two animals. Fuse different animals.") { showCreatureCheatsScreen() }
                        return Unit
                    }
                    showMessage("No fusion exists between those two animals. Fuse different animals.") { showCreatureCheatsScreen() }
                    return Unit
                }
            }
            "PressCloseOnGiftCodeWindow" -> {
                if (args.size == 0) {
                    // PopupController.instance must exist here, since it is dereferenced with !!.
                    PopupController.instance!!.close()
                    return Unit
                }
            }
            "InitializeCreatureCheatsAnimalCyclers" -> {
                if (args.size == 0) {
                    initializeAnimalCyclers()
                    return Unit
                }
            }
            "InitializeCreatureCheatsShinyCycler" -> {
                if (args.size == 0) {
                    initializeShinyCycler()
                    return Unit
                }
            }
            "CreatureCheatsCycleLeftOnAnimal1" -> {
                if (args.size == 0) {
                    initializeAnimalCyclers()
                    // Initializing first turns the starting -1 into 0, so the first left press on
                    // a fresh screen moves from entry 0 to the last entry; with 5 animals that is
                    // index 4.
                    if (animal1Options.size != 0) {
                        animal1Index = wrapIndex(animal1Index - 1, animal1Options.size)
                        applyAnimal1Selection()
                    }
                    return Unit
                }
            }
            "CreatureCheatsCycleRightOnAnimal1" -> {
                if (args.size == 0) {
                    initializeAnimalCyclers()
                    if (animal1Options.size != 0) {
                        // Right presses step forward and wrap from the last entry to 0, e.g. index
                        // 4 of 5 becomes 0.
                        animal1Index = wrapIndex(animal1Index + 1, animal1Options.size)
                        applyAnimal1Selection()
                    }
                    return Unit
                }
            }
            "CreatureCheatsCycleLeftOnAnimal2" -> {
                if (args.size == 0) {
                    initializeAnimalCyclers()
                    if (animal2Options.size != 0) {
                        animal2Index = wrapIndex(animal2Index - 1, animal2Options.size)
                        applyAnimal2Selection()
                    }
                    return Unit
                }
            }
            "CreatureCheatsCycleRightOnAnimal2" -> {
                if (args.size == 0) {
                    initializeAnimalCyclers()
                    if (animal2Options.size != 0) {
                        animal2Index = wrapIndex(animal2Index + 1, animal2Options.size)
                        applyAnimal2Selection()
                    }
                    return Unit
                }
            }
            "CreatureCheatsCycleLeftOnShiny" -> {
                if (args.size == 0) {
                    initializeShinyCycler()
                    // With the four shiny ids, stepping left from 0 lands on 3 and stepping right
                    // from 3 lands on 0.
                    shinyIndex = wrapIndex(shinyIndex - 1, shinyOptions.size)
                    updateShinyLabel()
                    return Unit
                }
            }
            "CreatureCheatsCycleRightOnShiny" -> {
                if (args.size == 0) {
                    initializeShinyCycler()
                    shinyIndex = wrapIndex(shinyIndex + 1, shinyOptions.size)
                    updateShinyLabel()
                    return Unit
                }
            }
            "EnsureCreatureCheatsAnimal1OptionsLoaded" -> {
                if (args.size == 0) {
                    ensureAnimal1OptionsLoaded()
                    return Unit
                }
            }
            "EnsureCreatureCheatsAnimal2OptionsLoaded" -> {
                if (args.size == 0) {
                    ensureAnimal2OptionsLoaded()
                    return Unit
                }
            }
            "ApplyCreatureCheatProgressToStats" -> {
                if (args.size == 4) {
                    val animalA = args[0]
                    val animalB = args[1]
                    val level = args[2]
                    val stats = args[3]
                    if ((animalA == null || animalA is String) && (animalB == null || animalB is String) &&
                        level is Int && (stats == null || stats is AnimalDataEntry)
                    ) {
                        applyCreatureCheatProgress(animalA as String?, animalB as String?, level, stats as AnimalDataEntry?)
                        return Unit
                    }
                }
            }
            "ValidateCreatureDownload" -> {
                if (args.size == 2) {
                    val stats = args[1]
                    if (stats == null || stats is AnimalDataEntry) {
                        // The bytes arrive wrapped in a ByteArrayHolder; a null holder gives null
                        // bytes, which validation rejects.
                        val bytes = (args[0] as ByteArrayHolder?)?.bytes
                        return validateCreatureDownload(bytes, stats as AnimalDataEntry?)
                    }
                }
            }
            "GetCreatureNextExpForLevel" -> {
                if (args.size == 1) {
                    val level = args[0]
                    if (level is Int) {
                        // Experience needed for the next level: 5 at level 1 or below, 20 at level
                        // 2 and 30 from level 3 on; applyCreatureCheatProgress uses the same
                        // table.
                        return when {
                            level <= 1 -> 5
                            level == 2 -> 20
                            else -> 30
                        }
                    }
                }
            }
            "GetCreatureCheatsShinyDisplayName" -> {
                if (args.size == 1) {
                    val shiny = args[0]
                    if (shiny == null || shiny is String) {
                        return getShinyDisplayName(shiny as String?)
                    }
                }
            }
            "ApplyCreatureCheatsAnimal1Selection" -> {
                if (args.size == 0) {
                    applyAnimal1Selection()
                    return Unit
                }
            }
            "ApplyCreatureCheatsAnimal2Selection" -> {
                if (args.size == 0) {
                    applyAnimal2Selection()
                    return Unit
                }
            }
            "ApplyCreatureCheatsShinySelection" -> {
                if (args.size == 0) {
                    updateShinyLabel()
                    return Unit
                }
            }
            "BuildCreatureDownloadUserAgent" -> {
                if (args.size == 0) {
                    return buildUserAgent()
                }
            }
            "SetCreatureCheatsAnimalHandle" -> {
                if (args.size == 2) {
                    val index = args[0]
                    if (index is Int) {
                        val handle = args[1]
                        if (handle == null || handle is RequestState) {
                            // Only the pending flag is recorded; index 1 selects the first picker
                            // and any other value the second.
                            val request = args[1] as RequestState
                            if (index == 1) {
                                animal1HandlePending = true
                            } else {
                                animal2HandlePending = true
                            }
                            return Unit
                        }
                    }
                }
            }
            "ReleaseCreatureCheatsAnimalHandle" -> {
                if (args.size == 1) {
                    val index = args[0]
                    if (index is Int) {
                        releaseAnimalHandle(index)
                        return Unit
                    }
                }
            }
            "SetCreatureCheatsRequestedAnimalName" -> {
                if (args.size == 2) {
                    val index = args[0]
                    if (index is Int) {
                        val name = args[1]
                        if (name == null || name is String) {
                            if (index == 1) {
                                selectedAnimal1Name = name as String?
                            } else {
                                selectedAnimal2Name = name as String?
                            }
                            return Unit
                        }
                    }
                }
            }
            "GetCreatureCheatsRequestedAnimalName" -> {
                if (args.size == 1) {
                    val index = args[0]
                    if (index is Int) {
                        // Index 1 reads the first picker's name; any other index reads the second.
                        return if (index == 1) selectedAnimal1Name else selectedAnimal2Name
                    }
                }
            }
            "ClearCreatureCheatsAnimalDisplay" -> {
                if (args.size == 3) {
                    val text = args[0]
                    val image = args[1]
                    val index = args[2]
                    if ((text == null || text is TextMeshProUGUI) && (image == null || image is Image) && index is Int) {
                        clearAnimalDisplay(text as TextMeshProUGUI?, image as Image?, index)
                        return Unit
                    }
                }
            }
            "SetCreatureCheatsAnimalDisplay" -> {
                if (args.size == 4) {
                    val text = args[0]
                    val image = args[1]
                    val animalName = args[2]
                    val index = args[3]
                    // Sets the label and then loads the matching sprite, which also records the
                    // name for stale-load checks.
                    if ((text == null || text is TextMeshProUGUI) && (image == null || image is Image) &&
                        (animalName == null || animalName is String) && index is Int
                    ) {
                        (text as TextMeshProUGUI?)!!.text = animalName as String?
                        loadAnimalSprite(animalName, image as Image?, index)
                        return Unit
                    }
                }
            }
            "LoadCreatureCheatsAnimalSprite" -> {
                if (args.size == 3) {
                    val animalName = args[0]
                    val image = args[1]
                    val index = args[2]
                    if ((animalName == null || animalName is String) && (image == null || image is Image) && index is Int) {
                        loadAnimalSprite(animalName as String?, image as Image?, index)
                        return Unit
                    }
                }
            }
            "DownloadCreatureCoroutine" -> {
                if (args.size == 2) {
                    val animalA = args[0]
                    val animalB = args[1]
                    if ((animalA == null || animalA is String) && (animalB == null || animalB is String)) {
                        // Returns the coroutine without starting it; the caller decides when to
                        // run it.
                        return Coroutines.create(downloadCreatureCoroutine(animalA as String?, animalB as String?))
                    }
                }
            }
            "DownloadTextFromUrl" -> {
                if (args.size == 3) {
                    val url = args[0]
                    if (url == null || url is String) {
                        // Both callbacks are cast unchecked to one-argument functions.
                        val onSuccess = args[1] as (Any?) -> Unit
                        val onError = args[2] as (Any?) -> Unit
                        return Coroutines.create(downloadTextFromUrl(url as String?, onSuccess, onError))
                    }
                }
            }
            "DownloadBytesFromUrl" -> {
                if (args.size == 3) {
                    val url = args[0]
                    if (url == null || url is String) {
                        val onSuccess = args[1] as (Any?) -> Unit
                        val onError = args[2] as (Any?) -> Unit
                        return Coroutines.create(downloadBytesFromUrl(url as String?, onSuccess, onError))
                    }
                }
            }
            "BuildCreatureImageUrl" -> {
                if (args.size == 2) {
                    val idA = args[0]
                    val idB = args[1]
                    if ((idA == null || idA is String) && (idB == null || idB is String)) {
                        return buildCreatureImageUrl(idA as String?, idB as String?)
                    }
                }
            }
            "BuildSharedStatsUrl" -> {
                if (args.size == 2) {
                    val idA = args[0]
                    val idB = args[1]
                    if ((idA == null || idA is String) && (idB == null || idB is String)) {
                        return buildSharedStatsUrl(idA as String?, idB as String?)
                    }
                }
            }
            "BuildTranslatedStatsUrl" -> {
                if (args.size == 3) {
                    val idA = args[0]
                    val idB = args[1]
                    val language = args[2]
                    if ((idA == null || idA is String) && (idB == null || idB is String) && (language == null || language is String)) {
                        return buildTranslatedStatsUrl(idA as String?, idB as String?, language as String?)
                    }
                }
            }
            "BuildUnityWebRequestError" -> {
                if (args.size == 1) {
                    val error = args[0]
                    if (error == null || error is RequestErrorInfo) {
                        return buildUnityWebRequestError(error as RequestErrorInfo?)
                    }
                }
            }
            "BuildCloudContentBaseUrl" -> {
                if (args.size == 0) {
                    return CloudContentBaseUrl
                }
            }
            "WrapIndex" -> {
                if (args.size == 2) {
                    val index = args[0]
                    val count = args[1]
                    if (index is Int && count is Int) {
                        return wrapIndex(index, count)
                    }
                }
            }
            "DerBytesEqual" -> {
                if (args.size == 4) {
                    val offset = args[1]
                    val expectedLength = args[2]
                    if (offset is Int && expectedLength is Int) {
                        // Both byte arrays arrive wrapped in ByteArrayHolder; a null holder
                        // becomes null bytes.
                        val source = (args[0] as ByteArrayHolder?)?.bytes
                        val expected = (args[3] as ByteArrayHolder?)?.bytes
                        return matchesBytesAt(source, offset, expectedLength, expected)
                    }
                }
            }
            "LoadGiftCodePublicKeyPem" -> {
                if (args.size == 0) {
                    return loadPublicKeyPem()
                }
            }
            "CreateRsaFromPublicKeyPem" -> {
                if (args.size == 1) {
                    val pem = args[0]
                    if (pem == null || pem is String) {
                        return createRsaPublicKey(pem as String?)
                    }
                }
            }
            "ParseRsaPublicKeyParameters" -> {
                if (args.size == 1) {
                    val subjectPublicKeyInfo = (args[0] as ByteArrayHolder?)?.bytes
                    return parseRsaPublicKey(subjectPublicKeyInfo)
                }
            }
            "VerifyGiftCodeSignature" -> {
                if (args.size == 3) {
                    val pem = args[2]
                    if (pem == null || pem is String) {
                        val dataBytes = (args[0] as ByteArrayHolder?)?.bytes
                        val sigBytes = (args[1] as ByteArrayHolder?)?.bytes
                        return verifySignature(dataBytes, sigBytes, pem as String?)
                    }
                }
            }
        }
        // Reached when no branch returned: an unknown name, or arguments of the wrong count or
        // type.
        return MonoBehaviour.EMPTY_RESULT
    }

    /**
     * Writes the cheat settings into a creature's stats: both animal ids, the level as an
     * invariant-culture string, current experience reset to 0 and next_exp from the level table,
     * e.g. level 2 gives "2", "0" and "20". The shiny id at shinyIndex is stored under "Shiny"
     * when non-empty and removed otherwise, so a reused entry never keeps an old shiny. stats must
     * be non-null.
     */
    fun applyCreatureCheatProgress(animalA: String?, animalB: String?, level: Int, stats: AnimalDataEntry?) {
        stats!!.put("animal_a", animalA)
        stats.put("animal_b", animalB)
        stats.put("level", CommonUtils.format(level, Culture.invariant))
        stats.put("curr_exp", "0")
        stats.put("next_exp", CommonUtils.format(if (level <= 1) 5 else if (level == 2) 20 else 30, Culture.invariant))
        // shinyIndex is kept within the four ids by initializeShinyCycler and the wrapIndex steps,
        // so this lookup stays in range.
        val shiny = shinyOptions[shinyIndex] as String?
        if (shiny != null && shiny.length != 0) {
            stats.put("Shiny", shiny)
            return
        }
        stats.remove("Shiny")
    }

    /**
     * Shows the first picker's current choice. An empty list clears the display instead; otherwise
     * the index is wrapped once more, e.g. -1 with 3 names becomes 2, then the label is set and
     * the sprite load starts.
     */
    fun applyAnimal1Selection() {
        if (animal1Options.size == 0) {
            clearAnimalDisplay(animal1Text, animal1Image, 1)
            return
        }
        animal1Index = wrapIndex(animal1Index, animal1Options.size)
        val name = animal1Options[animal1Index] as String?
        animal1Text!!.text = name
        loadAnimalSprite(name, animal1Image, 1)
    }

    /**
     * Same as applyAnimal1Selection for the second picker, using slot 2 for the handle flag and
     * the selected name.
     */
    fun applyAnimal2Selection() {
        if (animal2Options.size == 0) {
            clearAnimalDisplay(animal2Text, animal2Image, 2)
            return
        }
        animal2Index = wrapIndex(animal2Index, animal2Options.size)
        val name = animal2Options[animal2Index] as String?
        animal2Text!!.text = name
        loadAnimalSprite(name, animal2Image, 2)
    }

    /**
     * Labels the shiny picker, e.g. index 1 shows "Shiny: Golden" and index 0 shows "Shiny: None".
     */
    fun updateShinyLabel() {
        shinyText!!.text = "Shiny: " + getShinyDisplayName(shinyOptions[shinyIndex] as String?)
    }

    /**
     * Image location for a fusion: the folder and the file stem both combine idA and idB under
     * CloudContentBaseUrl, and the file ends in the merged full-size webp suffix.
     */
    fun buildCreatureImageUrl(idA: String?, idB: String?): String {
        return CloudContentBaseUrl + "/" + idA + "" + idB + "/" + idA + "" + idB + " (full_size_merged_2).webp"
    }

    /**
     * Same layout as buildCreatureImageUrl, pointing at the stats text file shared by every
     * language.
     */
    fun buildSharedStatsUrl(idA: String?, idB: String?): String {
        return CloudContentBaseUrl + "/" + idA + "" + idB + "/" + idA + "" + idB + " (stats_SHARED_3).txt"
    }

    /**
     * Picks the per-language stats file from a case-insensitive language name, e.g. "French" gives
     * stats_French; null, empty or unlisted languages fall back to stats_English.
     */
    fun buildTranslatedStatsUrl(idA: String?, idB: String?, language: String?): String {
        val statsFile = when ((language ?: "").lowercase()) {
            "spanish" -> "stats_Spanish"
            "arabic" -> "stats_Arabic"
            "french" -> "stats_French"
            "german" -> "stats_German"
            "korean" -> "stats_Korean"
            "polish" -> "stats_Polish"
            "turkish" -> "stats_Turkish"
            "japanese" -> "stats_Japanese"
            "thai" -> "stats_Thai"
            "vietnamese" -> "stats_Vietnamese"
            "indonesian" -> "stats_Indonesian"
            "portuguese" -> "stats_Portuguese"
            "italian" -> "stats_Italian"
            else -> "stats_English"
        }
        return CloudContentBaseUrl + "/" + idA + "" + idB + "/" + idA + "" + idB + " (" + statsFile + ").txt"
    }

    /**
     * Turns a failed request into a short message: a positive status code gives "HTTP 404",
     * otherwise the error text is used, and a non-empty detail is appended, e.g. "HTTP 404 - Not
     * Found". A null error gives "request failed".
     */
    fun buildUnityWebRequestError(error: RequestErrorInfo?): String {
        if (error == null) {
            return "request failed"
        }
        val code = error.code
        val result = if (code > 0L) {
            "HTTP $code"
        } else {
            "${error.text}"
        }
        val detail = error.detail
        if (detail == null || detail.length == 0) {
            return result
        }
        return "$result - ${error.detail}"
    }

    /**
     * Empties a picker's display: label, sprite and material are cleared and the image hidden. The
     * handle flag is released and the selected name reset to empty, so a sprite callback still
     * pending for the old name finds a mismatch and draws nothing. Index 1 resets the first
     * picker, any other value the second.
     */
    fun clearAnimalDisplay(text: TextMeshProUGUI?, image: Image?, index: Int) {
        text!!.text = ""
        image!!.setSprite(null)
        image.gameObject.SetActive(false)
        image.material = null
        releaseAnimalHandle(index)
        if (index == 1) {
            selectedAnimal1Name = ""
            return
        }
        selectedAnimal2Name = ""
    }

    /**
     * Only activates the cheats screen; it serves as a dismiss action after DismissMessage has
     * already hidden the message and restored the close button.
     */
    fun showCreatureCheatsScreen() {
        creatureCheatsScreen!!.SetActive(true)
    }

    /**
     * Loads the first picker's names once; a non-empty list returns at once. Lines from
     * all_animals.txt are tried first when ResourceControl exists, and if they yield no names the
     * names from MainController's animal list are used. Duplicates are skipped, so each name
     * appears once in first-seen order.
     */
    fun ensureAnimal1OptionsLoaded() {
        val options = animal1Options
        if (options.size != 0) {
            return
        }
        var loaded = false
        var lines = ModCountArrayList<Any?>()
        if (!SharedHelpers.isNullOrFalseValue(ResourceControl.instance)) {
            // loadTextLines reports success through loaded; while it stays false the lines are
            // ignored.
            lines = ResourceControl.loadTextLines("all_animals.txt", ParseHandlers({ loaded }, { loaded = it as Boolean }, null, 5.toByte()))
        }
        if (loaded) {
            // Iteration is guarded like a list enumerator: if the modification count changes
            // mid-loop, an invalid-operation error is raised.
            val version = lines.getTotalModCount()
            var index = 0
            while (true) {
                if (lines.getTotalModCount() != version) {
                    ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.")
                    return
                }
                if (index >= lines.size) {
                    break
                }
                val line = lines[index] as String?
                index++
                if (line != null && !line.all { it.isWhitespace() || it == '\u00a0' }) {
                    // Entries may end with '*' and carry a "(...)" suffix; keep only the name.
                    var name = line.trim()
                    // e.g. "  Wolf (Alpha)*" trims to "Wolf (Alpha)*", loses the '*', then the
                    // "(Alpha)" part, and trims to "Wolf".
                    if (name[name.length - 1] == '*') {
                        name = name.substring(0, name.length - 1)
                    }
                    val parenIndex = name.indexOf("(")
                    // parenIndex > 0 keeps a line that starts with '(' whole, since cutting there
                    // would leave nothing.
                    if (parenIndex > 0) {
                        name = name.substring(0, parenIndex)
                    }
                    val clean = name.trim()
                    // A line that was only "*" ends up empty and is skipped.
                    if (clean != "" && !options.contains(clean)) {
                        options.add(clean)
                    }
                }
            }
        }

        // The fallback runs only when the file step produced no names, for whatever reason.
        if (options.size == 0 && !SharedHelpers.isNullOrFalseValue(MainController.instance)) {
            val animals = MainController.instance!!.animalList
            val version = animals.getTotalModCount()
            var index = 0
            while (true) {
                if (animals.getTotalModCount() != version) {
                    ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.")
                    return
                }
                if (index >= animals.size) {
                    return
                }
                // Each list entry must be non-null; names from here are added without the trimming
                // applied to file lines.
                val animal = animals[index] as LiveAnimal?
                index++
                val name = animal!!.name
                if (!options.contains(name)) {
                    options.add(name)
                }
            }
        }
    }

    /**
     * Copies animal1Options into the second picker once, keeping their order. It must run after
     * ensureAnimal1OptionsLoaded; an empty first list leaves both empty, and the copy is tried
     * again on the next call.
     */
    fun ensureAnimal2OptionsLoaded() {
        val options = animal2Options
        if (options.size == 0) {
            val source = animal1Options
            val version = source.getTotalModCount()
            var index = 0
            while (true) {
                if (source.getTotalModCount() != version) {
                    ExceptionHelper.throwInvalidOperation("Collection was modified; enumeration operation may not execute.")
                    return
                }
                if (index >= source.size) {
                    return
                }
                options.add(source[index] as String?)
                index++
            }
        }
    }

    /**
     * Prepares both pickers. With no names both displays are cleared and the indices stay as they
     * were. An index outside its list is reset to 0 and drawn; an index already in range is left
     * alone, so repeated calls keep the player's choice without reloading the sprite.
     */
    fun initializeAnimalCyclers() {
        ensureAnimal1OptionsLoaded()
        if (animal1Options.size == 0) {
            clearAnimalDisplay(animal1Text, animal1Image, 1)
            clearAnimalDisplay(animal2Text, animal2Image, 2)
            return
        }
        if (animal1Index < 0 || animal1Index >= animal1Options.size) {
            animal1Index = 0
            applyAnimal1Selection()
        }
        ensureAnimal2OptionsLoaded()
        if (animal2Options.size == 0) {
            clearAnimalDisplay(animal2Text, animal2Image, 2)
            return
        }
        if (animal2Index < 0 || animal2Index >= animal2Options.size) {
            animal2Index = 0
            applyAnimal2Selection()
        }
    }

    /**
     * Resets an out-of-range shiny index to 0 and always redraws the label.
     */
    fun initializeShinyCycler() {
        if (shinyIndex < 0 || shinyIndex >= shinyOptions.size) {
            shinyIndex = 0
        }
        updateShinyLabel()
    }

    /**
     * Shows the sprite for a picker's animal name. The slot's handle flag is released and the name
     * recorded first, so the completion callback can tell whether the picker still shows this
     * animal. An empty name hides the image; otherwise the image is shown blank and the sprite is
     * loaded from the ButtonGraphics folder by name.
     */
    fun loadAnimalSprite(animalName: String?, target: Image?, index: Int) {
        releaseAnimalHandle(index)
        if (index == 1) {
            selectedAnimal1Name = animalName
        } else {
            selectedAnimal2Name = animalName
        }

        if (animalName == "") {
            target!!.setSprite(null)
            target.gameObject.SetActive(false)
            target.material = null
            return
        }

        target!!.setSprite(null)
        target.gameObject.SetActive(true)
        target.material = null
        val path = "Assets/Images/ButtonGraphics/" + animalName + ".png"
        val request = RequestState()
        // The load is synchronous; the RequestState is filled as if it had completed so the
        // callback path below works the same way.
        val loaded = AssetLoader.load(Sprite::class, path)
        val sprite = loaded as? Sprite
        request.result = sprite
        request.status = if (sprite != null) RequestStatus.Succeeded else RequestStatus.Failed
        request.completed?.invoke(request)

        // Marks the slot as holding a sprite load until releaseAnimalHandle clears it.
        if (index == 1) {
            animal1HandlePending = true
        } else {
            animal2HandlePending = true
        }

        // Applies the loaded sprite unless a different animal was selected meanwhile.
        val onLoaded = CallbackWrapper.wrap(request.completed) { completed: Any? ->
            val currentName = if (index == 1) selectedAnimal1Name else selectedAnimal2Name
            val loadedSprite = (completed as RequestState).result as? Sprite
            if (currentName == animalName && loadedSprite != null) {
                target.setSprite(loadedSprite)
            }
        }
        request.completed = onLoaded
        // status was just set to Succeeded or Failed, so the callback is queued on
        // GameLoop.pendingActions whenever the wrapper is non-null. Running it later means a
        // selection changed in between is caught by the name check; a failed load gives no sprite
        // and leaves the image blank.
        if (request.status != RequestStatus.None && onLoaded != null) {
            GameLoop.pendingActions.add { onLoaded(request) }
        }
    }

    /**
     * Refreshes the main gift screen: expires a lapsed unlock, shows either the cheats button or
     * the no-gifts label from the flag, and recolours the Enter-New and Unlocks panels and headers
     * from the current colour scheme. The popup must exist with screen-main/Enter-New and
     * screen-main/Unlocks, each carrying an Image and a header child with a TextMeshProUGUI; any
     * missing piece throws.
     */
    fun redrawGiftScreen() {
        expireCreatureCheats()
        val popup = WindowControl.instance!!.findPopup("Popup - Gift Codes")
        val unlocked = PlayerPrefsStore.getInt("has_creature_cheats") == 1
        creatureCheatsButton!!.SetActive(unlocked)
        noGiftsLabel!!.SetActive(!unlocked)

        val enterNew = popup!!.transform.find("screen-main")!!.find("Enter-New")!!
        // The first Image component on the object is the panel background that takes the scheme's
        // panel colour.
        val enterNewPanel = enterNew.gameObject.components.firstOrNull { it is Image } as Image
        enterNewPanel.color = ColorSchemeControl.instance!!.schemePrefab!!.panelColor

        val unlocks = popup.transform.find("screen-main")!!.find("Unlocks")!!
        val unlocksPanel = unlocks.gameObject.components.firstOrNull { it is Image } as Image
        unlocksPanel.color = ColorSchemeControl.instance!!.schemePrefab!!.panelColor

        val enterNewHeader = ProtoUtil.findChild(popup.transform.find("screen-main")!!.find("Enter-New")!!, "header")
            .components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI
        enterNewHeader.color = ColorSchemeControl.instance!!.schemePrefab!!.headerColor

        val unlocksHeader = ProtoUtil.findChild(popup.transform.find("screen-main")!!.find("Unlocks")!!, "header")
            .components.firstOrNull { it is TextMeshProUGUI } as TextMeshProUGUI
        unlocksHeader.color = ColorSchemeControl.instance!!.schemePrefab!!.headerColor
    }

    /**
     * Clears the slot's pending flag; index 1 is the first picker, any other value the second.
     * Calling it with nothing pending has no effect.
     */
    fun releaseAnimalHandle(index: Int) {
        if (index == 1) {
            if (animal1HandlePending) {
                animal1HandlePending = false
            }
        } else {
            if (animal2HandlePending) {
                animal2HandlePending = false
            }
        }
    }

    /**
     * Opens the cheats screen: hides the main and message screens, keeps the close button, resets
     * the level field to 1 and refreshes its display, then prepares both animal pickers and the
     * shiny picker.
     */
    fun showCreatureCheatScreen() {
        mainScreen!!.SetActive(false)
        creatureCheatsScreen!!.SetActive(true)
        messageScreen!!.SetActive(false)
        closeButton!!.SetActive(true)
        levelInput!!.text = "1"
        levelInput!!.updateDisplay()
        initializeAnimalCyclers()
        initializeShinyCycler()
    }

    /**
     * Shows a status text on the message screen with both the close and the dismiss buttons
     * hidden, so the player must wait for a later showMessage. onDismissAction is left as it was.
     */
    fun showLoading(message: String?) {
        mainScreen!!.SetActive(false)
        creatureCheatsScreen!!.SetActive(false)
        messageScreen!!.SetActive(true)
        closeButton!!.SetActive(false)
        messageDismissButton!!.SetActive(false)
        messageText!!.text = message
    }

    /**
     * Switches to the main screen and redraws it, which also re-checks expiry.
     */
    fun showMainGiftScreen() {
        mainScreen!!.SetActive(true)
        creatureCheatsScreen!!.SetActive(false)
        messageScreen!!.SetActive(false)
        closeButton!!.SetActive(true)
        redrawGiftScreen()
    }

    /**
     * Shows a dismissable message in place of all screens and stores onDismiss for DismissMessage,
     * replacing any earlier callback; with null, dismissing only hides the message and restores
     * the close button.
     */
    fun showMessage(message: String?, onDismiss: (() -> Unit)?) {
        mainScreen!!.SetActive(false)
        creatureCheatsScreen!!.SetActive(false)
        messageScreen!!.SetActive(true)
        closeButton!!.SetActive(false)
        messageDismissButton!!.SetActive(true)
        messageText!!.text = message
        onDismissAction = onDismiss
    }

    /**
     * Accepts a download only when the image bytes are non-empty, the stats contain seeds, and
     * ContentControl's hash of the bytes equals the first seed, which must itself be non-empty.
     * Any other case returns false.
     */
    fun validateCreatureDownload(bytes: ByteArray?, stats: AnimalDataEntry?): Boolean {
        var valid = false
        if (bytes != null && bytes.size != 0 && stats != null && stats.contains("seeds")) {
            val hash = ContentControl.hashBytes(bytes)
            val expectedSeed = ContentControl.seedAt(stats, 0)
            if (expectedSeed != null && expectedSeed.length != 0 && hash == expectedSeed) {
                valid = true
            }
        }
        return valid
    }

    /**
     * Clears both pickers' pending flags when the component is destroyed.
     */
    final override fun onDestroy() {
        releaseAnimalHandle(1)
        releaseAnimalHandle(2)
    }

    // Up to four attempts, a short pause between them
    fun downloadBytesFromUrl(url: String?, onSuccess: ((ByteArrayWrapper?) -> Unit)?, onFailure: ((String) -> Unit)?): Iterator<Any?> = iterator {
        // The User-Agent is built once and cached in defaultName for both download helpers.
        if (defaultName.isNullOrEmpty()) defaultName = buildUserAgent()
        // Keeps the reason from the latest failed attempt; only that one reaches onFailure.
        var failure = "request failed"
        for (attempt in 1..4) {
            val request = WebRequest(url ?: "")
            request.timeout = 15
            defaultName?.let { if (it.isNotEmpty()) request.header(it) }
            // Yielding the built request suspends the coroutine until the request finishes, after
            // which its status and body are read.
            yield(request.build())
            // A successful request with an empty body still counts as a failure and is retried.
            if (request.status == RequestStatus.Succeeded) {
                val bytes = request.body?.data as ByteArray?
                if (bytes != null && bytes.isNotEmpty()) {
                    onSuccess?.invoke(ByteArrayWrapper(bytes))
                    return@iterator
                }
                failure = "empty response body"
            } else {
                failure = buildUnityWebRequestError(request.error)
            }
            // No pause follows the fourth attempt, so a total failure costs three 0.25-second
            // waits on top of the requests.
            if (attempt < 4) yield(WaitForSeconds(0.25f))
        }
        // onFailure runs only after all four attempts fail; success returns early, so exactly one
        // callback runs.
        onFailure?.invoke(failure)
    }

    // Up to four attempts, a short pause between them
    fun downloadTextFromUrl(url: String?, onSuccess: ((String) -> Unit)?, onFailure: ((String) -> Unit)?): Iterator<Any?> = iterator {
        // Same retry loop as downloadBytesFromUrl, but the body is read as text and an empty
        // string counts as a failure.
        if (defaultName.isNullOrEmpty()) defaultName = buildUserAgent()
        var failure = "request failed"
        for (attempt in 1..4) {
            val request = WebRequest(url ?: "")
            request.timeout = 15
            defaultName?.let { if (it.isNotEmpty()) request.header(it) }
            yield(request.build())
            if (request.status == RequestStatus.Succeeded) {
                // A null text body is treated as empty.
                val text = request.body?.text as String? ?: ""
                if (text.isNotEmpty()) {
                    onSuccess?.invoke(text)
                    return@iterator
                }
                failure = "empty response body"
            } else {
                failure = buildUnityWebRequestError(request.error)
            }
            if (attempt < 4) yield(WaitForSeconds(0.25f))
        }
        onFailure?.invoke(failure)
    }

    /**
     * Downloads and imports one fusion creature for the ids from requestCreatureDownload. It
     * validates the level input, waits out the cooldown, fetches the image, translated stats and
     * shared stats in that order, and stops at the first failure with its message. Every exit
     * clears downloadInProgress and shows a message whose dismiss action clears it again.
     */
    fun downloadCreatureCoroutine(creatureName: String?, creatureKind: String?): Iterator<Any?> = iterator {
        if (SharedHelpers.isNullOrFalseValue(MainController.instance)) {
            downloadInProgress = false
            showMessage("Could not download creature because the main controller was unavailable.") { downloadInProgress = false }
            return@iterator
        }
        var creatureLevel = 1
        if (!SharedHelpers.isNullOrFalseValue(levelInput)) {
            // The level text is cleaned, an empty field becomes 1, and a leading '+' is allowed:
            // "+3" parses to 3, while "0", "-2" or "abc" end the download with the level message.
            var levelText: String? = if (levelInput!!.text == null) "" else SharedHelpers.cleanText(levelInput!!.text!!)
            if (levelText == "") levelText = "1"
            val parsedLevel = levelText?.trim()?.removePrefix("+")?.toIntOrNull()
            creatureLevel = parsedLevel ?: 0
            if (parsedLevel == null || creatureLevel < 1) {
                downloadInProgress = false
                showMessage("Enter a valid creature level of 1 or higher.") { downloadInProgress = false }
                return@iterator
            }
            // The parsed level is written back in invariant form, so "+3" is shown as "3".
            levelInput!!.text = SharedHelpers.formatNumber(creatureLevel, Culture.invariant) ?: ""
            levelInput!!.updateDisplay()
        }
        // Wait out what is left of the cooldown since the previous download
        val waitForDelay = delay - Time.elapsedSeconds()
        // e.g. delay 105.0 at elapsed time 102.0 waits 3 seconds; a mark already passed waits
        // nothing.
        if (waitForDelay > 0.0f) yield(WaitForCooldown(waitForDelay))
        // The mark is set from the time after waiting, so back-to-back downloads start at least 5
        // seconds apart.
        delay = Time.elapsedSeconds() + 5f
        var creatureBytes: ByteArray? = null
        var translatedStatsText: String? = null
        var statsText: String? = null
        var downloadError: String? = null
        // Yielding startCoroutine waits for the nested download to finish; downloadError is shared
        // by all three fetches, but each check only sees its own fetch's failure because an
        // earlier failure has already returned.
        yield(startCoroutine(downloadBytesFromUrl(buildCreatureImageUrl(creatureName, creatureKind), { creatureBytes = it?.bytes }, { downloadError = it })))
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        // The language comes from the lang preference, defaulting to english.
        val language = PlayerPrefsStore.get("lang", "english")
        yield(startCoroutine(downloadTextFromUrl(buildTranslatedStatsUrl(creatureName, creatureKind, language), { translatedStatsText = it }, { downloadError = it })))
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        yield(startCoroutine(downloadTextFromUrl(buildSharedStatsUrl(creatureName, creatureKind), { statsText = it }, { downloadError = it })))
        if (!downloadError.isNullOrEmpty()) {
            downloadInProgress = false
            showMessage(downloadError!!) { downloadInProgress = false }
            return@iterator
        }
        val creatureStats = AnimalDataEntry()
        // Translated and shared stats are applied in that order to one fresh entry.
        MainController.instance!!.applyStatsText(creatureStats, translatedStatsText)
        MainController.instance!!.applyStatsText(creatureStats, statsText)
        // The image hash must match the first seed from the stats before anything is imported.
        if (!validateCreatureDownload(creatureBytes, creatureStats)) {
            downloadInProgress = false
            showMessage("Downloaded creature data did not pass validation.") { downloadInProgress = false }
            return@iterator
        }
        // Level, experience, animal ids and shiny choice are written into the stats before import.
        applyCreatureCheatProgress(creatureName, creatureKind, creatureLevel, creatureStats)
        // Name and Stars are both required; without them the creature is not imported.
        if (creatureStats.contains("Name") && creatureStats.contains("Stars")) {
            // The creature goes into MainController's current profile.
            MainController.instance!!.importCreature(creatureBytes, creatureStats, MainController.instance!!.currentProfile())
            downloadInProgress = false
            showMessage("Creature downloaded successfully.") { downloadInProgress = false }
            return@iterator
        }
        downloadInProgress = false
        showMessage("Downloaded creature stats were incomplete.") { downloadInProgress = false }
    }

    /**
     * JSON body of a gift code, filled by Base64Decoder.decodeJson through the fields table, which
     * maps the JSON keys Version, Unlock and ExpiresUtc to the properties below.
     */
    open class GiftCodePayload : FieldProvider {
        companion object {
            @JvmField
            val fields: Array<FieldInfo> = arrayOf(
                FieldInfo("Version", FieldType.INT, { (it as GiftCodePayload).version }, { target, value -> (target as GiftCodePayload).version = value as Int }, 2.toByte()),
                FieldInfo("Unlock", FieldType.STRING, { (it as GiftCodePayload).unlock }, { target, value -> (target as GiftCodePayload).unlock = value as String? }, 2.toByte()),
                FieldInfo("ExpiresUtc", FieldType.STRING, { (it as GiftCodePayload).expiresUtc }, { target, value -> (target as GiftCodePayload).expiresUtc = value as String? }, 2.toByte()),
            )
        }

        /**
         * A payload that does not set Version keeps 0 and fails the version 1 check.
         */
        var version: Int = 0

        /**
         * Only "creature_cheats" is accepted by the submit path and by grantCreatureCheats.
         */
        var unlock: String? = null

        /**
         * Expiry text parsed by DateTimeParser; a blank or unparseable value makes the code
         * invalid.
         */
        var expiresUtc: String? = null

        final override fun getFieldInfos(): Array<FieldInfo> = fields
    }

    /**
     * Outcome of checking a submitted code; the submit path starts at Invalid and moves to Expired
     * or Valid only after the signature, version, unlock and expiry checks all pass.
     */
    enum class GiftCodeValidationResult(val value: Int) {
        Invalid(0),
        Expired(1),
        Valid(2),
    }
}
