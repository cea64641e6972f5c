package app.client

/**
 * The pairing text's server address and one-time pairing code.
 */
data class PairPayload(val server: String, val code: String)
