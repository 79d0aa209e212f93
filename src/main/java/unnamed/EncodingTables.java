package unnamed;

/* Base64 alphabets; only the standard one is kept. */
public abstract class EncodingTables {
	public static final byte[] ALPHABET;

	static {
		ByteSequence empty = ByteSequence.EMPTY;
		// ALPHABET holds the 64 standard Base64 characters, with '+' and '/' last.
		ALPHABET = ByteSequences.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").data;
		// The URL-safe alphabet is built as well, but its result is not stored
		ByteSequences.fromUtf8("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
	}
}
